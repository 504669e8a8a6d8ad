/*
 * Runs a GLSL program that blurs an image more strongly the farther a pixel lies from a line
 * through two points, and equally on both sides of that line. Each setter looks up a uniform
 * location once, caches it in a handle field and uploads a value. Setters without RawData in their
 * name first pass values through the base class's convertAbsolute or convertRelative, matching the
 * #ABSOLUTE and #RELATIVE tags in the fragment source. GL uniform calls apply to the program
 * currently in use, so the setters belong between binding this program and drawing.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import androidx.annotation.Size;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;

public abstract class GlProgramBase_MirroredBlur extends GlProgram {
  /**
   * Each handle holds a location from getUniform; -1 means it has not been looked up since
   * construction or the last onHandlesInvalid.
   */
  private int u_blurRadius_handle = -1;
  private int u_gradientSize_handle = -1;
  private int u_size_handle = -1;
  private int u_endPosition_handle = -1;
  private int u_startPosition_handle = -1;
  private int offset_handle = -1;
  private int u_delta_handle = -1;
  private int u_texSize_handle = -1;
  private int u_image_handle = -1;
  /**
   * The image uniforms are resolved as lodRectu_image and texu_image, not u_image, matching the
   * virtualMipMap2D#u_image# declaration in the fragment source.
   */
  private int lodRectu_image_handle = -1;
  private int texu_image_handle = -1;

  public void setOffset(
      float value_x, float value_y, float value_z, float value_w) {
    // The name is looked up only while the cached value is -1, so repeated calls skip getUniform.
    this.offset_handle =
        this.offset_handle != -1 ? this.offset_handle : getUniform("offset");
    android.opengl.GLES20.glUniform4f(this.offset_handle, value_x, value_y, value_z, value_w);
  }

  public void setUniformDelta(float value_x, float value_y) {
    this.u_delta_handle =
        this.u_delta_handle != -1 ? this.u_delta_handle : getUniform("u_delta");
    android.opengl.GLES20.glUniform2f(this.u_delta_handle, value_x, value_y);
  }

  public void setUniformEndPositionRawData(float value_x, float value_y) {
    this.u_endPosition_handle =
        this.u_endPosition_handle != -1 ? this.u_endPosition_handle : getUniform("u_endPosition");
    android.opengl.GLES20.glUniform2f(this.u_endPosition_handle, value_x, value_y);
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
    u_endPosition_handle = -1;
    u_startPosition_handle = -1;
    offset_handle = -1;
    u_delta_handle = -1;
    u_texSize_handle = -1;
    u_image_handle = -1;
    lodRectu_image_handle = -1;
    texu_image_handle = -1;
  }

  public void setUniformBlurRadius(float value_x) {
    // u_blurRadius is tagged #ABSOLUTE, so the value goes through convertAbsolute before upload;
    // the RawData variant sends it unchanged.
    float value_x_ = convertAbsolute(value_x);
    setUniformBlurRadiusRawData(value_x_);
  }

  public void setUniformBlurRadiusRawData(float value_x) {
    this.u_blurRadius_handle =
        this.u_blurRadius_handle != -1 ? this.u_blurRadius_handle : getUniform("u_blurRadius");
    android.opengl.GLES20.glUniform1f(this.u_blurRadius_handle, value_x);
  }

  public void setUniformEndPosition(float value_x, float value_y) {
    // The converted pair comes back as an array and goes to the array overload of the RawData
    // setter.
    float[] value_xy_ = convertRelative(value_x, value_y);
    setUniformEndPositionRawData(value_xy_);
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
    // Binds the texture to unit GL_TEXTURE0 through the texu_image location, then uploads
    // getLodCount() ivec4 level rectangles, so getLodRectValues must hold at least four ints per
    // level.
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

  /**
   * Start and end must differ, because the shader normalizes the vector between them to get the
   * line normal.
   */
  public void setUniformStartPosition(float value_x, float value_y) {
    float[] value_xy_ = convertRelative(value_x, value_y);
    setUniformStartPositionRawData(value_xy_);
  }

  public void setOffset(@Size(4L) float[] values) {
    this.offset_handle =
        this.offset_handle != -1 ? this.offset_handle : getUniform("offset");
    // Uploads one vec4 from index 0, so the array needs at least four elements; the two-element
    // overloads below follow the same rule with two.
    android.opengl.GLES20.glUniform4fv(this.offset_handle, 1, values, 0);
  }

  public void setUniformDelta(@Size(2L) float[] values) {
    this.u_delta_handle =
        this.u_delta_handle != -1 ? this.u_delta_handle : getUniform("u_delta");
    android.opengl.GLES20.glUniform2fv(this.u_delta_handle, 1, values, 0);
  }

  public void setUniformEndPositionRawData(@Size(2L) float[] values) {
    this.u_endPosition_handle =
        this.u_endPosition_handle != -1 ? this.u_endPosition_handle : getUniform("u_endPosition");
    android.opengl.GLES20.glUniform2fv(this.u_endPosition_handle, 1, values, 0);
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
   * The fragment pass takes each pixel's distance from the start-end line along its normal and
   * computes radius = u_blurRadius * smoothstep(0, 1, (distance - u_size) / u_gradientSize); with
   * u_size 0.1, u_gradientSize 0.2 and distance 0.2 this gives half the radius, while pixels
   * within u_size of the line stay sharp. It then takes eleven samples along u_delta at radius * t
   * / 5 pixels for t from -5 to 5, weighted 1 - |t|/5 so the weights sum to 5, and reads mip level
   * log2(radius / 5), for example level 3 at radius 40.
   */
  public GlProgramBase_MirroredBlur() {
    // The vertex shader computes v_texCoord = (a_texCoord - offset.xy) / (1 - offset.xy -
    // offset.zw), trimming offset.xy from the start and offset.zw from the end; with all four at
    // 0.1, a coordinate of 0.1 maps to 0 and 0.9 maps to 1.
    super (
new GlVertexShader("attribute highp vec4 a_position;\nattribute highp vec4 a_texCoord;\nuniform highp vec4 offset;\nvarying mediump vec2 v_texCoord;\n\nvoid main() {\n    gl_Position = a_position;\n    vec2 offsetCords = (a_texCoord.xy - offset.xy) / (vec2(1.0) - offset.xy - offset.zw);\n    v_texCoord = offsetCords.xy;\n}"),
new GlFragmentShader("precision highp float;\n\nvirtualMipMap2D#u_image#// use textureVirtualMipMap2D to access it, it's magic. See GlProgramProcessor for more details.\nuniform #ABSOLUTE float u_blurRadius;\nuniform #RELATIVE float u_gradientSize;\nuniform #RELATIVE float u_size;\n\nuniform #RELATIVE vec2 u_startPosition;\nuniform #RELATIVE vec2 u_endPosition;\nuniform vec2 u_delta;\nuniform vec2 u_texSize;\n\nvarying vec2 v_texCoord;\n\nconst float blurSteps = 5.0;\nconst float EPSILON = 0.000001;\n\nvoid main() {\n    vec4 color = vec4(0.0);\n    float total = 0.0;\n    vec2 normal = normalize(vec2(u_startPosition.y - u_endPosition.y, u_endPosition.x - u_startPosition.x));\n\n    float radius = u_blurRadius * smoothstep(\n    0.0,\n    1.0,\n    (abs(dot(v_texCoord - u_startPosition, normal)) - u_size) / u_gradientSize\n    );\n\n    float percent;\n    float weight;\n    vec4 samplePix;\n\n    float lod = max(log2(radius / blurSteps), 0.0);\n    for (float t = -blurSteps; t <= blurSteps; t++) {\n        percent = t / blurSteps;\n\n        samplePix = textureVirtualMipMap2D(u_image, v_texCoord + u_delta * percent * radius / u_texSize, lod);\n\n        weight = (1.0 - abs(percent));\n        color += samplePix * weight;\n        total += weight;\n    }\n\n    color /= max(total, EPSILON);\n\n    gl_FragColor = clamp(color, 0.0, 1.0);\n}")
    );

  }
}
