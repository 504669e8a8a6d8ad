/*
 * Draws the hours and the minutes as text, each centered on its own copy of a leaf bitmap. The two
 * leaves are drawn at the left and right edges, and the am/pm marker is drawn last. The time text,
 * font, paint and marker come from the parent time sticker. This class only sets the layout and
 * fixes the parent's insets at zero.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import kotlin.math.roundToInt

import ly.img.android.IMGLY
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.smart.SmartSticker
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import com.zenvotro.zunucamera.R

/**
 * Draws the current hours and minutes, each on a leaf
 */
open class SmartTimeLeafSticker(context: Context,
                                amPmMarkerColor: Int,
                                textColor: Int,
                                font: SmartSticker.Font = SmartSticker.Font.OpenSans)
    : SmartTimeSticker(context, amPmMarkerColor, textColor, font, insetsHorizontal = 0, insetsVertical = 0) {

    companion object {
        /**
         * Each leaf occupies a 478 by 478 square (239 + 239).
         */
        const val boxLeafWidth = 239 + 239
        const val boxLeafHeight = 239 + 239
    }

    override fun calculateSize(): ImageSize {
        // The width is fixed at 1024. The height is the leaf height plus the bottom inset, rounded
        // to an int.
        return ImageSize(1024, (insetsBottom + boxLeafHeight).roundToInt())
    }

    override val cornerRadius = 30f

    /**
     * Measured lazily, once, on first use, at the font size in effect at that time.
     */
    val hoursTextBounds: MultiRect by lazy { drawableFont.boundsOf(hours, fontSize) }
    val minutesTextBounds: MultiRect by lazy { drawableFont.boundsOf(minutes, fontSize) }

    /**
     * Overridden to draw nothing, so no background box appears behind the leaves.
     */
    override fun drawBackground(canvas: Canvas) {}

    override fun draw(canvas: Canvas) {
        val context = context
        // Falls back to the app-wide resources when no context is available.
        val resources = context?.resources ?: IMGLY.getAppResource()
        // The leaf bitmap is decoded again on every draw call.
        val leafBitmapDrawable = BitmapFactoryUtils.drawResource(resources, R.drawable.imgly_smart_time_leafes)
        val leafPaint = Paint().apply {
            // Bitmap filtering smooths the leaf image as it is scaled into the 478px square.
            isFilterBitmap = true
        }
        val leafDrawRect = MultiRect.obtain(0, 0, boxLeafWidth, boxLeafHeight)



            canvas.drawBitmap(leafBitmapDrawable, null, leafDrawRect, leafPaint)
            // Subtracting the text bounds' center from the leaf center puts the middle of the text
            // on the middle of the leaf. For the first leaf, that center is at (239, 239).
            canvas.drawText(hours, leafDrawRect.centerX() - hoursTextBounds.centerX(), leafDrawRect.centerY() - hoursTextBounds.centerY(), textPaint)
            // The same rect is moved to the right edge. With a width of 1024, it starts at x =
            // 546.
            leafDrawRect.offsetTo(size.width - leafDrawRect.width, 0f)
            canvas.drawBitmap(leafBitmapDrawable, null, leafDrawRect, leafPaint)
            canvas.drawText(minutes, leafDrawRect.centerX() - minutesTextBounds.centerX(), leafDrawRect.centerY() - minutesTextBounds.centerY(), textPaint

            )

        // The rect came from obtain(), so it is returned once both leaves are drawn.
        leafDrawRect.recycle()

        // The marker is drawn after the leaves so that it sits on top of them.
        drawMarker(canvas)
    }

}
