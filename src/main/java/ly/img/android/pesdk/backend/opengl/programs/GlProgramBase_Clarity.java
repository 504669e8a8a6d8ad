/*
 * Runs a local-contrast pass. Each fragment averages its 3x3 pixel neighbourhood, adds back the
 * difference between the pixel and that blur, weighted by u_clarity and a mid-tone mask, and
 * scales mid-tones by a matching exposure factor. It then applies a colour matrix and offset
 * before premultiplying alpha again. Neighbour offsets come from u_pixelDimension, so it must
 * match the image being drawn. Each setter caches its uniform location on first use,
 * onHandlesInvalid clears the caches, and the setters act on the program currently in use.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import androidx.annotation.Size;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.textures.GlTexture;

public abstract class GlProgramBase_Clarity extends GlProgram {
    public GlProgramBase_Clarity() {
        // The average includes the centre texel, hence the division by 9. The high-pass term is
        // clamped to 0..10 before it is added, so it can only raise channel values, never lower
        // them. Exposure multiplies rgb by 2^(u_clarity * 0.27 * frequenceFactor): clarity 1 at a
        // full mid-tone factor scales by about 1.206, and clarity -1 by about 0.829.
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
            "// Input Image with config WRAP_S and WRAP_T: CLAMP_TO_EDGE\n" +
            "uniform #INPUT_TYPE u_image;\n" +
            "\n" +
            "// Size of one pixel == vec2(1.0 / u_image.width, 1.0 / u_image.height)\n" +
            "uniform vec2 u_pixelDimension;\n" +
            "\n" +
            "// Range (-1.0 - 1.0)\n" +
            "uniform float u_clarity;\n" +
            "\n" +
            "varying vec2 v_texCoord;\n" +
            "\n" +
            "uniform mat4 u_colorMatrix;\n" +
            "uniform vec4 u_colorOffset;\n" +
            "\n" +
            "const float EPSILON = 0.000001;\n" +
            "\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(u_image, v_texCoord);\n" +
            "\n" +
            "    vec4 mergedColor = color;\n" +
            "    mergedColor += texture2D(u_image, v_texCoord + vec2(-u_pixelDimension.x, -u_pixelDimension.y));\n" +
            "    mergedColor += texture2D(u_image, v_texCoord + vec2(-u_pixelDimension.x,                 0.0));\n" +
            "    mergedColor += texture2D(u_image, v_texCoord + vec2(-u_pixelDimension.x,  u_pixelDimension.y));\n" +
            "\n" +
            "    mergedColor += texture2D(u_image, v_texCoord + vec2(                0.0, -u_pixelDimension.y));\n" +
            "    mergedColor += texture2D(u_image, v_texCoord + vec2(                0.0,  u_pixelDimension.y));\n" +
            "\n" +
            "    mergedColor += texture2D(u_image, v_texCoord + vec2( u_pixelDimension.x, -u_pixelDimension.y));\n" +
            "    mergedColor += texture2D(u_image, v_texCoord + vec2( u_pixelDimension.x,                 0.0));\n" +
            "    mergedColor += texture2D(u_image, v_texCoord + vec2( u_pixelDimension.x,  u_pixelDimension.y));\n" +
            "\n" +
            "    mergedColor /= 9.0;\n" +
            "\n" +
            "    color.rgb /= max(color.a, EPSILON);       // Revert premultiplied alpha\n" +
            "    mergedColor.rgb /= max(mergedColor.a, EPSILON); // Revert premultiplied alpha\n" +
            "\n" +
            "    float grayValue = clamp(color.r * 0.3 + color.g * 0.59 + color.b * 0.1, 0.111111, 0.999999);\n" +
            "    // 1.0 and 0.0 result in white not black, therefore we clamp\n" +
            "\n" +
            "    // Here we create a function that will map values below 0.1 to 0. Values above 0.2 will be mapped to 1,\n" +
            "    // and for values between 0.1 and 0.2 it will produce a gradient.\n" +
            "    // The funtion is mirror at 0.5, meaning values between 0.8 and 0.9 will result in a decending gradient.\n" +
            "    // And values above 0.9 will be mapped to 0.\n" +
            "    float frequenceFactor = min(smoothstep(1.0 - grayValue, 0.0, 0.11), smoothstep(grayValue, 0.0, 0.11));\n" +
            "\n" +
            "    // here we apply the high pass filter. Its strength is determined by the uniform ,\n" +
            "    // and the frequence factor. That means the only the mid tones are affected by this filter.\n" +
            "    // Clarity input is ranging from -1 to 1. But we want to strengthen the effect.\n" +
            "    // Therefore we see this little magic number '3.7'.\n" +
            "    color = clamp(color + clamp((color - mergedColor) * u_clarity * 3.7 * frequenceFactor, 0.0, 10.0), 0.0, 1.0);\n" +
            "\n" +
            "    // apply exposure but only to the mid tones.\n" +
            "    color.rgb = color.rgb * pow(2.0, u_clarity * 0.27 * frequenceFactor);\n" +
            "\n" +
            "    // apply contrast and desaturation matrix\n" +
            "\n" +
            "\n" +
            "    color = clamp(color * u_colorMatrix + u_colorOffset, 0.0, 1.0);\n" +
            "\n" +
            "    color.rgb *= color.a; // Do premultiplie alpha\n" +
            "\n" +
            "    gl_FragColor = clamp(color, 0.0, 1.0);\n" +
            "}"
          ));
    }


    /**
     * Cached uniform locations, -1 until the matching setter first looks them up by name.
     */
    private int u_image_handle = -1;
    private int u_clarity_handle = -1;
    private int u_colorMatrix_handle = -1;
    private int u_pixelDimension_handle = -1;
    private int u_colorOffset_handle = -1;

    /**
     * Forgets all five cached locations so each setter re-queries by name on its next call.
     */
    @Override
    public void onHandlesInvalid() {
        u_image_handle = -1;
        u_clarity_handle = -1;
        u_colorMatrix_handle = -1;
        u_pixelDimension_handle = -1;
        u_colorOffset_handle = -1;
    }

    @SuppressWarnings("unused")
    public void setUniformClarity(float x) {
        if (u_clarity_handle == -1) {
            u_clarity_handle = getUniform("u_clarity");
        }
        GLES20.glUniform1f(u_clarity_handle, x);
    }

    /**
     * The shader computes color * matrix on a column-major upload with no transpose, so each run
     * of four floats gives the r, g, b, a weights of one output channel. Left unset, it reads as
     * all zero, which collapses every pixel to the offset.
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

    @SuppressWarnings("unused")
    public void setUniformColorOffset(@Size(4) float[] xArray) {
        if (u_colorOffset_handle == -1) {
            u_colorOffset_handle = getUniform("u_colorOffset");
        }
        GLES20.glUniform4fv(u_colorOffset_handle, 1, xArray, 0);
    }

    /**
     * Binds the input on GL_TEXTURE0; at border pixels the neighbour samples reach past the edge,
     * so the wrap mode of the texture passed here decides what they read.
     */
    @SuppressWarnings("unused")
    public void setUniformImage(ly.img.android.opengl.textures.GlTexture x) {
        if (u_image_handle == -1) {
            u_image_handle = getUniform("u_image");
        }
        x.bindTexture(u_image_handle, GLES20.GL_TEXTURE0);
    }

    /**
     * Pass the reciprocal of the texture size in texels, e.g. (0.001, 0.002) for a 1000 x 500
     * image. With (0, 0) all nine samples hit the centre, the blur equals the pixel, and the
     * high-pass term vanishes, leaving only the exposure and matrix steps.
     */
    @SuppressWarnings("unused")
    public void setUniformPixelDimension(float x, float y) {
        if (u_pixelDimension_handle == -1) {
            u_pixelDimension_handle = getUniform("u_pixelDimension");
        }
        GLES20.glUniform2f(u_pixelDimension_handle, x, y);
    }

    /**
     * Reads two floats from xArray starting at index 0.
     */
    @SuppressWarnings("unused")
    public void setUniformPixelDimension(@Size(2) float[] xArray) {
        if (u_pixelDimension_handle == -1) {
            u_pixelDimension_handle = getUniform("u_pixelDimension");
        }
        GLES20.glUniform2fv(u_pixelDimension_handle, 1, xArray, 0);
    }

}
