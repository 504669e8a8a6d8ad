/*
 * Draws text at half the bitmap's size, centred both ways, into a new ARGB bitmap that the caller
 * owns.
 */
package app.camera.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

/** A square picture of [text] centred on [backgroundColor]: the avatar shown when a user has no photo. */
fun createLetterBitmap(
    text: String,
    backgroundColor: Int,
    textColor: Int,
    size: Int = 128,
): Bitmap {
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(backgroundColor)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textSize = size / 2f
        textAlign = Paint.Align.CENTER
    }
    // Ascent is negative, so subtracting the mean of descent and ascent centres the glyphs; for
    // example, ascent -50 and descent 14 give a baseline of 64 + 18 = 82.
    val baseline = size / 2f - (paint.descent() + paint.ascent()) / 2f
    canvas.drawText(text, size / 2f, baseline, paint)
    return bitmap
}
