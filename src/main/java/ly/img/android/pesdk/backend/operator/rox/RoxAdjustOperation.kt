/*
 * Applies color adjustment settings to the source texture in one GL pass, and also builds
 * equivalent ColorMatrix values for Paint drawing. doOperation requests the source and skips all
 * work when the settings are at their defaults. Otherwise it renders through the adjust program
 * into a reusable frame buffer, passing exposure, saturation, contrast and brightness as one color
 * matrix and the other settings as separate uniforms. flagAsDirty is tied to the settings'
 * preview-dirty event.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import javax.microedition.khronos.opengles.GL10
import ly.img.android.pesdk.annotations.Dirty
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgramAdjust
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.utils.ColorMatrixUtils

class RoxAdjustOperation : RoxGlOperation() {
    override val estimatedMemoryConsumptionFactor: Float = 1f
    private val adjustProgram by SetupInit { GlProgramAdjust() }

    private val frameBufferTexture by SetupInit {
        GlFrameBufferTexture().apply { setBehave(GL10.GL_LINEAR) }
    }

    /**
     * Looked up lazily, so the state handler must be available before the first doOperation.
     */
    private val adjustmentSettings: ColorAdjustmentSettings by lazy { stateHandler.getStateModel(ColorAdjustmentSettings::class.java) }

    private val colorMatrix = ColorMatrix()

    fun changePaintColorMatrix(paint: Paint, settings: ColorAdjustmentSettings) {
        paint.colorFilter = ColorMatrixColorFilter(createColorMatrix(settings))
    }

    fun createColorMatrix(settings: ColorAdjustmentSettings): ColorMatrix {
        // Uses a fresh matrix, so the colorMatrix field used during rendering is left untouched.
        val matrix = ColorMatrix()
        setColorMatrixValues(settings, matrix)

        return matrix
    }

    override fun doOperation(requested: Requested): GlTexture? {
        val request = Request.generateSourceRequest(requested)
        val texture = requestSourceAsTexture(request)
        request.recycle()

        // With default settings the source texture is returned directly and the frame buffer is
        // not touched.
        if (!adjustmentSettings.hasNonDefaults()) {
            return texture
        }
        val frameBufferTexture = frameBufferTexture
        // The frame buffer is sized from the source texture.
        frameBufferTexture.changeSize(texture)
        try {
            frameBufferTexture.startRecord(true, 0)

            val adjustProgram = adjustProgram
            adjustProgram.use()

            adjustProgram.setUniformImage(texture)
            adjustProgram.setUniformBlacks(adjustmentSettings.blacks)
            adjustProgram.setUniformWhites(adjustmentSettings.whites)
            adjustProgram.setUniformTemperature(adjustmentSettings.temperature)
            adjustProgram.setUniformGamma(adjustmentSettings.gamma)
            adjustProgram.setUniformShadows(adjustmentSettings.shadow)
            adjustProgram.setUniformHighlights(adjustmentSettings.highlight)

            adjustProgram.setAndroidColorMatrix(setColorMatrixValues(adjustmentSettings, colorMatrix))

            adjustProgram.blitToViewPort()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // stopRecord runs even when drawing throws; the exception is only printed and the
            // frame buffer is still returned.
            frameBufferTexture.stopRecord()
        }

        return frameBufferTexture
    }

    @Dirty
    @OnEvent(
        "ColorAdjustmentSettings.PREVIEW_DIRTY"
    )
    public override fun flagAsDirty() {
        super.flagAsDirty()
    }

    fun setColorMatrixValues(settings: ColorAdjustmentSettings, colorMatrix: ColorMatrix): ColorMatrix {
        // Reset first, since the same matrix is reused across renders. The four matrices are then
        // chained in a fixed order (exposure, saturation, contrast, brightness), and because
        // matrix products do not commute, reordering them would change the result.
        colorMatrix.reset()
        val exposure = settings.exposure
        val contrast = settings.contrast
        val saturation = settings.saturation
        val brightness = settings.brightness

        colorMatrix.postConcat(ColorMatrixUtils.generateExposureMatrix(exposure))
        colorMatrix.postConcat(ColorMatrixUtils.generateSaturationMatrix(saturation))
        colorMatrix.postConcat(ColorMatrixUtils.generateContrastMatrix(contrast))
        colorMatrix.postConcat(ColorMatrixUtils.generateBrightnessMatrix(brightness))

        return colorMatrix
    }
}
