/*
 * Immutable record of one notification: its sender, type, scope and display, plus a nested
 * PayloadX body.
 */
package com.zenvotro.zunucamera.data.model

import com.zenvotro.zunucamera.data.enums.NotificationType

data class Payload(
    val appId: String,
    val createdOn: Int,
    val display: Display,
    val id: String,
    val notificationType: NotificationType,
    val payload: PayloadX,
    val receivers: Any,
    val scope: String,
    val sender: Sender
)
