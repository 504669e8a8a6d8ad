/*
 * Runs a GLSL program that paints one round brush stamp: full color out to a hardness radius,
 * fading to nothing at the edge of the quad's inscribed circle, and dithered to 255 levels. Both
 * setters cache their uniform location until onHandlesInvalid resets it.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import androidx.annotation.Size;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;

public abstract class GlProgramBase_RadialBrushFace extends GlProgram {
  private int u_hardness_handle = -1;
  private int u_color_handle = -1;

  public void setUniformColor(float value_x, float value_y, float value_z, float value_w) {
    this.u_color_handle =
        this.u_color_handle != -1 ? this.u_color_handle : getUniform("u_color");
    android.opengl.GLES20.glUniform4f(this.u_color_handle, value_x, value_y, value_z, value_w);
  }

  @Override
  public void onHandlesInvalid() {
    u_hardness_handle = -1;
    u_color_handle = -1;
  }

  /**
   * Distance from the center is doubled, so hardness 0.5 keeps full color out to 0.25 in texture
   * units and fades to zero at 0.5; it must stay below 1 so smoothstep's edges differ.
   */
  public void setUniformHardness(float value_x) {
    this.u_hardness_handle =
        this.u_hardness_handle != -1 ? this.u_hardness_handle : getUniform("u_hardness");
    android.opengl.GLES20.glUniform1f(this.u_hardness_handle, value_x);
  }

  public void setUniformColor(@Size(4L) float[] values) {
    this.u_color_handle =
        this.u_color_handle != -1 ? this.u_color_handle : getUniform("u_color");
    android.opengl.GLES20.glUniform4fv(this.u_color_handle, 1, values, 0);
  }

  /**
   * Every channel, alpha included, is scaled by the fade; adding nrand / 255 before flooring
   * dithers, so a centered channel of 0.5 becomes 127.5 + n and floors to 127 or 128.
   */
  public GlProgramBase_RadialBrushFace() {
    super (
new GlVertexShader("attribute vec4 a_position;\nattribute vec4 a_texCoord;\n\nvarying highp vec2 v_texCoord;\n\nvoid main() {\n    gl_Position = a_position;\n    v_texCoord = a_texCoord.xy;\n}"),
new GlFragmentShader("precision highp float;\n\nuniform vec4 u_color;\nuniform float u_hardness;\nvarying highp vec2 v_texCoord;\n\n\nconst float gray_steps = 255.0;\nfloat nrand(vec2 n) {\n    return fract(sin(dot(n.xy, vec2(12.9898, 78.233))) * 43758.5453);\n}\n\nvoid main() {\n    float dist = smoothstep(u_hardness, 1.0, distance(v_texCoord, vec2(0.5, 0.5)) * 2.0);\n    vec4 color = u_color + vec4(nrand(v_texCoord) / gray_steps);\n    gl_FragColor = clamp(floor(color * (1.0 - dist) * gray_steps) / gray_steps, 0.0, 1.0);\n}")
    );

  }
}
