/*
 * Two ways of signing in: by QR code or by key.
 */
package com.zenvotro.zunucamera.domain.enums

enum class SignInType {
    QR,
    KEY
}
