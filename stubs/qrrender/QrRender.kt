// Stand-in for the QR-styling library's renderer (QrRenderOptions, renderQrDrawable), which no reachable
// registry serves: the code is encoded with zxing and drawn black on white, with the margin and the
// centred logo the options give; no styled shapes or colours.
package qrrender

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import qrcode.QrContent
import qrlogo.LogoConfig

class QrRenderOptions private constructor(val margin: Float, val logo: LogoConfig?) {
    class Builder {
        private var margin = 0f
        private var logo: LogoConfig? = null

        fun margin(fraction: Float) = apply { margin = fraction }

        fun setLogo(logo: LogoConfig) = apply { this.logo = logo }

        fun build() = QrRenderOptions(margin, logo)
    }
}

fun renderQrDrawable(content: QrContent, options: QrRenderOptions, size: Int = 512): Drawable {
    val data = (content as QrContent.QrCode).data
    val pad = (size * options.margin).toInt()
    val inner = size - 2 * pad
    val matrix = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, inner, inner,
        mapOf(EncodeHintType.MARGIN to 0, EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H))
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(Color.WHITE)
    for (y in 0 until matrix.height) {
        for (x in 0 until matrix.width) {
            if (matrix.get(x, y)) bitmap.setPixel(pad + x, pad + y, Color.BLACK)
        }
    }
    options.logo?.drawable?.let { logo ->
        val side = size / 5
        logo.setBounds((size - side) / 2, (size - side) / 2, (size + side) / 2, (size + side) / 2)
        logo.draw(Canvas(bitmap))
    }
    return BitmapDrawable(null, bitmap)
}
