/*
 * Identifies a notification's sender by app, machine and user IDs.
 */
package com.zenvotro.zunucamera.data.model

data class Sender(
    val appId: String,
    val machineId: String,
    val userId: String
)
