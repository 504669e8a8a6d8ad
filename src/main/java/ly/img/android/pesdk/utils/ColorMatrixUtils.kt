/*
 * Builds ColorMatrix instances from signed amounts whose zero gives the identity matrix. Exposure
 * and opacity scale the channels, while brightness and contrast also shift them by an offset.
 */
package ly.img.android.pesdk.utils

import android.graphics.ColorMatrix
import kotlin.math.pow

/** Colour matrices for the adjustments; each value is 0 when neutral. */
object ColorMatrixUtils {

    /** Multiplies the colour by 2^[exposure] (in stops). */
    @JvmStatic
    fun generateExposureMatrix(exposure: Float) = ColorMatrix().apply {
        // Each stop doubles the scale: exposure 1 gives 2, -1 gives 0.5 and 0 gives 1.
        val scale = 2f.pow(exposure)
        setScale(scale, scale, scale, 1f)
    }

    /** -1 gives grey, 0 keeps the colour, above 0 saturates. */
    @JvmStatic
    fun generateSaturationMatrix(saturation: Float) = ColorMatrix().apply { setSaturation(1f + saturation) }

    /** Scales the distance from mid grey by 1 + [contrast]. */
    @JvmStatic
    fun generateContrastMatrix(contrast: Float) = ColorMatrix().apply {
        val scale = 1f + contrast
        // The offset keeps 127.5 fixed. With contrast 1, the scale is 2 and translate is -127.5,
        // so 127.5 stays 127.5 and 200 becomes 272.5, which ColorMatrix filtering clamps to 255.
        val translate = 127.5f * (1f - scale)
        set(floatArrayOf(
            scale, 0f, 0f, 0f, translate,
            0f, scale, 0f, 0f, translate,
            0f, 0f, scale, 0f, translate,
            0f, 0f, 0f, 1f, 0f
        ))
    }

    /** Adds [brightness] x 255 to each colour channel. */
    @JvmStatic
    fun generateBrightnessMatrix(brightness: Float) = ColorMatrix().apply {
        // Channels run 0..255, so brightness 0.2 adds 51 and -1 turns every colour black.
        val offset = brightness * 255f
        set(floatArrayOf(
            1f, 0f, 0f, 0f, offset,
            0f, 1f, 0f, 0f, offset,
            0f, 0f, 1f, 0f, offset,
            0f, 0f, 0f, 1f, 0f
        ))
    }

    /** Multiplies alpha by [opacity] (0..1). */
    @JvmStatic
    fun generateOpacityMatrix(opacity: Float) = ColorMatrix().apply { setScale(1f, 1f, 1f, opacity) }
}
