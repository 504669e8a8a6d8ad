package com.zenvotro.zunucamera.data.model

import com.zenvotro.zunucamera.domain.model.Device
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

data class DeviceDto(
    val UpdatedOn: String,
    val deviceType: String,
    val fingerPrint: String,
    val name: String,
    val os: String,
    val serialNumber: String
) {

    fun toDeviceDomain(
        fingerprint: String
    ): Device {
        // The result keeps this DTO's own fingerPrint; isCurrent is true only when it equals the
        // caller's fingerprint.
        return Device(
            updatedOn = convertTimestampToCustomFormat(UpdatedOn),
            deviceType = deviceType,
            fingerPrint = fingerPrint,
            name = name,
            os = os,
            serialNumber = serialNumber,
            isCurrent = fingerPrint == fingerprint
        )
    }

    /**
     * Input must be UTC with milliseconds and a literal Z. UTC and GMT keep the same clock time,
     * so only the layout changes and seconds are dropped.
     */
    private fun convertTimestampToCustomFormat(timestamp: String): String {
        return try {
            // Parse the original timestamp
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            inputFormat.timeZone = TimeZone.getTimeZone("UTC") // Input is in UTC
            val date = inputFormat.parse(timestamp)!!

            // Format into dd/MM/yyyy HH:mm (24-hour) with GMT
            val outputFormat = SimpleDateFormat("dd/MM/yyyy HH:mm 'GMT'", Locale.getDefault())
            outputFormat.timeZone = TimeZone.getTimeZone("GMT") // Output is in GMT

            outputFormat.format(date)
        } catch (e: Exception) {
            // Any parse failure ends here, and an empty string is returned.
            e.printStackTrace()
            ""
        }
    }

}
