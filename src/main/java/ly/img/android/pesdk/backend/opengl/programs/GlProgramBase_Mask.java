/*
 * Draws a source image cut out by a mask texture. Each output pixel is the source colour, sampled
 * at the background coordinates, times the mask alpha, sampled at the texture coordinates. The
 * image binds to texture unit 0 and the mask to unit 1. Each setter caches its uniform location
 * until onHandlesInvalid clears it.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.textures.GlTexture;

public abstract class GlProgramBase_Mask extends GlProgram {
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
   * Every channel, alpha included, is scaled, so a premultiplied source stays premultiplied:
   * source (0.8, 0.4, 0.2, 1.0) under mask alpha 0.5 gives (0.4, 0.2, 0.1, 0.5). The mask's colour
   * channels other than alpha are ignored.
   */
  private static final String FRAGMENT = "" +
      "precision mediump float;\n" +
      "       \n" +
      "varying vec2 v_texCoord;\n" +
      "varying vec2 v_backgroundTexCoord;\n" +
      "       \n" +
      "uniform #INPUT_TYPE u_image;\n" +
      "uniform sampler2D u_maskTexture;\n" +
      "       \n" +
      "void main() {\n" +
      "vec4 sourceColor = clamp(texture2D(u_image, v_backgroundTexCoord), 0.0, 1.0);\n" +
      "vec4 maskColor = clamp(texture2D(u_maskTexture, v_texCoord), 0.0, 1.0);\n" +
      "       \n" +
      "// This works also of transparent input, because the sourceColor values are already with \"Premultiplied Alpha\"!\n" +
      "gl_FragColor = sourceColor.rgba * maskColor.a;\n" +
      "}";

  public GlProgramBase_Mask() {
    super(new GlVertexShader(VERTEX), new GlFragmentShader(FRAGMENT));
  }

  /**
   * -1 means the location has not yet been looked up through getUniform.
   */
  private int u_image_handle = -1;
  private int u_maskTexture_handle = -1;

  @Override
  public void onHandlesInvalid() {
    u_image_handle = -1;
    u_maskTexture_handle = -1;
  }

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


}
