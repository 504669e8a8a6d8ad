/*
 * Enumerates notification types; UPDATE_PASSWORD is the only constant defined.
 */
package com.zenvotro.zunucamera.data.enums

enum class NotificationType {
    UPDATE_PASSWORD
}
