/*
 * Draws a frame asset onto a canvas region. The two short overloads convert the region between the
 * integer and float rectangle forms, then pass it to the full overload. The full overload uses a
 * patch drawer when the asset has a frame config and draws the whole asset as one image otherwise.
 * The canvas is saved, shifted by the negative chunk origin and restored afterwards, so the
 * caller's transform is unchanged even if drawing throws.
 */
package ly.img.android.pesdk.backend.frame

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.annotation.FloatRange
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RectRecycler
import ly.img.android.pesdk.backend.model.config.FrameAsset

/**
 * This is the draw helper objects which draws a [FrameAsset] into a given [Canvas]
 */
object FrameDrawer {

    @JvmStatic
    fun draw(
        frameConfig: FrameAsset,
        canvas: Canvas,
        drawRegion: Rect,
        @FloatRange(from = 0.0, fromInclusive = false, to = 1.0) relativeScale: Float
    ) {
        // The pooled copy of the region serves as the chunk rect, so the translation shifts by the
        // region's own top-left; it is recycled once drawing ends.
        val rect = MultiRect.obtain(drawRegion)
        draw(frameConfig, canvas, drawRegion, rect, relativeScale, null)
        rect.recycle()
    }

    @JvmStatic
    fun draw(
        frameConfig: FrameAsset,
        canvas: Canvas,
        drawRegion: MultiRect,
        @FloatRange(from = 0.0, fromInclusive = false, to = 1.0) relativeScale: Float
    ) {
        // Rounds the float region outward to whole pixels (0.4..10.2 becomes 0..11), using a
        // pooled Rect that is returned right after the call.
        val rect = drawRegion.obtainRoundOut()
        draw(frameConfig, canvas, rect, drawRegion, relativeScale, null)
        RectRecycler.recycle(rect)
    }


    @JvmStatic
    fun draw(
        frameConfig: FrameAsset,
        canvas: Canvas,
        drawRegion: Rect,
        chunkRect: RectF,
        @FloatRange(from = 0.0, fromInclusive = false, to = 1.0) relativeScale: Float,
        paint: Paint? = null
    ) {
        // A paint passed in is used unchanged; otherwise this default has anti-aliasing off and
        // bitmap filtering on.
        val paint = paint ?: Paint().apply {
            isAntiAlias = false
            isFilterBitmap = true
        }

        canvas.save()
        try {
            // Moves the chunk's top-left to the canvas origin; drawRegion must be in the same
            // coordinate space as chunkRect.
            canvas.translate(-chunkRect.left, -chunkRect.top)

            val config = frameConfig.getFrameConfig()
            if (config != null) {
                CustomPatchFrameDrawer(config).draw(
                    canvas, drawRegion, chunkRect, relativeScale, paint
                )
            } else {
                FullFrameDrawer(frameConfig).draw(
                    canvas, drawRegion, chunkRect, relativeScale, paint
                )
            }
        } finally {
            // Runs in finally so it always pairs with the save above.
            canvas.restore()
        }
    }

}
