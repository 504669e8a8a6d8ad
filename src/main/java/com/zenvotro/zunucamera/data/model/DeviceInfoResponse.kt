/*
 * Wraps a list of DeviceDto entries, each mapped to Device by toDeviceDomain.
 */
package com.zenvotro.zunucamera.data.model

data class DeviceInfoResponse(
    val devices: List<DeviceDto>
)
