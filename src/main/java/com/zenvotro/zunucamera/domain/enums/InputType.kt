/*
 * Two kinds of contact input: a mobile number or an email.
 */
package com.zenvotro.zunucamera.domain.enums

enum class InputType {
    MOBILE,
    EMAIL
}
