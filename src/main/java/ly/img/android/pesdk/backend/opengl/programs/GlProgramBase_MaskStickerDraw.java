/*
 * Draws a sticker texture with a colour matrix, an optional mask and a striped fill wherever the
 * sticker lies outside the background area, as a GL program built from embedded shader sources.
 * The fragment shader un-premultiplies the sampled colour, applies u_colorMatrix and
 * u_colorOffset, then clamps and re-premultiplies. When u_applyMask is 1 it also multiplies by the
 * mask alpha. Pixels whose background coordinates fall outside [0, 1] on either axis are replaced
 * by stripes of u_outsideLineColor or by transparent black. Each setter caches its uniform
 * location until onHandlesInvalid resets it, and writes to whichever GL program is in use.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import androidx.annotation.Size;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.textures.GlTexture;

public abstract class GlProgramBase_MaskStickerDraw extends GlProgram {
  /**
   * Passes both coordinate sets through unchanged: v_texCoord addresses the sticker and its mask,
   * and v_backgroundTexCoord decides whether a pixel lies inside the background.
   */
  private static final String VERTEX = "" +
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
      "}";

  /**
   * color * u_colorMatrix treats the color as a row vector. With the column-major upload, output
   * channel i is the dot product of the color with matrix floats 4i..4i+3, and u_colorOffset[i] is
   * added after. Stripes repeat every 2/50 = 0.04 of x*aspect + y and are drawn for 1.5/2 = 75% of
   * each period. The line color is scaled by the sticker alpha.
   */
  private static final String FRAGMENT = "" +
      "precision mediump float;\n" +
      "\n" +
      "uniform mediump #INPUT_TYPE u_image;\n" +
      "uniform sampler2D u_maskTexture;\n" +
      "uniform int u_applyMask;\n" +
      "\n" +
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
      "    // Apply mask\n" +
      "    if (u_applyMask == 1) {\n" +
      "        vec4 maskColor = clamp(texture2D(u_maskTexture, v_texCoord), 0.0, 1.0);\n" +
      "        color = color.rgba * maskColor.a;\n" +
      "    }\n" +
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
      "}";

  public GlProgramBase_MaskStickerDraw() {
    super(new GlVertexShader(VERTEX), new GlFragmentShader(FRAGMENT));
  }

  /**
   * Every handle is -1 until its setter first calls getUniform. onHandlesInvalid restores -1 for
   * all of them, so the next uploads look them up afresh.
   */
  private int u_outsideLineAspect_handle = -1;
  private int u_applyMask_handle = -1;
  private int u_colorMatrix_handle = -1;
  private int u_image_handle = -1;
  private int u_maskTexture_handle = -1;
  private int u_colorOffset_handle = -1;
  private int u_outsideLineColor_handle = -1;
  private int u_outsideRangeRect_handle = -1;

  @Override
  public void onHandlesInvalid() {
    u_outsideLineAspect_handle = -1;
    u_applyMask_handle = -1;
    u_colorMatrix_handle = -1;
    u_image_handle = -1;
    u_maskTexture_handle = -1;
    u_colorOffset_handle = -1;
    u_outsideLineColor_handle = -1;
    u_outsideRangeRect_handle = -1;
  }

  /**
   * Only the value 1 applies the mask; 0 or any other int leaves the colour-matrix result as it
   * is.
   */
  public void setUniformApplyMask(int u_applyMask) {
    if (u_applyMask_handle == -1) {
      u_applyMask_handle = getUniform("u_applyMask");
    }

    GLES20.glUniform1i(u_applyMask_handle, u_applyMask);
  }

  /**
   * Sends 16 floats with transpose false, so the array is read in column-major order as the shader
   * comment describes. The identity matrix with a zero offset leaves colours unchanged apart from
   * clamping.
   */
  public void setUniformColorMatrix(@Size(16)float[] u_colorMatrix) {
    if (u_colorMatrix_handle == -1) {
      u_colorMatrix_handle = getUniform("u_colorMatrix");
    }

    GLES20.glUniformMatrix4fv(u_colorMatrix_handle, 1, false, u_colorMatrix, 0);
  }


  /**
   * The sticker binds to unit 0, and setUniformMaskTexture binds the mask to unit 1, so both can
   * stay bound for one draw.
   */
  public void setUniformImage(GlTexture u_image) {
    if (u_image_handle == -1) {
      u_image_handle = getUniform("u_image");
    }

    u_image.bindTexture(u_image_handle, GLES20.GL_TEXTURE0);
  }

  public void setUniformMaskTexture(GlTexture u_maskTexture) {
    if (u_maskTexture_handle == -1) {
      u_maskTexture_handle = getUniform("u_maskTexture");
    }

    u_maskTexture.bindTexture(u_maskTexture_handle, GLES20.GL_TEXTURE1);
  }


  public void setUniformColorOffset(float x, float y, float z, float w) {
    if (u_colorOffset_handle == -1) {
      u_colorOffset_handle = getUniform("u_colorOffset");
    }

    GLES20.glUniform4f(u_colorOffset_handle, x, y, z, w);
  }

  public void setUniformColorOffset(@Size(4)float[] u_colorOffset) {
    if (u_colorOffset_handle == -1) {
      u_colorOffset_handle = getUniform("u_colorOffset");
    }

    GLES20.glUniform4fv(u_colorOffset_handle, 1, u_colorOffset, 0);
  }


  /**
   * Outside pixels that fall on a stripe get this colour times the sticker alpha after matrix and
   * mask, clamped. With alpha 0.5, colour (1, 0, 0, 1) becomes (0.5, 0, 0, 0.5).
   */
  public void setUniformOutsideLineColor(float x, float y, float z, float w) {
    if (u_outsideLineColor_handle == -1) {
      u_outsideLineColor_handle = getUniform("u_outsideLineColor");
    }

    GLES20.glUniform4f(u_outsideLineColor_handle, x, y, z, w);
  }

  public void setUniformOutsideLineColor(@Size(4)float[] u_outsideLineColor) {
    if (u_outsideLineColor_handle == -1) {
      u_outsideLineColor_handle = getUniform("u_outsideLineColor");
    }

    GLES20.glUniform4fv(u_outsideLineColor_handle, 1, u_outsideLineColor, 0);
  }


  /**
   * The rectangle is (left, top, width, height), and fullStageCoords = v_backgroundTexCoord *
   * (width, height) + (left, top). With (0, 0, 2, 1), a background x of -0.5 gives stage x -1.
   * Only the stripe phase depends on this rectangle; the outside test uses v_backgroundTexCoord
   * directly.
   */
  public void setUniformOutsideRangeRect(float x, float y, float z, float w) {
    if (u_outsideRangeRect_handle == -1) {
      u_outsideRangeRect_handle = getUniform("u_outsideRangeRect");
    }

    GLES20.glUniform4f(u_outsideRangeRect_handle, x, y, z, w);
  }

  public void setUniformOutsideRangeRect(@Size(4)float[] u_outsideRangeRect) {
    if (u_outsideRangeRect_handle == -1) {
      u_outsideRangeRect_handle = getUniform("u_outsideRangeRect");
    }

    GLES20.glUniform4fv(u_outsideRangeRect_handle, 1, u_outsideRangeRect, 0);
  }

  /**
   * Weights stage x against y in the stripe phase 50 * (x * aspect + y). With aspect 1, point
   * (0.01, 0.01) gives 1.0 mod 2 = 1.0, which is below 1.5, so a stripe is drawn. Point (0.016,
   * 0.016) gives 1.6, which is not below 1.5, so it stays transparent.
   */
  public void setUniformOutsideLineAspect(float u_outsideLineAspect) {
    if (u_outsideLineAspect_handle == -1) {
      u_outsideLineAspect_handle = getUniform("u_outsideLineAspect");
    }

    GLES20.glUniform1f(u_outsideLineAspect_handle, u_outsideLineAspect);
  }


}
