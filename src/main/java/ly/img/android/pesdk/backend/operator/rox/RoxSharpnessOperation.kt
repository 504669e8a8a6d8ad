/*
 * Sharpens the source image in one GPU pass of the rox chain: it fetches the source texture,
 * passes it through unchanged when sharpness is zero, and otherwise renders it with the sharpness
 * shader into a reused frame buffer texture.
 */
package ly.img.android.pesdk.backend.operator.rox

import javax.microedition.khronos.opengles.GL10
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgramSharpness
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested

class RoxSharpnessOperation : RoxGlOperation() {

  override val estimatedMemoryConsumptionFactor: Float = 1f

  private val sharpnessProgram by SetupInit {
    GlProgramSharpness()
  }

  private val frameBufferTexture by SetupInit {
    GlFrameBufferTexture().apply {
      setBehave(GL10.GL_LINEAR)
    }
  }

  private val adjustmentSettings: ColorAdjustmentSettings by lazy {
    stateHandler.getStateModel(ColorAdjustmentSettings::class.java)
  }

  override fun doOperation(requested: Requested): GlTexture? {
    val request = Request.generateSourceRequest(requested)
    val sourceTexture = requestSourceAsTexture(request)
    request.recycle()
    // An exact zero skips the shader pass and the frame buffer entirely.
    if (adjustmentSettings.sharpness == 0f) {
      return sourceTexture
    }
    // The target takes the source texture's size before recording.
    frameBufferTexture.changeSize(sourceTexture)
    try {
      frameBufferTexture.startRecord(true, 0)
      sharpnessProgram.use()
      sharpnessProgram.setUniformImage(sourceTexture)
      // Texel step from the requested size, e.g. a width of 1000 gives 0.001.
      sharpnessProgram.setUniformPixelDimension(1f / requested.width, 1f / requested.height)
      sharpnessProgram.setUniformSharpness(adjustmentSettings.sharpness)
      sharpnessProgram.blitToViewPort()
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      // Recording is ended here even when a step above throws.
      frameBufferTexture.stopRecord()
    }
    return frameBufferTexture
  }

  /**
   * Runs whenever sharpness changes so the pass is redone.
   */
  @OnEvent("ColorAdjustmentSettings.SHARPNESS")
  override fun flagAsDirty() {
    super.flagAsDirty()
  }

}
