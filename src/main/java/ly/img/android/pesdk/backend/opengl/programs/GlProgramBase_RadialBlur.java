/*
 * Runs a GLSL program that blurs an image more strongly the farther a pixel lies from one center
 * point, which leaves a sharp disc around that point. Each setter looks up a uniform location once
 * and caches it until onHandlesInvalid clears it. Setters without RawData in their name route
 * values through convertAbsolute or convertRelative, following the #ABSOLUTE and #RELATIVE tags in
 * the shader. The vertex stage trims the offset margins from the texture coordinates, and the
 * fragment stage turns the aspect-corrected distance into a blur radius.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import androidx.annotation.Size;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;

public abstract class GlProgramBase_RadialBlur extends GlProgram {
  /**
   * Each handle caches a getUniform location; -1 means it must be looked up on the next setter
   * call.
   */
  private int u_blurRadius_handle = -1;
  private int u_gradientSize_handle = -1;
  private int u_size_handle = -1;
  private int u_startPosition_handle = -1;
  private int offset_handle = -1;
  private int u_delta_handle = -1;
  private int u_texSize_handle = -1;
  private int u_image_handle = -1;
  private int lodRectu_image_handle = -1;
  private int texu_image_handle = -1;

  public void setOffset(
      float value_x, float value_y, float value_z, float value_w) {
    this.offset_handle =
        this.offset_handle != -1 ? this.offset_handle : getUniform("offset");
    android.opengl.GLES20.glUniform4f(this.offset_handle, value_x, value_y, value_z, value_w);
  }

  public void setUniformDelta(float value_x, float value_y) {
    this.u_delta_handle =
        this.u_delta_handle != -1 ? this.u_delta_handle : getUniform("u_delta");
    android.opengl.GLES20.glUniform2f(this.u_delta_handle, value_x, value_y);
  }

  public void setUniformStartPositionRawData(float value_x, float value_y) {
    this.u_startPosition_handle =
        this.u_startPosition_handle != -1 ? this.u_startPosition_handle : getUniform("u_startPosition");
    android.opengl.GLES20.glUniform2f(this.u_startPosition_handle, value_x, value_y);
  }

  public void setUniformTexSize(float value_x, float value_y) {
    this.u_texSize_handle =
        this.u_texSize_handle != -1 ? this.u_texSize_handle : getUniform("u_texSize");
    android.opengl.GLES20.glUniform2f(this.u_texSize_handle, value_x, value_y);
  }

  @Override
  public void onHandlesInvalid() {
    u_blurRadius_handle = -1;
    u_gradientSize_handle = -1;
    u_size_handle = -1;
    u_startPosition_handle = -1;
    offset_handle = -1;
    u_delta_handle = -1;
    u_texSize_handle = -1;
    u_image_handle = -1;
    lodRectu_image_handle = -1;
    texu_image_handle = -1;
  }

  public void setUniformBlurRadius(float value_x) {
    // The radius is tagged #ABSOLUTE in the shader, so it goes through convertAbsolute; the
    // RawData setter skips the conversion.
    float value_x_ = convertAbsolute(value_x);
    setUniformBlurRadiusRawData(value_x_);
  }

  public void setUniformBlurRadiusRawData(float value_x) {
    this.u_blurRadius_handle =
        this.u_blurRadius_handle != -1 ? this.u_blurRadius_handle : getUniform("u_blurRadius");
    android.opengl.GLES20.glUniform1f(this.u_blurRadius_handle, value_x);
  }

  public void setUniformGradientSize(float value_x) {
    float value_x_ = convertRelative(value_x);
    setUniformGradientSizeRawData(value_x_);
  }

  public void setUniformGradientSizeRawData(float value_x) {
    this.u_gradientSize_handle =
        this.u_gradientSize_handle != -1 ? this.u_gradientSize_handle : getUniform("u_gradientSize");
    android.opengl.GLES20.glUniform1f(this.u_gradientSize_handle, value_x);
  }

  public void setUniformImage(ly.img.android.opengl.textures.GlVirtualMipMapTexture texture) {
    this.lodRectu_image_handle =
        this.lodRectu_image_handle != -1 ? this.lodRectu_image_handle : getUniform("lodRectu_image");
    this.texu_image_handle =
        this.texu_image_handle != -1 ? this.texu_image_handle : getUniform("texu_image");
    // Binds the texture to GL_TEXTURE0 via texu_image and uploads getLodCount() ivec4 rectangles
    // to lodRectu_image, so the int array must hold four values per level.
    texture.bindTexture(this.texu_image_handle, GLES20.GL_TEXTURE0);
    texture.getOffset();
    int[] lodRectValues=texture.getLodRectValues();
    android.opengl.GLES20.glUniform4iv(this.lodRectu_image_handle, texture.getLodCount(), lodRectValues, 0);
  }

  public void setUniformSize(float value_x) {
    float value_x_ = convertRelative(value_x);
    setUniformSizeRawData(value_x_);
  }

  public void setUniformSizeRawData(float value_x) {
    this.u_size_handle =
        this.u_size_handle != -1 ? this.u_size_handle : getUniform("u_size");
    android.opengl.GLES20.glUniform1f(this.u_size_handle, value_x);
  }

  public void setUniformStartPosition(float value_x, float value_y) {
    // convertRelative returns the center as a two-element array, which the array overload of the
    // RawData setter uploads.
    float[] value_xy_ = convertRelative(value_x, value_y);
    setUniformStartPositionRawData(value_xy_);
  }

  public void setOffset(@Size(4L) float[] values) {
    this.offset_handle =
        this.offset_handle != -1 ? this.offset_handle : getUniform("offset");
    // Uploads a single vec4 from index 0, so the array needs at least four elements.
    android.opengl.GLES20.glUniform4fv(this.offset_handle, 1, values, 0);
  }

  public void setUniformDelta(@Size(2L) float[] values) {
    this.u_delta_handle =
        this.u_delta_handle != -1 ? this.u_delta_handle : getUniform("u_delta");
    android.opengl.GLES20.glUniform2fv(this.u_delta_handle, 1, values, 0);
  }

  public void setUniformStartPositionRawData(@Size(2L) float[] values) {
    this.u_startPosition_handle =
        this.u_startPosition_handle != -1 ? this.u_startPosition_handle : getUniform("u_startPosition");
    android.opengl.GLES20.glUniform2fv(this.u_startPosition_handle, 1, values, 0);
  }

  public void setUniformTexSize(@Size(2L) float[] values) {
    this.u_texSize_handle =
        this.u_texSize_handle != -1 ? this.u_texSize_handle : getUniform("u_texSize");
    android.opengl.GLES20.glUniform2fv(this.u_texSize_handle, 1, values, 0);
  }

  /**
   * The fragment pass divides the y distance, u_size and u_gradientSize by aspect = width /
   * height, then computes radius = u_blurRadius * smoothstep(0, 1, (distance - size) /
   * gradientSize). For a 200x100 texture with u_size 0.2 and u_gradientSize 0.2, size and
   * gradientSize become 0.1, so a pixel at distance 0.15 gets half the radius. The eleven
   * tent-weighted taps along u_delta and the mip level log2(radius / 5) then work as in a
   * one-direction blur.
   */
  public GlProgramBase_RadialBlur() {
    // u_texSize.y must be nonzero because it divides the aspect; the vertex shader maps a_texCoord
    // to (a_texCoord - offset.xy) / (1 - offset.xy - offset.zw).
    super (
new GlVertexShader("attribute highp vec4 a_position;\nattribute highp vec4 a_texCoord;\nuniform highp vec4 offset;\nvarying mediump vec2 v_texCoord;\n\nvoid main() {\n    gl_Position = a_position;\n    vec2 offsetCords = (a_texCoord.xy - offset.xy) / (vec2(1.0) - offset.xy - offset.zw);\n    v_texCoord = offsetCords.xy;\n}"),
new GlFragmentShader("precision highp float;\n\nvirtualMipMap2D#u_image#// use textureVirtualMipMap2D to access it, it's magic. See GlProgramProcessor for more details.\nuniform #ABSOLUTE float u_blurRadius;\nuniform #RELATIVE float u_gradientSize;\nuniform #RELATIVE float u_size;\n\nuniform #RELATIVE vec2 u_startPosition;\nuniform vec2 u_delta;\nuniform vec2 u_texSize;\n\nvarying vec2 v_texCoord;\n\nconst float blurSteps = 5.0;\nconst float EPSILON = 0.000001;\n\nvoid main() {\n    vec4 color = vec4(0.0);\n    float total = 0.0;\n    float aspect = u_texSize.x / u_texSize.y;\n\n    vec2 diff = v_texCoord - u_startPosition;\n    diff.y /= aspect;\n\n    // Acually the same as distance(), but distance() is broken on some divices, with no highp prescison.\n    float pointDistance = sqrt(diff.x * diff.x + diff.y * diff.y);\n\n    float gradientSize = u_gradientSize / aspect;\n    float size = u_size / aspect;\n    float radius = u_blurRadius * smoothstep(\n        0.0,\n        1.0,\n        (abs(pointDistance) - size) / gradientSize\n    );\n\n    float percent;\n    float weight;\n    vec4 samplePix;\n\n    float lod = max(log2(radius / blurSteps), 0.0);\n    for (float t = -blurSteps; t <= blurSteps; t++) {\n        percent = t / blurSteps;\n\n        samplePix = textureVirtualMipMap2D(u_image, v_texCoord + u_delta * percent * radius / u_texSize, lod);\n\n        weight = (1.0 - abs(percent));\n        color += samplePix * weight;\n        total += weight;\n    }\n\n    color /= max(total, EPSILON);\n\n    gl_FragColor = clamp(color, 0.0, 1.0);\n}")
    );

  }
}
