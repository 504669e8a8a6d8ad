/*
 * Runs a per-pixel colour adjustment pass on the GPU. The vertex stage passes clip-space positions
 * and texture coordinates straight through. The fragment stage undoes premultiplied alpha, then
 * applies temperature, gamma, shadows and highlights, a 4x4 colour matrix with offset, and a
 * blacks/whites range remap, and then premultiplies again. Each uniform has a setter that looks up
 * its location by name on first use and keeps it in a field, and onHandlesInvalid clears those
 * fields so the next setter call looks them up afresh. glUniform calls act on the program
 * currently in use, so the setters belong between making this program current and drawing.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import androidx.annotation.Size;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.textures.GlTexture;

/**
 * Declared abstract, so it is only used through a subclass; it owns the shader sources and the
 * typed uniform setters below.
 */
public abstract class GlProgramBase_Adjust extends GlProgram {
    /**
     * In the temperature step the colour goes to YIQ and back; tint is 0, so only the clamp on the
     * third component acts. The result is then blended per channel with a warm filter in overlay
     * style: multiply below 0.5, screen at or above it. That blend is mixed with the unfiltered
     * colour by u_temperature, so 1.0 gives the full warm blend and values outside 0..1
     * extrapolate. Shadows and highlights scale the colour by curves of its HSL lightness, and the
     * sign of each uniform picks the branch, which keeps each exponent's divisor at 1 or more.
     */
    public GlProgramBase_Adjust() {
        // The fragment stage skips temperature when u_temperature is 0, gamma when u_gamma is 1,
        // shadows and highlights when both are 0, and the range remap when whites and blacks are
        // both 0. It always applies the colour matrix and offset. Uniforms read as zero after
        // linking until they are set, so a caller that never sets the matrix gets every pixel as
        // just the clamped offset; an identity matrix with zero offset leaves colour unchanged.
        // Gamma uses 1 / max(u_gamma, EPSILON), so 2.0 turns 0.25 into 0.5.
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
            "varying vec2 v_texCoord;\n" +
            "uniform #INPUT_TYPE u_image;\n" +
            "\n" +
            "uniform float u_blacks;\n" +
            "uniform float u_whites;\n" +
            "uniform float u_temperature;\n" +
            "\n" +
            "uniform float u_gamma;\n" +
            "uniform float u_shadows;\n" +
            "uniform float u_highlights;\n" +
            "\n" +
            "uniform mat4 u_colorMatrix;\n" +
            "uniform vec4 u_colorOffset;\n" +
            "\n" +
            "const float EPSILON = 0.0000001;\n" +
            "\n" +
            "const mediump vec3 warmFilter = vec3(0.93, 0.54, 0.0);\n" +
            "const mediump mat3 RGBtoYIQ = mat3(0.299, 0.587, 0.114, 0.596, -0.274, -0.322, 0.212, -0.523, 0.311);\n" +
            "const mediump mat3 YIQtoRGB = mat3(1.0, 0.956, 0.621, 1.0, -0.272, -0.647, 1.0, -1.105, 1.702);\n" +
            "\n" +
            "vec3 map(vec3 x, float in_min, float in_max, float out_min, float out_max) {\n" +
            "  return (x - in_min) * (out_max - out_min) / (in_max - in_min) + out_min;\n" +
            "}\n" +
            "\n" +
            "const float tint = 0.0;\n" +
            "vec4 temprature(vec4 color) {\n" +
            "\n" +
            "  vec3 yiq = RGBtoYIQ * color.rgb;\n" +
            "  yiq.b = clamp(yiq.b + tint * 0.5226 * 0.1, -0.5226, 0.5226);\n" +
            "\n" +
            "  vec3 rgb = YIQtoRGB * yiq;\n" +
            "  vec3 processed = mix(\n" +
            "    (1.0 - 2.0 * (1.0 - rgb) * (1.0 - warmFilter)),\n" +
            "    (2.0 * rgb * warmFilter),\n" +
            "    vec3(rgb.r < 0.5, rgb.g < 0.5, rgb.b < 0.5)\n" +
            "  );\n" +
            "\n" +
            "  return vec4(mix(rgb, processed, u_temperature), color.a);\n" +
            "}\n" +
            "\n" +
            "\n" +
            "float calculateLuminance(vec3 rgb) {\n" +
            "    // This is the luminance calculation part of the RGB to HSL formular.\n" +
            "    vec4 p = mix(\n" +
            "        vec4(rgb.gb, 0.0, -1.0 / 3.0),\n" +
            "        vec4(rgb.bg, -1.0, 2.0 / 3.0),\n" +
            "        vec4(rgb.g < rgb.b)\n" +
            "    );\n" +
            "\n" +
            "    vec4 q = mix(\n" +
            "        vec4(rgb.r, p.yzx),\n" +
            "        vec4(p.xyw, rgb.r),\n" +
            "        vec4(rgb.r < p.x)\n" +
            "    );\n" +
            "\n" +
            "    float croma = q.x - min(q.w, q.y);\n" +
            "    float luminance = q.x - croma * 0.5;\n" +
            "    return luminance;\n" +
            "}\n" +
            "\n" +
            "vec4 shadowAndHighlight(vec4 color) {\n" +
            "  // Apply shadows and highlights\n" +
            "  float luminance = calculateLuminance(color.rgb);\n" +
            "  float shadow = u_shadows >= 0.0\n" +
            "    ? clamp(\n" +
            "            pow(luminance, 1.0 / (u_shadows + 1.0))\n" +
            "          + pow(luminance, 2.0 / (u_shadows + 1.0))  * -0.76\n" +
            "          - luminance\n" +
            "    , 0.0, max(u_shadows, 1.0))\n" +
            "    : -clamp(\n" +
            "            pow(luminance, 1.0 / (-u_shadows + 1.0))\n" +
            "          + pow(luminance, 2.0 / (-u_shadows + 1.0)) * -0.76\n" +
            "          - luminance\n" +
            "    , 0.0, max(-u_shadows, 1.0));\n" +
            "\n" +
            "  float highlight = u_highlights < 0.0\n" +
            "    ? clamp(\n" +
            "          1.0\n" +
            "          - pow(1.0 - luminance, 1.0 / (1.0 - u_highlights))\n" +
            "          - pow(1.0 - luminance, 2.0 / (1.0 - u_highlights)) * -0.8\n" +
            "          - luminance\n" +
            "     , -1.0, 0.0)\n" +
            "    : -clamp(\n" +
            "          1.0\n" +
            "          - pow(1.0 - luminance, 1.0 / (1.0 + u_highlights))\n" +
            "          - pow(1.0 - luminance, 2.0 / (1.0 + u_highlights)) * -0.8\n" +
            "          - luminance\n" +
            "     , -1.0, 0.0);\n" +
            "\n" +
            "  // Bright color need more contrast and dark color need more brightness.\n" +
            "  // This is to keep saturatation because the color information of a dark colors is lost.\n" +
            "  float shadowContrast   = shadow * luminance * luminance;\n" +
            "  float shadowBrightness = shadow - shadowContrast;\n" +
            "  color.rgb = clamp((luminance + highlight + shadowContrast) * ((color.rgb + shadowBrightness) / max(luminance, EPSILON)), 0.0, 1.0);\n" +
            "  return color;\n" +
            "}\n" +
            "\n" +
            "void main() {\n" +
            "\n" +
            "  vec4 color = clamp(texture2D(u_image, v_texCoord), 0.0, 1.0);\n" +
            "  color.rgb /= max(color.a, EPSILON); // Revert premultiplied alpha\n" +
            "\n" +
            "  // Apply Temperature\n" +
            "  if (u_temperature != 0.0) {\n" +
            "    color = temprature(color);\n" +
            "  }\n" +
            "\n" +
            "  // Apply gamma\n" +
            "  if (u_gamma != 1.0) {\n" +
            "    color.rgb = pow(color.rgb, vec3(1.0 / max(u_gamma, EPSILON)));\n" +
            "  }\n" +
            "\n" +
            "  // Apply shadows and highlights\n" +
            "  if (u_shadows != 0.0 || u_highlights != 0.0) {\n" +
            "    color = shadowAndHighlight(color);\n" +
            "  }\n" +
            "\n" +
            "  // Apply Color Matrix\n" +
            "  color = clamp(color * u_colorMatrix + u_colorOffset, 0.0, 1.0);\n" +
            "\n" +
            "  // Apply whites and blacks\n" +
            "  if (u_whites != 0.0 || u_blacks != 0.0) {\n" +
            "    color.rgb = clamp(map(color.rgb, 0.0, 1.0, u_blacks / 2.0, 1.0 + u_whites / 2.0), 0.0, 1.0);\n" +
            "  }\n" +
            "\n" +
            "  color.rgb *= color.a; // Do premultiplie alpha\n" +
            "\n" +
            "  gl_FragColor = color;\n" +
            "}"
          ));
    }


    /**
     * Cached uniform locations, where -1 means not looked up yet. A lookup that itself returns -1
     * leaves the field at -1, so that setter queries again on its next call.
     */
    private int u_image_handle = -1;
    private int u_blacks_handle = -1;
    private int u_gamma_handle = -1;
    private int u_highlights_handle = -1;
    private int u_shadows_handle = -1;
    private int u_temperature_handle = -1;
    private int u_whites_handle = -1;
    private int u_colorMatrix_handle = -1;
    private int u_colorOffset_handle = -1;

    /**
     * Resets every cached location to -1 so each setter looks its uniform up by name again on its
     * next call.
     */
    @Override
    public void onHandlesInvalid() {
        u_image_handle = -1;
        u_blacks_handle = -1;
        u_gamma_handle = -1;
        u_highlights_handle = -1;
        u_shadows_handle = -1;
        u_temperature_handle = -1;
        u_whites_handle = -1;
        u_colorMatrix_handle = -1;
        u_colorOffset_handle = -1;
    }

    @SuppressWarnings("unused")
    public void setUniformBlacks(float x) {
        if (u_blacks_handle == -1) {
            u_blacks_handle = getUniform("u_blacks");
        }
        GLES20.glUniform1f(u_blacks_handle, x);
    }

    /**
     * Uploads 16 floats with no transpose, so they are read column by column. The shader
     * multiplies the colour as a row vector (color * matrix), so floats 0-3 are the r, g, b, a
     * weights for output red, 4-7 for green, 8-11 for blue and 12-15 for alpha. Ones at 0, 5, 10
     * and 15 with zeros elsewhere pass colour through.
     */
    @SuppressWarnings("unused")
    public void setUniformColorMatrix(@Size(16) float[] xArray) {
        if (u_colorMatrix_handle == -1) {
            u_colorMatrix_handle = getUniform("u_colorMatrix");
        }
        GLES20.glUniformMatrix4fv(u_colorMatrix_handle, 1, false, xArray, 0);
    }

    @SuppressWarnings("unused")
    public void setUniformColorOffset(float x, float y, float z, float w) {
        if (u_colorOffset_handle == -1) {
            u_colorOffset_handle = getUniform("u_colorOffset");
        }
        GLES20.glUniform4f(u_colorOffset_handle, x, y, z, w);
    }

    /**
     * Array form of the offset setter: sends one vec4 read from xArray starting at index 0, the
     * same four values the float overload takes.
     */
    @SuppressWarnings("unused")
    public void setUniformColorOffset(@Size(4) float[] xArray) {
        if (u_colorOffset_handle == -1) {
            u_colorOffset_handle = getUniform("u_colorOffset");
        }
        GLES20.glUniform4fv(u_colorOffset_handle, 1, xArray, 0);
    }

    @SuppressWarnings("unused")
    public void setUniformGamma(float x) {
        if (u_gamma_handle == -1) {
            u_gamma_handle = getUniform("u_gamma");
        }
        GLES20.glUniform1f(u_gamma_handle, x);
    }

    @SuppressWarnings("unused")
    public void setUniformHighlights(float x) {
        if (u_highlights_handle == -1) {
            u_highlights_handle = getUniform("u_highlights");
        }
        GLES20.glUniform1f(u_highlights_handle, x);
    }

    /**
     * Binds the texture to unit GL_TEXTURE0 for the u_image sampler; no other setter in this class
     * touches texture units.
     */
    @SuppressWarnings("unused")
    public void setUniformImage(ly.img.android.opengl.textures.GlTexture x) {
        if (u_image_handle == -1) {
            u_image_handle = getUniform("u_image");
        }
        x.bindTexture(u_image_handle, GLES20.GL_TEXTURE0);
    }

    /**
     * Positive values take the first shadow curve and negative values the mirrored one; a 0 here
     * together with zero highlights skips the whole step.
     */
    @SuppressWarnings("unused")
    public void setUniformShadows(float x) {
        if (u_shadows_handle == -1) {
            u_shadows_handle = getUniform("u_shadows");
        }
        GLES20.glUniform1f(u_shadows_handle, x);
    }

    @SuppressWarnings("unused")
    public void setUniformTemperature(float x) {
        if (u_temperature_handle == -1) {
            u_temperature_handle = getUniform("u_temperature");
        }
        GLES20.glUniform1f(u_temperature_handle, x);
    }

    /**
     * Whites and blacks remap 0..1 onto blacks/2 .. 1 + whites/2 after the colour matrix, then
     * clamp back into 0..1; with whites 0.4 and blacks 0, a channel of 0.5 becomes 0.6.
     */
    @SuppressWarnings("unused")
    public void setUniformWhites(float x) {
        if (u_whites_handle == -1) {
            u_whites_handle = getUniform("u_whites");
        }
        GLES20.glUniform1f(u_whites_handle, x);
    }

}
