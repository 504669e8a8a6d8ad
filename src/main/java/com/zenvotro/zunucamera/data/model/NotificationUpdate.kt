/*
 * Carries a status, READ by default, the only NotificationUpdateStatus value.
 */
package com.zenvotro.zunucamera.data.model

data class NotificationUpdate(
    val notificationStatus: NotificationUpdateStatus = NotificationUpdateStatus.READ
)
