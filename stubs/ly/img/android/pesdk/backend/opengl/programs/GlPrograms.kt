// Stand-ins for the GL engine's concrete programs over the project's GlProgramBase_* classes (a renderer
// is not rebuilt): each takes its base's GLSL and uniforms as they are; no GLSL runs (see canvas.GlProgram).
package ly.img.android.pesdk.backend.opengl.programs

import android.graphics.ColorMatrix
import ly.img.android.opengl.canvas.GlFragmentShader
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.GlVertexShader
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.opengl.textures.GlVirtualMipMapTexture

class GlProgramAdjust : GlProgramBase_Adjust() {
    /** Uploads an android.graphics.ColorMatrix as u_colorMatrix and u_colorOffset. */
    fun setAndroidColorMatrix(matrix: ColorMatrix) = matrix.split(::setUniformColorMatrix, ::setUniformColorOffset)
}

class GlProgramClarity : GlProgramBase_Clarity() {
    /** Uploads an android.graphics.ColorMatrix as u_colorMatrix and u_colorOffset. */
    fun setAndroidColorMatrix(matrix: ColorMatrix) = matrix.split(::setUniformColorMatrix, ::setUniformColorOffset)
}

/** A 4x5 colour matrix as the 4x4 matrix and the offset (0..1) that the shaders take. */
private fun ColorMatrix.split(matrix: (FloatArray) -> Unit, offset: (Float, Float, Float, Float) -> Unit) {
    val array = this.array
    val values = FloatArray(16)
    for (row in 0 until 4) System.arraycopy(array, row * 5, values, row * 4, 4)
    matrix(values)
    offset(array[4] / 255f, array[9] / 255f, array[14] / 255f, array[19] / 255f)
}
class GlProgramDuoTone : GlProgramBase_DuoTone()
class GlProgramGaussianBlur : GlProgramBase_GaussianBlur() {
    fun setUniformTexSize(width: Int, height: Int) = setUniformTexSize(width.toFloat(), height.toFloat())
    override fun setProgramConfig(virtualTextureType: GlVirtualMipMapTexture.VirtualTextureType, virtualTextureCount: Int) =
        super.setProgramConfig(virtualTextureType, virtualTextureCount)
}
class GlProgramLinearBlur : GlProgramBase_LinearBlur() {
    fun setUniformTexSize(width: Int, height: Int) = setUniformTexSize(width.toFloat(), height.toFloat())
    override fun setProgramConfig(virtualTextureType: GlVirtualMipMapTexture.VirtualTextureType, virtualTextureCount: Int) =
        super.setProgramConfig(virtualTextureType, virtualTextureCount)
}
class GlProgramMask : GlProgramBase_Mask()
class GlProgramMirroredBlur : GlProgramBase_MirroredBlur() {
    fun setUniformTexSize(width: Int, height: Int) = setUniformTexSize(width.toFloat(), height.toFloat())
    override fun setProgramConfig(virtualTextureType: GlVirtualMipMapTexture.VirtualTextureType, virtualTextureCount: Int) =
        super.setProgramConfig(virtualTextureType, virtualTextureCount)
}
class GlProgramRadialBlur : GlProgramBase_RadialBlur() {
    fun setUniformTexSize(width: Int, height: Int) = setUniformTexSize(width.toFloat(), height.toFloat())
    override fun setProgramConfig(virtualTextureType: GlVirtualMipMapTexture.VirtualTextureType, virtualTextureCount: Int) =
        super.setProgramConfig(virtualTextureType, virtualTextureCount)
}
class GlProgramSharpness : GlProgramBase_Sharpness()
class GlProgramStickerDraw : GlProgramBase_StickerDraw() {
    /** Uploads an android.graphics.ColorMatrix as u_colorMatrix and u_colorOffset. */
    fun setAndroidColorMatrix(matrix: ColorMatrix) = matrix.split(::setUniformColorMatrix, ::setUniformColorOffset)
}
class GlProgramTextDesignColorCut : GlProgramBase_TextDesignColorCut()

private const val VERTEX = "attribute vec4 a_position; attribute vec4 a_texCoord; varying highp vec2 v_texCoord;" +
    " void main() { gl_Position = a_position; v_texCoord = a_texCoord.xy; }"

/** Applies a colour lookup table stored as tiles of a 2D texture. */
class GlProgram3DLut : GlProgram(GlVertexShader(VERTEX), GlFragmentShader("uniform #INPUT_TYPE u_image; uniform sampler2D u_lutTexture;")) {
    fun setUniformImage(texture: GlTexture) = texture.bindTexture(getUniform("u_image"), android.opengl.GLES20.GL_TEXTURE0)
    fun setUniformLutTexture(texture: GlTexture) = texture.bindTexture(getUniform("u_lutTexture"), android.opengl.GLES20.GL_TEXTURE1)
    fun setUniformHTileCount(count: Int) {}
    fun setUniformVTileCount(count: Int) {}
    fun setUniformIntensity(intensity: Float) {}
    fun setUniformTexRes(resolution: Int) {}
}

/** Draws the image as hatching. */
class GlProgramHatch : GlProgram(GlVertexShader(VERTEX), GlFragmentShader("uniform #INPUT_TYPE u_image;")) {
    fun setUniformImage(texture: GlTexture) = texture.bindTexture(getUniform("u_image"), android.opengl.GLES20.GL_TEXTURE0)
    fun setDelta(delta: Float) {}
    fun setWidth(width: Float) {}
    fun setHeight(height: Float) {}
}

