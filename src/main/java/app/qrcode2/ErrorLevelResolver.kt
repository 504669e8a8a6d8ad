/*
 * Turns an Auto request into a concrete level, using whether image data exists and the image
 * ratio; any non-Auto level is returned unchanged.
 */
package app.qrcode2

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

fun QrErrorCorrectionLevel.resolveLevel(
    hasImageData: Boolean,
    imageRatio: Float
): QrErrorCorrectionLevel = if (this == QrErrorCorrectionLevel.Auto) {
    when {
        hasImageData.not() -> QrErrorCorrectionLevel.Low
        // The branches are tried in order. For example, a ratio of 0.25 skips High and becomes
        // MediumHigh only if the current level is below Q, while 0.1 can only reach Medium.
        imageRatio > EXCEPTIONAL_DATA_RATIO -> QrErrorCorrectionLevel.High
        imageRatio in DATA_RATIO_RANGE && errorCorrectionLevel < ErrorCorrectionLevel.Q -> QrErrorCorrectionLevel.MediumHigh
        imageRatio > LOW_DATA_RATIO && errorCorrectionLevel < ErrorCorrectionLevel.M -> QrErrorCorrectionLevel.Medium
        else -> this
    }
} else {
    this
}

private const val EXCEPTIONAL_DATA_RATIO = 0.3
private const val LOW_DATA_RATIO = 0.05f
private val DATA_RATIO_RANGE = 0.2..0.3
