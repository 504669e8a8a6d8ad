/*
 * Builds a GLSL program that fills everything outside the background area with one solid color and
 * leaves the inside transparent. The vertex shader passes positions through and forwards both
 * coordinate sets, though the fragment shader reads only the background one. The single uniform's
 * location is looked up by name on first use, cached with -1 meaning unset, and cleared by
 * onHandlesInvalid.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import androidx.annotation.Size;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;

public abstract class GlProgramBase_TextDesignColorCut extends GlProgram {

    public GlProgramBase_TextDesignColorCut() {
        // A fragment is outside when either background coordinate is below 0 or above 1, and the
        // boolean becomes a mix weight of 0 or 1. So the output is exactly transparent black
        // inside and the premultiplied color outside; for example, (1, 0, 0, 0.5) becomes (0.5, 0,
        // 0, 0.5).
        super(
                new GlVertexShader(
                        "attribute vec4 a_position;\n" +
                                "attribute vec4 a_texCoord;\n" +
                                "attribute vec4 a_backgroundTexCoord;\n" +
                                "\n" +
                                "varying vec2 v_texCoord;\n" +
                                "varying vec2 v_backgroundTexCoord;\n" +
                                "\n" +
                                "void main() {\n" +
                                "    gl_Position = a_position;\n" +
                                "    v_texCoord = a_texCoord.xy;\n" +
                                "    v_backgroundTexCoord = a_backgroundTexCoord.xy;\n" +
                                "}"
                ),
                new GlFragmentShader(
                        "precision mediump float;\n" +
                                "\n" +
                                "varying vec2 v_texCoord;\n" +
                                "varying vec2 v_backgroundTexCoord;\n" +
                                "\n" +
                                "uniform vec4 u_background_color;\n" +
                                "\n" +
                                "void main() {\n" +
                                "  gl_FragColor = mix(\n" +
                                "      vec4(0.,0.,0., 0.),\n" +
                                "      vec4(u_background_color.rgb * u_background_color.a, u_background_color.a),\n" +
                                "      float(\n" +
                                "          v_backgroundTexCoord.x < 0.0 || // Left\n" +
                                "          v_backgroundTexCoord.y < 0.0 || // Top\n" +
                                "          v_backgroundTexCoord.x > 1.0 || // Right\n" +
                                "          v_backgroundTexCoord.y > 1.0    // Bottom\n" +
                                "      )\n" +
                                "  );\n" +
                                "}"
                )
        );
    }

    @Override
    public void onHandlesInvalid() {
        // Clearing the cached location makes the next setter call query it by name again.
        u_background_color_handle = -1;
    }

    private int u_background_color_handle = -1;
    public void setUniformBackground_color(float v1, float v2, float v3, float v4) {
        if(u_background_color_handle == -1) {
            u_background_color_handle = getUniform("u_background_color");
        }
        GLES20.glUniform4f(u_background_color_handle, v1, v2, v3, v4);
    }

    /**
     * Array form of the setter above; it reads four floats (r, g, b, a) from offset 0 and shares
     * the cached location with it. The shader premultiplies rgb by a itself.
     */
    public void setUniformBackground_color(@Size(4) float[] values) {
        if(u_background_color_handle == -1) {
            u_background_color_handle = getUniform("u_background_color");
        }
        GLES20.glUniform4fv(u_background_color_handle, 1, values, 0);
    }
}
