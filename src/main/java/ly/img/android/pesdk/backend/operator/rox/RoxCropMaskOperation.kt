/*
 * Masks the source image with the crop shape of a masked aspect and fills the area outside it with
 * the crop mask color. doOperation requests the source texture and returns it unchanged unless all
 * of these hold: the aspect uses a masked crop, the editor is not in edit mode, and the request is
 * a preview or the aspect exports its mask. Otherwise it derives a center and a radius from the
 * fit rectangle and draws the source through the crop mask program into a reusable frame buffer
 * texture. Aspect changes and export start mark the operation dirty.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20.GL_CLAMP_TO_EDGE
import android.opengl.GLES20.GL_LINEAR
import ly.img.android.pesdk.annotations.Dirty
import kotlin.math.min
import ly.img.android.opengl.programs.GlProgramCropMask
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested

class RoxCropMaskOperation : RoxGlOperation() {
    override val estimatedMemoryConsumptionFactor = 1f
    private val cropMaskProgram by SetupInit {
        GlProgramCropMask()
    }

    private val transformSettings: TransformSettings by lazy {
        stateHandler.getStateModel(TransformSettings::class.java)
    }
    private val showState: EditorShowState by lazy {
        stateHandler.getStateModel(EditorShowState::class.java)
    }

    private val frameBufferTexture by SetupInit {
        GlFrameBufferTexture().apply {
            setBehave(GL_LINEAR, GL_CLAMP_TO_EDGE)
        }
    }

    /**
     * Reruns on aspect change and at export start, and the skip test in doOperation also depends
     * on preview mode.
     */
    @Dirty
    @OnEvent(
        "TransformSettings.ASPECT",
        "ProgressState.EXPORT_START"
    )
    override fun flagAsDirty() = super.flagAsDirty()

    override fun doOperation(requested: Requested): GlTexture? {
        val request = Request.generateSourceRequest(requested)
        val srcTexture = requestSourceAsTexture(request)
        request.recycle()

        val aspectConfig = transformSettings.aspectConfig

        // && binds tighter than ||, so the test reads: not masked, or (mask not exported and not a
        // preview), or in edit mode.
        if (!aspectConfig.isMaskedCrop ||
            !aspectConfig.shouldExportCropMask()
            && !requested.isPreviewMode || transformSettings.isInEditMode
        ) {
            return srcTexture
        }

        val shapeRect = transformSettings.obtainFitRect(requested.transformation)
        val parentRect = MultiRect.obtain(showState.imageRectF)
        val centerX = shapeRect.centerX()
        val centerY = shapeRect.centerY()
        // The radius is half the shorter side minus half a pixel, so a 200x100 fit rect gives
        // 49.5.
        val shapeSize =
            (min(shapeRect.width, shapeRect.height) / 2) - 0.5f

        val outTexture = frameBufferTexture
        outTexture.changeSize(srcTexture)

        try {
            outTexture.startRecord(true, 0)

            cropMaskProgram.apply {
                // External (OES) source textures are sampled differently from plain 2D ones, so
                // the program is told which input kind it gets.
                useDynamicInput = srcTexture.isExternalTexture
                val ouTexture = frameBufferTexture

                try {
                    ouTexture.startRecord(true, 0)

                    cropMaskProgram.use()
                    // Places the requested region relative to the image rect, at the output
                    // texture's pixel size.
                    cropMaskProgram.setChunkWorldCords(
                        requested.region, parentRect,
                        ouTexture.width, ouTexture.height
                    )

                    cropMaskProgram.setUniformBgColor(transformSettings.cropMaskColor)
                    cropMaskProgram.setUniformTexSize(ouTexture.width, ouTexture.height)
                    cropMaskProgram.setUniformSize(shapeSize)
                    cropMaskProgram.setUniformGradientSize(1f)
                    // The mask center, in the same coordinates as the fit rectangle.
                    cropMaskProgram.setUniformStartPosition(centerX, centerY)
                    cropMaskProgram.setUniformImage(srcTexture)
                    cropMaskProgram.blitToViewPort()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    ouTexture.stopRecord()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            outTexture.stopRecord()
        }
        // parentRect was obtained from the MultiRect pool and is handed back here, after its last
        // use by the program.
        parentRect.recycle()

        return outTexture
    }
}
