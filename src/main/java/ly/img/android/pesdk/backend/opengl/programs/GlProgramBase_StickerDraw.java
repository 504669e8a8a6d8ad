/*
 * Builds a GLSL program that draws a sticker texture through a 4x4 color matrix plus an offset,
 * and replaces any fragment lying outside the background area with diagonal stripes or
 * transparency. The vertex shader passes positions through unchanged and forwards two coordinate
 * sets: one to sample the sticker, one to place the fragment on the background. Each uniform
 * setter looks up its location by name on first use and caches it in a field where -1 means not
 * yet looked up. It reuses that location until onHandlesInvalid clears the cache.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import androidx.annotation.Size;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.textures.GlTexture;

public abstract class GlProgramBase_StickerDraw extends GlProgram {

    public GlProgramBase_StickerDraw() {
        // The fragment source declares u_image with the #INPUT_TYPE token, which is not a GLSL
        // type, so the source has to be rewritten before it can compile. A fragment is outside
        // when either background coordinate is below 0 or above 1, and the boolean becomes a mix
        // weight of exactly 0 or 1. Inside, the output is the color-corrected sticker. Outside,
        // the output is the stripe color where a stripe falls and transparent black between
        // stripes. With aspect 1, the stage point (0.1, 0.2) gives 50 * 0.3 = 15, and mod 2 = 1 is
        // below 1.5, so it is striped. The point (0.1, 0.21) gives 15.5, and mod 2 = 1.5 is not
        // below 1.5, so it is not striped.
        super(
                new GlVertexShader(
                        "attribute vec4 a_position;\n" +
                                "attribute vec4 a_texCoord;\n" +
                                "attribute vec4 a_backgroundTexCoord;\n" +
                                "    \n" +
                                "varying vec2 v_texCoord;\n" +
                                "varying vec2 v_backgroundTexCoord;\n" +
                                "    \n" +
                                "void main() {\n" +
                                "    gl_Position = a_position;\n" +
                                "    v_texCoord = a_texCoord.xy;\n" +
                                "    v_backgroundTexCoord = a_backgroundTexCoord.xy;\n" +
                                "}"
                ),
                new GlFragmentShader(
                        "precision mediump float;\n" +
                                "\n" +
                                "uniform mediump #INPUT_TYPE u_image;\n" +
                                "uniform mat4 u_colorMatrix;\n" +
                                "uniform vec4 u_colorOffset;\n" +
                                "\n" +
                                "uniform vec4 u_outsideLineColor;\n" +
                                "uniform vec4 u_outsideRangeRect; //(left, top, width, height)\n" +
                                "uniform float u_outsideLineAspect;\n" +
                                "\n" +
                                "varying vec2 v_texCoord;\n" +
                                "varying vec2 v_backgroundTexCoord;\n" +
                                "\n" +
                                "const float lineCount   = 50.0;\n" +
                                "const float lineWeight  = 1.5;\n" +
                                "const vec3  grayWeights = vec3(0.0125, 0.025, 0.00625);\n" +
                                "\n" +
                                "void main() {\n" +
                                "    vec4 color = texture2D(u_image, v_texCoord);\n" +
                                "\n" +
                                "    color.rgb /= color.a; // Undo premultiply alpha\n" +
                                "\n" +
                                "    // Apply Color Matrix\n" +
                                "    color = clamp(color * u_colorMatrix + u_colorOffset, 0.0, 1.0);\n" +
                                "\n" +
                                "    color.rgb *= color.a; // Do premultiply alpha\n" +
                                "\n" +
                                "    // Calculate outside stripes\n" +
                                "    vec2 fullStageCoords = (v_backgroundTexCoord.xy * u_outsideRangeRect.zw) + u_outsideRangeRect.xy;\n" +
                                "    bool vis = lineWeight > mod(lineCount * (fullStageCoords.x * u_outsideLineAspect + fullStageCoords.y), 2.0);\n" +
                                "\n" +
                                "    // Check if outside\n" +
                                "    gl_FragColor = mix(\n" +
                                "        color,\n" +
                                "        mix(\n" +
                                "          vec4(0.,0.,0., 0.),\n" +
                                "          clamp(u_outsideLineColor * color.a, 0.0, 1.0),\n" +
                                "          float(vis)\n" +
                                "        ),\n" +
                                "        float(\n" +
                                "            v_backgroundTexCoord.x < 0.0 || // Left\n" +
                                "            v_backgroundTexCoord.y < 0.0 || // Top\n" +
                                "            v_backgroundTexCoord.x > 1.0 || // Right\n" +
                                "            v_backgroundTexCoord.y > 1.0    // Bottom\n" +
                                "        )\n" +
                                "    );\n" +
                                "\n" +
                                "}"
                )
        );
    }

    @Override
    public void onHandlesInvalid() {
        // Forgets every cached uniform location, so each setter calls getUniform again on its next
        // use; these six fields are all the handles the class caches.
        u_outsideLineAspect_handle = -1;
        u_colorMatrix_handle = -1;
        u_image_handle = -1;
        u_colorOffset_handle = -1;
        u_outsideLineColor_handle = -1;
        u_outsideRangeRect_handle = -1;
    }

    /**
     * Multiplies the x part of the stage position inside the stripe formula and so sets the slope
     * of the stripes; with 0 the pattern depends on y alone and the stripes run horizontally.
     */
    private int u_outsideLineAspect_handle = -1;
    public void setUniformOutsideLineAspect(float value) {
        if(u_outsideLineAspect_handle == -1) {
            u_outsideLineAspect_handle = getUniform("u_outsideLineAspect");
        }
        GLES20.glUniform1f(u_outsideLineAspect_handle, value);
    }


    private int u_colorMatrix_handle = -1;
    /**
     * The array is sent column-major (transpose false) from offset 0, and the shader multiplies
     * the color as a row vector. So output channel i is the dot product of the RGBA color with
     * entries 4i to 4i+3, and entries 0 to 3 produce red. The color is un-premultiplied before
     * this step and premultiplied again after clamping to 0..1.
     */
    public void setUniformColorMatrix(@Size(16) float[] colorMatrix) {
        if(u_colorMatrix_handle == -1) {
            u_colorMatrix_handle = getUniform("u_colorMatrix");
        }
        GLES20.glUniformMatrix4fv(u_colorMatrix_handle, 1, false, colorMatrix, 0);
    }

    private int u_image_handle = -1;
    public void setUniformImage(GlTexture texture) {
        if(u_image_handle == -1) {
            u_image_handle = getUniform("u_image");
        }
        // Hands the texture its cached sampler location and texture unit 0 to bind with.
        texture.bindTexture(u_image_handle, GLES20.GL_TEXTURE0);
    }

    private int u_colorOffset_handle = -1;
    /**
     * The offset is added after the matrix and before the clamp, so with an identity matrix an
     * offset of (0.1, 0, 0, 0) raises red by 0.1, capped at 1.
     */
    public void setUniformColorOffset(float v1, float v2, float v3, float v4) {
        if(u_colorOffset_handle == -1) {
            u_colorOffset_handle = getUniform("u_colorOffset");
        }
        GLES20.glUniform4f(u_colorOffset_handle, v1, v2, v3, v4);
    }

    /**
     * Array form of the setter above; it shares the same cached location and reads four floats
     * from offset 0.
     */
    public void setUniformColorOffset(@Size(4) float[] values) {
        if(u_colorOffset_handle == -1) {
            u_colorOffset_handle = getUniform("u_colorOffset");
        }
        GLES20.glUniform4fv(u_colorOffset_handle, 1, values, 0);
    }

    private int u_outsideLineColor_handle = -1;
    /**
     * The shader multiplies all four channels of this color by the sticker's alpha and clamps, so
     * where the sticker has alpha 0.5, (1, 1, 1, 1) becomes (0.5, 0.5, 0.5, 0.5).
     */
    public void setUniformOutsideLineColor(float v1, float v2, float v3, float v4) {
        if(u_outsideLineColor_handle == -1) {
            u_outsideLineColor_handle = getUniform("u_outsideLineColor");
        }
        GLES20.glUniform4f(u_outsideLineColor_handle, v1, v2, v3, v4);
    }

    public void setUniformOutsideLineColor(@Size(4) float[] values) {
        if(u_outsideLineColor_handle == -1) {
            u_outsideLineColor_handle = getUniform("u_outsideLineColor");
        }
        GLES20.glUniform4fv(u_outsideLineColor_handle, 1, values, 0);
    }

    private int u_outsideRangeRect_handle = -1;
    /**
     * Given as (left, top, width, height), this rect maps the 0..1 background coordinate into
     * stage space as coord * (width, height) + (left, top). For (0.25, 0.5, 0.5, 0.5), the
     * coordinate (1.2, 0.4) becomes (0.85, 0.7). Only this mapped position feeds the stripe
     * pattern; the inside/outside test uses the raw coordinate.
     */
    public void setUniformOutsideRangeRect(float v1, float v2, float v3, float v4) {
        if(u_outsideRangeRect_handle == -1) {
            u_outsideRangeRect_handle = getUniform("u_outsideRangeRect");
        }
        GLES20.glUniform4f(u_outsideRangeRect_handle, v1, v2, v3, v4);
    }

    public void setUniformOutsideRangeRect(@Size(4) float[] values) {
        if(u_outsideRangeRect_handle == -1) {
            u_outsideRangeRect_handle = getUniform("u_outsideRangeRect");
        }
        GLES20.glUniform4fv(u_outsideRangeRect_handle, 1, values, 0);
    }
}
