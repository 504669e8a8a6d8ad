/*
 * Wraps zxing's four levels in five app choices. Auto and Low both carry L, so reading
 * errorCorrectionLevel cannot tell them apart.
 */
package app.qrcode2

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * The error-correction level of a QR code, each with the zxing level it maps to; [Auto] is
 * resolved from the code's content by [resolveLevel].
 */
enum class QrErrorCorrectionLevel(val errorCorrectionLevel: ErrorCorrectionLevel) {
    Auto(ErrorCorrectionLevel.L),
    Low(ErrorCorrectionLevel.L),
    Medium(ErrorCorrectionLevel.M),
    MediumHigh(ErrorCorrectionLevel.Q),
    High(ErrorCorrectionLevel.H),
}
