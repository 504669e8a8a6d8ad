// Stand-in for the GL engine's GlProgram (a renderer is not rebuilt). No GLSL runs: a program that draws
// copies the texture bound to the first texture unit into the frame buffer that is recording
// (GlFrameBufferTexture), over the destination that the enabled shape gives, so that what the operations
// decide reaches the output.
package ly.img.android.opengl.canvas;

import android.graphics.RectF;
import android.opengl.GLES20;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.opengl.textures.GlVirtualMipMapTexture;

public abstract class GlProgram extends GlObject {

  /** The texture units, as GL keeps them per context (the thread that draws): slot -> bound texture. */
  private static final ThreadLocal<Map<Integer, GlTexture>> textureSlots = ThreadLocal.withInitial(HashMap::new);

  private final GlVertexShader vertexShader;
  private final GlFragmentShader fragmentShader;
  private final Map<String, Integer> uniforms = new HashMap<>();
  private boolean useDynamicInput = false;

  public GlProgram(GlVertexShader vertexShader, GlFragmentShader fragmentShader) {
    this.vertexShader = vertexShader;
    this.fragmentShader = fragmentShader;
  }

  public static void bindToSlot(int slot, GlTexture texture) {
    textureSlots.get().put(slot, texture);
  }

  public void onHandlesInvalid() {
  }

  /** Whether the input sampler (`#INPUT_TYPE`) is an external (camera/video) texture. */
  public boolean getUseDynamicInput() {
    return useDynamicInput;
  }

  public void setUseDynamicInput(boolean useDynamicInput) {
    this.useDynamicInput = useDynamicInput;
  }

  public void setProgramConfig(boolean isExternalTexture) {
    setUseDynamicInput(isExternalTexture);
  }

  /** Sets the input as a virtual mip map of [virtualTextureCount] levels. */
  public void setProgramConfig(GlVirtualMipMapTexture.VirtualTextureType virtualTextureType, int virtualTextureCount) {
  }

  private final RectF chunk = new RectF();
  private float chunkTextureWidth = 0;

  /** Places the processed chunk [chunkRect] inside [worldRect] of a [width] x [height] texture. */
  public void setChunkWorldCords(RectF chunkRect, RectF worldRect, int width, int height) {
    chunk.set(chunkRect);
    chunkTextureWidth = width;
  }

  /** A length in image pixels (#ABSOLUTE) as pixels of the chunk's texture. */
  protected float convertAbsolute(float value) {
    return chunk.width() > 0 && chunkTextureWidth > 0 ? value * chunkTextureWidth / chunk.width() : value;
  }

  /** A length in image pixels (#RELATIVE) as a fraction of the chunk's width. */
  protected float convertRelative(float value) {
    return chunk.width() > 0 ? value / chunk.width() : value;
  }

  /** A point in image pixels (#RELATIVE) as a position relative to the chunk (0..1). */
  protected float[] convertRelative(float x, float y) {
    if (chunk.width() <= 0 || chunk.height() <= 0) return new float[] {x, y};
    return new float[] {(x - chunk.left) / chunk.width(), (y - chunk.top) / chunk.height()};
  }

  /** A handle for the uniform [name], the same for the same name. */
  public int getUniform(String name) {
    Integer handle = uniforms.get(name);
    if (handle == null) {
      handle = uniforms.size() + 1;
      uniforms.put(name, handle);
    }
    return handle;
  }

  public void use() {
  }

  /** Draws the program's input over the whole viewport of the frame buffer that is recording. */
  public void blitToViewPort() {
    drawInput(null);
  }

  /** Draws the texture of the first texture unit into [destination] (viewport fractions; null = all). */
  void drawInput(RectF destination) {
    GlTexture source = textureSlots.get().get(GLES20.GL_TEXTURE0);
    if (source != null) {
      GlFrameBufferTexture.drawIntoRecording(source, destination);
    }
  }

  @Override
  public void onRelease() {
    uniforms.clear();
    onHandlesInvalid();
  }
}
