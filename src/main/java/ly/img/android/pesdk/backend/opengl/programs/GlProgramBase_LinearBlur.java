/*
 * Blurs a virtual mip-mapped image along u_delta, with a strength that rises from zero at a start
 * point to full at an end point. It runs as a GL program built from embedded vertex and fragment
 * shader sources. The fragment shader projects each pixel onto the start-to-end line, eases that
 * fraction with smoothstep and scales the radius by it. It then takes the same 11
 * triangle-weighted samples as the Gaussian program. Setters lazily look up and cache uniform
 * locations, onHandlesInvalid resets them, and each upload reaches whichever GL program is current
 * at call time.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import androidx.annotation.Size;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.textures.GlVirtualMipMapTexture;

public abstract class GlProgramBase_LinearBlur extends GlProgram {
  /**
   * Maps the window [offset.xy, 1 - offset.zw] of texture space onto [0, 1]: offset (0, 0.2, 0,
   * 0.2) sends y = 0.2 to 0 and y = 0.8 to 0.6 / 0.6 = 1.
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
   * Dividing y by aspect = width / height puts both axes in units of the texture width, so the
   * projection follows pixel proportions. Example: start (0.5, 0), end (0.5, 1) and a 1000x500
   * texture give vector (0, 0.5). A pixel at (0.3, 0.5) then gives vector2 (-0.2, 0.25) and
   * fraction 0.125 / 0.25 = 0.5, which smoothstep keeps at 0.5, so it gets half of u_blurRadius.
   * Pixels before the start clamp to 0 and get no blur; pixels past the end clamp to 1 and get the
   * full radius.
   */
  private static final String FRAGMENT = "" +
      "precision highp float;\n" +
      "\n" +
      "virtualMipMap2D#u_image#// use textureVirtualMipMap2D to access it, it's magic. See GlProgramProcessor for more details.\n" +
      "uniform #ABSOLUTE float u_blurRadius;\n" +
      "\n" +
      "uniform #RELATIVE vec2 u_startPosition;\n" +
      "uniform #RELATIVE vec2 u_endPosition;\n" +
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
      "    float aspect = u_texSize.x / u_texSize.y;\n" +
      "\n" +
      "    vec2 vector = u_endPosition - u_startPosition;\n" +
      "    vector.y /= aspect;\n" +
      "\n" +
      "    vec2 vector2 = v_texCoord - u_startPosition;\n" +
      "    vector2.y /= aspect;\n" +
      "\n" +
      "    float radius = smoothstep(0.0, 1.0, abs(clamp(dot(vector2, vector) / dot(vector, vector), 0.0, 1.0))) * u_blurRadius;\n" +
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

  public GlProgramBase_LinearBlur() {
    super(new GlVertexShader(VERTEX), new GlFragmentShader(FRAGMENT));
  }

  /**
   * Each handle stays -1 until its setter first calls getUniform. onHandlesInvalid sets them all
   * back to -1, so later calls look them up anew.
   */
  private int u_blurRadius_handle = -1;
  private int u_endPosition_handle = -1;
  private int u_startPosition_handle = -1;
  private int offset_handle = -1;
  private int u_delta_handle = -1;
  private int u_texSize_handle = -1;
  private int u_image_handle = -1;
  private int lodRectu_image_handle = -1;
  private int texu_image_handle = -1;

  @Override
  public void onHandlesInvalid() {
    u_blurRadius_handle = -1;
    u_endPosition_handle = -1;
    u_startPosition_handle = -1;
    offset_handle = -1;
    u_delta_handle = -1;
    u_texSize_handle = -1;
    u_image_handle = -1;
    lodRectu_image_handle = -1;
    texu_image_handle = -1;
  }

  /**
   * Routes the radius through convertAbsolute; the RawData setter uploads its value unchanged.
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

  /**
   * Both coordinates pass through convertRelative before upload. The RawData overloads take values
   * that are already converted, as a pair or as a two-float array.
   */
  public void setUniformEndPosition(float x, float y) {
    setUniformEndPositionRawData(convertRelative(x, y));
  }

  public void setUniformEndPositionRawData(float x, float y) {
    if (u_endPosition_handle == -1) {
      u_endPosition_handle = getUniform("u_endPosition");
    }

    GLES20.glUniform2f(u_endPosition_handle, x, y);
  }

  public void setUniformEndPositionRawData(@Size(2)float[] u_endPosition) {
    if (u_endPosition_handle == -1) {
      u_endPosition_handle = getUniform("u_endPosition");
    }

    GLES20.glUniform2fv(u_endPosition_handle, 1, u_endPosition, 0);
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
   * Uses the uniforms texu_image and lodRectu_image, not u_image. The texture binds to unit 0, and
   * lodRects is uploaded as getLodCount() ivec4 values, so it must hold at least four ints per
   * level.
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

  /**
   * Converted the same way as the end point; start and end together set the direction along which
   * the blur grows.
   */
  public void setUniformStartPosition(float x, float y) {
    setUniformStartPositionRawData(convertRelative(x, y));
  }

  public void setUniformStartPositionRawData(float x, float y) {
    if (u_startPosition_handle == -1) {
      u_startPosition_handle = getUniform("u_startPosition");
    }

    GLES20.glUniform2f(u_startPosition_handle, x, y);
  }

  public void setUniformStartPositionRawData(@Size(2)float[] u_startPosition) {
    if (u_startPosition_handle == -1) {
      u_startPosition_handle = getUniform("u_startPosition");
    }

    GLES20.glUniform2fv(u_startPosition_handle, 1, u_startPosition, 0);
  }


}
