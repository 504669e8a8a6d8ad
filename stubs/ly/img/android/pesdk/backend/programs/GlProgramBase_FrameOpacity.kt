// Stand-in for the generated GlProgramBase_FrameOpacity (the GL engine's annotation processor output; a
// renderer is not rebuilt): the uniforms that @GlProgramCreate on GlProgramFrameOpacity declares.
package ly.img.android.pesdk.backend.programs

import android.opengl.GLES20
import ly.img.android.opengl.canvas.GlFragmentShader
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.GlVertexShader
import ly.img.android.opengl.textures.GlTexture

/**
 * Draws a texture through a colour matrix: the shader un-premultiplies alpha, applies
 * u_colorMatrix and u_colorOffset, clamps to 0–1 and re-premultiplies, and the setters fill those
 * uniforms.
 */
abstract class GlProgramBase_FrameOpacity : GlProgram(
    GlVertexShader("attribute vec4 a_position; attribute vec4 a_texCoord; varying vec2 v_texCoord;" +
        " void main() { gl_Position = a_position; v_texCoord = a_texCoord.xy; }"),
    GlFragmentShader("precision mediump float; uniform mediump #INPUT_TYPE u_image; uniform mat4 u_colorMatrix;" +
        " uniform vec4 u_colorOffset; varying vec2 v_texCoord;" +
        " void main() { vec4 color = texture2D(u_image, v_texCoord); color.rgb /= color.a;" +
        " color = clamp(color * u_colorMatrix + u_colorOffset, 0.0, 1.0); color.rgb *= color.a; gl_FragColor = color; }")
) {
    fun setUniformImage(texture: GlTexture) {
        texture.bindTexture(getUniform("u_image"), GLES20.GL_TEXTURE0)
    }

    fun setUniformColorMatrix(matrix: FloatArray) {
        GLES20.glUniformMatrix4fv(getUniform("u_colorMatrix"), 1, false, matrix, 0)
    }

    fun setUniformColorOffset(x: Float, y: Float, z: Float, w: Float) {
        GLES20.glUniform4f(getUniform("u_colorOffset"), x, y, z, w)
    }
}
