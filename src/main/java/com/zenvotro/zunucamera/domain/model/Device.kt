/*
 * One device record of text fields, with a flag marking the current device.
 */
package com.zenvotro.zunucamera.domain.model

data class Device(
    val updatedOn: String,
    val deviceType: String,
    val fingerPrint: String,
    val name: String,
    val os: String,
    val serialNumber: String,
    val isCurrent: Boolean
)
