/*
 * Runs a single-pass GLSL program that either sharpens or softens an image with a five-tap cross
 * kernel, choosing the kernel by the sign of u_sharpness and blending by its magnitude. Each
 * setter caches its uniform location until onHandlesInvalid clears all three, and setUniformImage
 * binds the input to texture unit 0.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import androidx.annotation.Size;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;

public abstract class GlProgramBase_Sharpness extends GlProgram {
  private int u_image_handle = -1;
  private int u_sharpness_handle = -1;
  private int u_pixelDimension_handle = -1;

  /**
   * Neighbor samples sit exactly one u_pixelDimension step left, right, above and below the pixel,
   * in texture coordinates.
   */
  public void setUniformPixelDimension(float value_x, float value_y) {
    this.u_pixelDimension_handle =
        this.u_pixelDimension_handle != -1 ? this.u_pixelDimension_handle : getUniform("u_pixelDimension");
    android.opengl.GLES20.glUniform2f(this.u_pixelDimension_handle, value_x, value_y);
  }

  @Override
  public void onHandlesInvalid() {
    u_image_handle = -1;
    u_sharpness_handle = -1;
    u_pixelDimension_handle = -1;
  }

  public void setUniformImage(ly.img.android.opengl.textures.GlTexture texture) {
    this.u_image_handle =
        this.u_image_handle != -1 ? this.u_image_handle : getUniform("u_image");
    texture.bindTexture(this.u_image_handle, GLES20.GL_TEXTURE0);
  }

  /**
   * A positive value selects 5 times the center minus the four neighbors, which sharpens; zero or
   * a negative value selects 0.2 of each of the five taps, which blurs; both kernels sum to 1. The
   * absolute value then blends from the original at 0 to the full kernel at 1, so -0.5 gives half
   * blur.
   */
  public void setUniformSharpness(float value_x) {
    this.u_sharpness_handle =
        this.u_sharpness_handle != -1 ? this.u_sharpness_handle : getUniform("u_sharpness");
    android.opengl.GLES20.glUniform1f(this.u_sharpness_handle, value_x);
  }

  public void setUniformPixelDimension(@Size(2L) float[] values) {
    this.u_pixelDimension_handle =
        this.u_pixelDimension_handle != -1 ? this.u_pixelDimension_handle : getUniform("u_pixelDimension");
    android.opengl.GLES20.glUniform2fv(this.u_pixelDimension_handle, 1, values, 0);
  }

  public GlProgramBase_Sharpness() {
    // Both colors are unpremultiplied before the blend, then clamped and premultiplied again, so
    // the mix works on straight color while the output stays premultiplied.
    super (
new GlVertexShader("attribute vec4 a_position;\nattribute vec4 a_texCoord;\n\nvarying highp vec2 v_texCoord;\n\nvoid main() {\n    gl_Position = a_position;\n    v_texCoord = a_texCoord.xy;\n}"),
new GlFragmentShader("precision mediump float;\n\nvarying vec2 v_texCoord;\nuniform #INPUT_TYPE u_image;\n\nuniform vec2 u_pixelDimension;\nuniform float u_sharpness;\n\nconst float EPSILON = 0.000001;\n\n\nvoid main() {\n\n    vec4 color = clamp(texture2D(u_image, v_texCoord), 0.0, 1.0);\n\n    float factor        = mix(0.2, -1.0, float(u_sharpness > 0.0));\n    vec4 sharpenedColor = mix(0.2,  5.0, float(u_sharpness > 0.0)) * color;\n\n    sharpenedColor += factor * clamp(texture2D(u_image, v_texCoord + u_pixelDimension * vec2(-1.0,  0.0)), 0.0, 1.0);\n    sharpenedColor += factor * clamp(texture2D(u_image, v_texCoord + u_pixelDimension * vec2( 0.0, -1.0)), 0.0, 1.0);\n    sharpenedColor += factor * clamp(texture2D(u_image, v_texCoord + u_pixelDimension * vec2( 0.0,  1.0)), 0.0, 1.0);\n    sharpenedColor += factor * clamp(texture2D(u_image, v_texCoord + u_pixelDimension * vec2( 1.0,  0.0)), 0.0, 1.0);\n\n    color.rgb /= max(color.a, EPSILON); // unpremultiply\n    sharpenedColor.rgb /= max(sharpenedColor.a, EPSILON); // unpremultiply\n\n    sharpenedColor = clamp(sharpenedColor, 0.0, 1.0);\n\n    color = clamp(mix(color, sharpenedColor, abs(u_sharpness)), 0.0, 1.0);\n\n    color.rgb *= color.a; // Do premultiplie alpha\n\n    gl_FragColor = color;\n\n}")
    );

  }
}
