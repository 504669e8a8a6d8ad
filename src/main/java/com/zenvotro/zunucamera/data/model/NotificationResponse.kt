/*
 * Wraps exactly one Payload, which is declared non-null here.
 */
package com.zenvotro.zunucamera.data.model

data class NotificationResponse(
    val payload: Payload
)
