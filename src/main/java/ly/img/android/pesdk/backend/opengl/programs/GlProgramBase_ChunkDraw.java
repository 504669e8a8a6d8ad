/*
 * Draws a textured quad tinted by a constant colour: the vertex stage passes clip-space positions
 * and texture coordinates through, and the fragment stage multiplies each sampled texel
 * component-wise by u_color. Both setters look up and cache their uniform locations on first use,
 * and onHandlesInvalid clears those caches.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import androidx.annotation.Size;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.textures.GlTexture;

public abstract class GlProgramBase_ChunkDraw extends GlProgram {
    public GlProgramBase_ChunkDraw() {
        super(
          new GlVertexShader("" +
            "attribute vec4 a_position;\n" +
            "attribute vec4 a_texCoord;\n" +
            "\n" +
            "varying highp vec2 v_texCoord;\n" +
            "\n" +
            "void main() {\n" +
            "    gl_Position = a_position;\n" +
            "    v_texCoord = a_texCoord.xy;\n" +
            "}"
          ),
          new GlFragmentShader("" +
            "precision mediump float;\n" +
            "\n" +
            "varying mediump vec2 v_texCoord;\n" +
            "uniform mediump #INPUT_TYPE u_image;\n" +
            "\n" +
            "uniform vec4 u_color;\n" +
            "\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(u_image, v_texCoord) * u_color;\n" +
            "}"
          ));
    }


    private int u_image_handle = -1;
    private int u_color_handle = -1;

    @Override
    public void onHandlesInvalid() {
        u_image_handle = -1;
        u_color_handle = -1;
    }

    /**
     * A u_color of (1, 1, 1, 1) leaves texels unchanged and (0.5, 0.5, 0.5, 0.5) halves every
     * channel. Left unset, the uniform reads as zero after linking and every texel draws as
     * transparent black.
     */
    @SuppressWarnings("unused")
    public void setUniformColor(float x, float y, float z, float w) {
        if (u_color_handle == -1) {
            u_color_handle = getUniform("u_color");
        }
        GLES20.glUniform4f(u_color_handle, x, y, z, w);
    }

    @SuppressWarnings("unused")
    public void setUniformColor(@Size(4) float[] xArray) {
        if (u_color_handle == -1) {
            u_color_handle = getUniform("u_color");
        }
        GLES20.glUniform4fv(u_color_handle, 1, xArray, 0);
    }

    /**
     * Binds to texture unit GL_TEXTURE0, the only unit this program uses.
     */
    @SuppressWarnings("unused")
    public void setUniformImage(ly.img.android.opengl.textures.GlTexture x) {
        if (u_image_handle == -1) {
            u_image_handle = getUniform("u_image");
        }
        x.bindTexture(u_image_handle, GLES20.GL_TEXTURE0);
    }

}
