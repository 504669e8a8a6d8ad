/*
 * Lists the status values for NotificationUpdate; READ is the only one.
 */
package com.zenvotro.zunucamera.data.model

enum class NotificationUpdateStatus {
    READ
}
