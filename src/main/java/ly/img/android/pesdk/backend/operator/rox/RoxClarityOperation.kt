/*
 * Applies the clarity adjustment from the color adjustment settings to the source image as one GL
 * pass. doOperation requests the source texture and returns it unchanged when clarity is zero.
 * Otherwise it draws the source through the clarity program into a reusable frame buffer texture,
 * together with a color matrix built from the same clarity value. A clarity change event marks the
 * operation dirty so the pass runs again.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.ColorMatrix
import android.opengl.GLES20.GL_LINEAR
import ly.img.android.pesdk.annotations.Dirty
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgramClarity
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.utils.ColorMatrixUtils

class RoxClarityOperation : RoxGlOperation() {
    override val estimatedMemoryConsumptionFactor = 1f
    private val clarityProgram by SetupInit {
        GlProgramClarity()
    }

    private val frameBufferTexture by SetupInit {
        GlFrameBufferTexture().apply {
            setBehave(GL_LINEAR)
        }
    }

    private val adjustmentSettings: ColorAdjustmentSettings by lazy {
        stateHandler.getStateModel(ColorAdjustmentSettings::class.java)
    }

    override fun doOperation(requested: Requested): GlTexture? {
        val request = Request.generateSourceRequest(requested)
        val srcTexture = requestSourceAsTexture(request)
        request.recycle()

        val clarity = adjustmentSettings.clarity

        // Zero clarity skips the pass entirely and hands the source texture on as it is.
        if (clarity == 0f) {
            return srcTexture
        }

        val outTexture = frameBufferTexture
        outTexture.changeSize(srcTexture)

        try {
            outTexture.startRecord(true, 0)

            clarityProgram.use()
            clarityProgram.setUniformImage(srcTexture)
            // One pixel's size in texture coordinates, e.g. 1/1000 for a request 1000 pixels wide.
            clarityProgram.setUniformPixelDimension(
                1f / requested.width,
                1f / requested.height
            )
            clarityProgram.setUniformClarity(clarity)

            // The matrix field is shared between calls, so it is reset first. Clarity 1 gives
            // saturation -0.3 and contrast 0.1, and clarity -1 flips both signs.
            colorMatrix.reset()
            colorMatrix.postConcat(
                ColorMatrixUtils.generateSaturationMatrix(clarity * -0.3f)
            )

            colorMatrix.postConcat(
                ColorMatrixUtils.generateContrastMatrix(clarity * 0.10f)
            )

            clarityProgram.setAndroidColorMatrix(colorMatrix)
            clarityProgram.blitToViewPort()

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs even after a caught exception, so recording is stopped before the texture is
            // returned.
            outTexture.stopRecord()
        }

        return outTexture
    }

    private val colorMatrix = ColorMatrix()

    @Dirty
    @OnEvent("ColorAdjustmentSettings.CLARITY")
    override fun flagAsDirty() {
        super.flagAsDirty()
    }
}
