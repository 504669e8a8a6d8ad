/*
 * Maps each pixel onto a two-colour gradient. After undoing premultiplied alpha, the fragment
 * stage bends the channels with an intensity curve, takes their weighted luminance, and mixes from
 * u_dark to u_light by it. It then multiplies the result's alpha by the source alpha and
 * premultiplies. Setters cache their uniform locations on first use, onHandlesInvalid clears them,
 * and all setters act on the program currently in use.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import androidx.annotation.Size;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.textures.GlTexture;

public abstract class GlProgramBase_DuoTone extends GlProgram {
    public GlProgramBase_DuoTone() {
        // A u_intensity above 0 applies 1 - (1 - c)^(1 + intensity), which brightens, and one at
        // or below 0 applies c^(1 - intensity), which darkens; at 0 the exponent is 1 and colour
        // is unchanged. With c = 0.5, intensity 1 gives 0.75 and intensity -1 gives 0.25.
        // Luminance is clamped to 0..1 before the mix, so each output component lies between the
        // matching components of u_dark and u_light.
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
            "precision mediump float; // highp recommended because otherwise the values can beyond the range.\n" +
            "\n" +
            "// Input Image #INPUT_TYPE is replaced with the input image type. ex. sampler2D or samplerExternalOES\n" +
            "uniform #INPUT_TYPE u_image;\n" +
            "\n" +
            "uniform float u_intensity;\n" +
            "\n" +
            "uniform vec4 u_light;\n" +
            "uniform vec4 u_dark;\n" +
            "\n" +
            "varying vec2 v_texCoord;\n" +
            "\n" +
            "const float EPSILON = 0.000001;\n" +
            "const vec3 GRAYSCALE_WEIGHTS = vec3(0.2126, 0.7152, 0.0722);\n" +
            "\n" +
            "vec4 mapColor(vec4 color) {\n" +
            "    if (u_intensity > 0.0) {\n" +
            "        color.rgb = 1.0 - pow(1.0 - color.rgb, vec3(max(u_intensity + 1.0, EPSILON)));\n" +
            "    } else {\n" +
            "        color.rgb = pow(color.rgb, vec3(max(-u_intensity + 1.0, EPSILON)));\n" +
            "    }\n" +
            "\n" +
            "    // Colorimetric (perceptual luminance-preserving) RGB to grayscale conversion\n" +
            "    // https://en.wikipedia.org/wiki/Grayscale#Colorimetric_(perceptual_luminance-preserving)_conversion_to_grayscale\n" +
            "    float luminance = dot(GRAYSCALE_WEIGHTS, color.rgb);\n" +
            "\n" +
            "    // Apply DuoTone\n" +
            "    vec4 duotone = mix(u_dark, u_light, clamp(luminance, 0.0, 1.0));\n" +
            "    duotone.a *= color.a;\n" +
            "\n" +
            "    return duotone;\n" +
            "}\n" +
            "\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(u_image, v_texCoord);\n" +
            "    color.rgb /= max(color.a, EPSILON);       // Revert premultiplied alpha\n" +
            "    color = mapColor(color);\n" +
            "    color.rgb *= color.a;\n" +
            "    gl_FragColor = color;\n" +
            "}"
          ));
    }


    /**
     * Cached uniform locations, -1 until the matching setter first looks them up by name.
     */
    private int u_image_handle = -1;
    private int u_intensity_handle = -1;
    private int u_dark_handle = -1;
    private int u_light_handle = -1;

    @Override
    public void onHandlesInvalid() {
        u_image_handle = -1;
        u_intensity_handle = -1;
        u_dark_handle = -1;
        u_light_handle = -1;
    }

    /**
     * u_dark and u_light are taken as straight colours: the shader multiplies rgb by the final
     * alpha itself, so passing premultiplied values would premultiply twice. Their alpha is
     * further scaled by the source pixel's alpha.
     */
    @SuppressWarnings("unused")
    public void setUniformDark(float x, float y, float z, float w) {
        if (u_dark_handle == -1) {
            u_dark_handle = getUniform("u_dark");
        }
        GLES20.glUniform4f(u_dark_handle, x, y, z, w);
    }

    @SuppressWarnings("unused")
    public void setUniformDark(@Size(4) float[] xArray) {
        if (u_dark_handle == -1) {
            u_dark_handle = getUniform("u_dark");
        }
        GLES20.glUniform4fv(u_dark_handle, 1, xArray, 0);
    }

    @SuppressWarnings("unused")
    public void setUniformImage(ly.img.android.opengl.textures.GlTexture x) {
        if (u_image_handle == -1) {
            u_image_handle = getUniform("u_image");
        }
        x.bindTexture(u_image_handle, GLES20.GL_TEXTURE0);
    }

    /**
     * Only the sign picks the curve: negative values darken and positive values brighten the
     * channels before luminance is taken.
     */
    @SuppressWarnings("unused")
    public void setUniformIntensity(float x) {
        if (u_intensity_handle == -1) {
            u_intensity_handle = getUniform("u_intensity");
        }
        GLES20.glUniform1f(u_intensity_handle, x);
    }

    @SuppressWarnings("unused")
    public void setUniformLight(float x, float y, float z, float w) {
        if (u_light_handle == -1) {
            u_light_handle = getUniform("u_light");
        }
        GLES20.glUniform4f(u_light_handle, x, y, z, w);
    }

    /**
     * Array form: one vec4 read from xArray starting at index 0.
     */
    @SuppressWarnings("unused")
    public void setUniformLight(@Size(4) float[] xArray) {
        if (u_light_handle == -1) {
            u_light_handle = getUniform("u_light");
        }
        GLES20.glUniform4fv(u_light_handle, 1, xArray, 0);
    }

}
