/*
 * Blurs a virtual mip-mapped image along one direction with an 11-tap triangle-weighted kernel. It
 * runs as a GL program whose vertex and fragment shaders are held here as source strings. The
 * vertex stage remaps texture coordinates through the offset uniform, and the fragment stage
 * samples u_image along u_delta, scaled by the blur radius. Setters look up each uniform location
 * lazily, cache it in an int field and upload the value with GLES20 calls; onHandlesInvalid clears
 * the cache. Because glUniform writes to the current program, the setters take effect only while
 * this program is in use.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import androidx.annotation.Size;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.textures.GlVirtualMipMapTexture;

public abstract class GlProgramBase_GaussianBlur extends GlProgram {
  /**
   * The coordinate window [offset.xy, 1 - offset.zw] is stretched to [0, 1]: with offset (0.1, 0,
   * 0.1, 0), x = 0.1 maps to 0 and x = 0.9 maps to 0.8 / 0.8 = 1. On each axis offset.xy +
   * offset.zw must stay below 1, or the divisor reaches zero.
   */
  private static final String VERTEX = "" +
      "attribute highp vec4 a_position;\n" +
      "attribute highp vec4 a_texCoord;\n" +
      "uniform highp vec4 offset;\n" +
      "varying mediump vec2 v_texCoord;\n" +
      "\n" +
      "void main() {\n" +
      "    gl_Position = a_position;\n" +
      "    vec2 offsetCords = (a_texCoord.xy - offset.xy) / (vec2(1.0) - offset.xy - offset.zw);\n" +
      "    v_texCoord = offsetCords.xy;\n" +
      "}";

  /**
   * t runs from -5 to 5, giving 11 samples with weights 1 - |t|/5 that sum to 5.0; the outer two
   * weigh zero. With u_delta (1, 0), radius 20 and u_texSize.x 1000, samples reach 0.02 to each
   * side in 4-pixel steps and are read at lod log2(20 / 5) = 2. Radii of 5 or less read lod 0.
   */
  private static final String FRAGMENT = "precision highp float;\n" +
      "\n" +
      "virtualMipMap2D#u_image#// use textureVirtualMipMap2D to access it, it's magic. See GlProgramProcessor for more details.\n" +
      "\n" +
      "uniform #ABSOLUTE float u_blurRadius;\n" +
      "\n" +
      "uniform vec2 u_delta;\n" +
      "uniform vec2 u_texSize;\n" +
      "\n" +
      "varying vec2 v_texCoord;\n" +
      "\n" +
      "const float blurSteps = 5.0;\n" +
      "const float EPSILON = 0.000001;\n" +
      "\n" +
      "void main() {\n" +
      "    vec4 color = vec4(0.0);\n" +
      "    float total = 0.0;\n" +
      "\n" +
      "    float radius = u_blurRadius;\n" +
      "\n" +
      "    float percent;\n" +
      "    float weight;\n" +
      "    vec4 samplePix;\n" +
      "\n" +
      "    float lod = max(log2(radius / blurSteps), 0.0);\n" +
      "    for (float t = -blurSteps; t <= blurSteps; t++) {\n" +
      "        percent = t / blurSteps;\n" +
      "\n" +
      "        samplePix = textureVirtualMipMap2D(u_image, v_texCoord + u_delta * percent * radius / u_texSize, lod);\n" +
      "\n" +
      "        weight = (1.0 - abs(percent));\n" +
      "        color += samplePix * weight;\n" +
      "        total += weight;\n" +
      "    }\n" +
      "\n" +
      "    color /= max(total, EPSILON);\n" +
      "\n" +
      "    gl_FragColor = clamp(color, 0.0, 1.0);\n" +
      "}";

  public GlProgramBase_GaussianBlur() {
    super(new GlVertexShader(VERTEX), new GlFragmentShader(FRAGMENT));
  }

  /**
   * Each handle is -1 until its setter first calls getUniform. onHandlesInvalid sets it back to
   * -1, so the next call looks it up again.
   */
  private int u_blurRadius_handle = -1;
  private int offset_handle = -1;
  private int u_delta_handle = -1;
  private int u_texSize_handle = -1;
  private int u_image_handle = -1;
  private int lodRectu_image_handle = -1;
  private int texu_image_handle = -1;

  @Override
  public void onHandlesInvalid() {
    u_blurRadius_handle = -1;
    offset_handle = -1;
    u_delta_handle = -1;
    u_texSize_handle = -1;
    u_image_handle = -1;
    lodRectu_image_handle = -1;
    texu_image_handle = -1;
  }

  /**
   * Passes the radius through convertAbsolute before upload; setUniformBlurRadiusRawData sends the
   * value unchanged.
   */
  public void setUniformBlurRadius(float u_blurRadius) {
    setUniformBlurRadiusRawData(convertAbsolute(u_blurRadius));
  }

  public void setUniformBlurRadiusRawData(float u_blurRadius) {
    if (u_blurRadius_handle == -1) {
      u_blurRadius_handle = getUniform("u_blurRadius");
    }

    GLES20.glUniform1f(u_blurRadius_handle, u_blurRadius);
  }


  public void setUniformTexSize(float x, float y) {
    if (u_texSize_handle == -1) {
      u_texSize_handle = getUniform("u_texSize");
    }

    GLES20.glUniform2f(u_texSize_handle, x, y);
  }

  public void setUniformTexSize(@Size(2)float[] u_texSize) {
    if (u_texSize_handle == -1) {
      u_texSize_handle = getUniform("u_texSize");
    }

    GLES20.glUniform2fv(u_texSize_handle, 1, u_texSize, 0);
  }

  public void setUniformDelta(float x, float y) {
    if (u_delta_handle == -1) {
      u_delta_handle = getUniform("u_delta");
    }

    GLES20.glUniform2f(u_delta_handle, x, y);
  }

  public void setUniformDelta(@Size(2)float[] u_delta) {
    if (u_delta_handle == -1) {
      u_delta_handle = getUniform("u_delta");
    }

    GLES20.glUniform2fv(u_delta_handle, 1, u_delta, 0);
  }


  /**
   * The image is reached through the uniforms texu_image and lodRectu_image, not u_image. The
   * texture binds to unit 0, and lodRects is uploaded as getLodCount() ivec4 values, so it must
   * hold at least four ints per level.
   */
  public void setUniformImage(GlVirtualMipMapTexture u_image) {
    if (lodRectu_image_handle == -1) {
      lodRectu_image_handle = getUniform("lodRectu_image");
    }
    if (texu_image_handle == -1) {
      texu_image_handle = getUniform("texu_image");
    }

    u_image.bindTexture(texu_image_handle, GLES20.GL_TEXTURE0);
    u_image.getOffset();
    int[] lodRects = u_image.getLodRectValues();

    GLES20.glUniform4iv(lodRectu_image_handle, u_image.getLodCount(), lodRects, 0);
  }


  public void setOffset(float x, float y, float z, float w) {
    if (offset_handle == -1) {
      offset_handle = getUniform("offset");
    }

    GLES20.glUniform4f(offset_handle, x, y, z, w);
  }

  public void setOffset(@Size(4)float[] offset) {
    if (offset_handle == -1) {
      offset_handle = getUniform("offset");
    }

    GLES20.glUniform4fv(offset_handle, 1, offset, 0);
  }


}
