// Stand-ins for the GL engine's built-in programs (a renderer is not rebuilt). No GLSL runs: like every
// stand-in program they draw their u_image input (see canvas.GlProgram); their other uniforms are kept.
package ly.img.android.opengl.programs

import ly.img.android.opengl.canvas.GlFragmentShader
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.GlVertexShader
import ly.img.android.opengl.textures.GlTexture

private const val VERTEX = "attribute vec4 a_position; attribute vec4 a_texCoord; varying highp vec2 v_texCoord;" +
    " void main() { gl_Position = a_position; v_texCoord = a_texCoord.xy; }"
private const val FRAGMENT = "precision mediump float; uniform #INPUT_TYPE u_image; varying highp vec2 v_texCoord;" +
    " void main() { gl_FragColor = texture2D(u_image, v_texCoord); }"

/** Draws a texture onto a shape. */
open class GlProgramShapeDraw : GlProgram(GlVertexShader(VERTEX), GlFragmentShader(FRAGMENT)) {
    fun setUniformImage(texture: GlTexture) {
        texture.bindTexture(getUniform("u_image"), android.opengl.GLES20.GL_TEXTURE0)
    }
}

/** Draws a layer over the background with an alpha and a blend mode. */
class GlProgramLayerDraw : GlProgramShapeDraw() {
    fun setUniformBackgroundImage(texture: GlTexture?) {
        texture?.bindTexture(getUniform("u_background"), android.opengl.GLES20.GL_TEXTURE1)
    }

    fun setUniformAlpha(alpha: Float) {}

    fun setUniformBlendmode(mode: ly.img.android.pesdk.backend.model.constant.BlendMode) {}
}

/** Darkens what lies outside the crop. */
class GlProgramCropMask : GlProgramShapeDraw() {
    fun setUniformBgColor(color: Int) {}
    fun setUniformSize(radius: Float) {}
    fun setUniformGradientSize(size: Float) {}
    fun setUniformStartPosition(x: Float, y: Float) {}
    fun setUniformTexSize(width: Int, height: Int) {}
}

/** Prepares pixels for PNG encoding (un-premultiplied RGBA). */
class GlProgramPreparePNGData : GlProgramShapeDraw()

/** Reorders pixels and converts them to YUV for the JPEG encoder. */
class GlProgramShiftOrderAndConvertToYUV : GlProgramShapeDraw()
