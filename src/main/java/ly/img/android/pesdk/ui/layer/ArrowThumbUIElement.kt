/*
 * Draws a bitmap thumb decoded from a drawable resource and reports a touch distance so it can be
 * picked as a handle. Its size comes from the bitmap and its pivot from the chosen alignment.
 */
package ly.img.android.pesdk.ui.layer

import androidx.annotation.DrawableRes

import android.graphics.Canvas
import android.graphics.Color

import ly.img.android.PESDK
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.VectorUtils

class ArrowThumbUIElement(val type: ArrowThumbUIElement.THUMB_ALIGNMENT, @DrawableRes paddingThumpRes: Int) : TouchableUIElement() {

    companion object {
        @JvmField
        var MAIN_COLOR = Color.WHITE
    }

    private val paddingThumpBitmap = BitmapFactoryUtils.decodeResource(PESDK.getAppResource(), paddingThumpRes)

    override val mainColor: Int
        get() = MAIN_COLOR

    init {
        // CENTER pivots on the bitmap's middle, while BOTTOM pivots on its bottom-centre, so the
        // element's position marks that bottom-centre point.
        when (type) {
            THUMB_ALIGNMENT.CENTER -> {
                relativePivot[0] = 0.5f
                relativePivot[1] = 0.5f
            }
            THUMB_ALIGNMENT.BOTTOM -> {
                relativePivot[0] = 0.5f
                relativePivot[1] = 1f
            }
        }
        width = paddingThumpBitmap.width.toFloat()
        height = paddingThumpBitmap.height.toFloat()

        touchable = true
    }

    /**
     * Maps the touch point back into local coordinates through the local transformation and
     * returns its distance from the local origin. The pooled vector is recycled once the distance
     * has been computed.
     */
    override fun getTouchDistance(vectorPos: TransformedVector): Float {
        val pa = TransformedVector.obtain().apply {
            updateTransformation(getLocalTransformation())
            setDestination(vectorPos.sourcePositionX, vectorPos.sourcePositionY)
        }

        return VectorUtils.distance(
                0f,
                0f,
                pa.sourcePositionX,
                pa.sourcePositionY).also {
            pa.recycle()
        }
    }


    override fun onDraw(canvas: Canvas) {
        // The bitmap is drawn unscaled into a pooled rect of its own pixel size, and the rect is
        // released right after drawing.
        val textureRect = MultiRect.obtain(
                0, 0,
                paddingThumpBitmap.width,
                paddingThumpBitmap.height)
        canvas.drawBitmap(paddingThumpBitmap, null, textureRect, paint)
        textureRect.recycle()
    }

    enum class THUMB_ALIGNMENT {
        CENTER, BOTTOM
    }
}
