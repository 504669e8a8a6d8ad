/*
 * Renders a texture through a color matrix on the GPU: the fragment shader undoes premultiplied
 * alpha, applies a 4x4 matrix plus an offset vector, clamps every channel to 0..1 and
 * premultiplies again. setAndroidColorMatrix turns an Android ColorMatrix into those two uniforms,
 * so it has to run before drawing for the shader to see the intended matrix.
 */
package ly.img.android.pesdk.backend.programs

import android.graphics.ColorMatrix
import androidx.annotation.Keep
import ly.img.android.pesdk.annotations.gl.GlProgramCreate

@Keep
@GlProgramCreate(
        create = "GlProgramBase_FrameOpacity",

        vertexShaderCode = "\n" +
          "        attribute vec4 a_position;\n" +
          "        attribute vec4 a_texCoord;\n" +
          "        attribute vec4 a_backgroundTexCoord;\n" +
          "        \n" +
          "        varying vec2 v_texCoord;\n" +
          "        varying vec2 v_backgroundTexCoord;\n" +
          "        \n" +
          "        void main() {\n" +
          "            gl_Position = a_position;\n" +
          "            v_texCoord = a_texCoord.xy;\n" +
          "            v_backgroundTexCoord = a_backgroundTexCoord.xy;\n" +
          "        }\n" +
          "    ",

        fragmentShaderCode = "\n" +
          "        precision mediump float;\n" +
          "\n" +
          "        uniform mediump #INPUT_TYPE u_image;\n" +
          "        uniform mat4 u_colorMatrix;\n" +
          "        uniform vec4 u_colorOffset;\n" +
          "        \n" +
          "        varying vec2 v_texCoord;\n" +
          "        \n" +
          "        void main() {\n" +
          "            vec4 color = texture2D(u_image, v_texCoord);\n" +
          "        \n" +
          "            color.rgb /= color.a; // Undo premultiply alpha\n" +
          "        \n" +
          "            // Apply Color Matrix\n" +
          "            color = clamp(color * u_colorMatrix + u_colorOffset, 0.0, 1.0);\n" +
          "        \n" +
          "            color.rgb *= color.a; // Do premultiply alpha\n" +
          "        \n" +
          "            gl_FragColor = color;\n" +
          "        }\n" +
          "    "
)
class GlProgramFrameOpacity : GlProgramBase_FrameOpacity() {
    // Reused buffer for the 4x4 part, so each call fills it in place instead of allocating a new
    // array.
    private val colorValues = FloatArray(16)
    fun setAndroidColorMatrix(matrix: ColorMatrix) {
        val array = matrix.getArray()
        // ColorMatrix holds 4 rows of 5 floats; each copy takes the first four entries of one row
        // and skips its fifth column, e.g. source indices 5..8 land at 4..7.
        System.arraycopy(array, 0, colorValues, 0, 4)
        System.arraycopy(array, 5, colorValues, 4, 4)
        System.arraycopy(array, 10, colorValues, 8, 4)
        System.arraycopy(array, 15, colorValues, 12, 4)
        setUniformColorMatrix(colorValues)
        // The skipped fifth column holds offsets in 0..255 channel units, scaled here to the
        // shader's 0..1 range; an offset of 51 becomes 0.2.
        setUniformColorOffset(
                array[4] / 255f,
                array[9] / 255f,
                array[14] / 255f,
                array[19] / 255f
        )
    }
}
