// Stand-in for the GL engine's GlTexture (a renderer is not rebuilt). A texture's pixels are an
// android.graphics.Bitmap (null = nothing uploaded); binding puts it on a texture unit of the stand-in's
// context, where a drawing GlProgram reads it.
package ly.img.android.opengl.textures;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.opengl.canvas.GlProgram;

public class GlTexture extends GlObject {

  /** The largest texture side the stand-in context takes. */
  public static final int maxTextureSize = 4096;

  private static int nextHandle = 1;

  private final int textureTarget;
  protected Bitmap pixels;
  private int textureHandle = -1;
  private long changeCount = 0;
  protected int upScaleFiltering = GLES20.GL_LINEAR;
  protected int downScaleFiltering = GLES20.GL_LINEAR;
  protected int horizontalWrap = GLES20.GL_CLAMP_TO_EDGE;
  protected int verticalWrap = GLES20.GL_CLAMP_TO_EDGE;

  public GlTexture() {
    this(GLES20.GL_TEXTURE_2D);
  }

  public GlTexture(int textureTarget) {
    this.textureTarget = textureTarget;
  }

  public static int getMaxTextureSize() {
    return maxTextureSize;
  }

  public static int getMaxFrameBufferSize() {
    return maxTextureSize;
  }

  public int getTextureTarget() {
    return textureTarget;
  }

  /** The pixels of this texture, or null when nothing is uploaded. */
  public Bitmap getBitmap() {
    return pixels;
  }

  public int getTextureWidth() {
    return pixels != null ? pixels.getWidth() : 0;
  }

  public int getTextureHeight() {
    return pixels != null ? pixels.getHeight() : 0;
  }

  public int getWidth() {
    return getTextureWidth();
  }

  public int getHeight() {
    return getTextureHeight();
  }

  public int getTextureHandle() {
    return textureHandle;
  }

  public long getChangeCount() {
    return changeCount;
  }

  public boolean isExternalTexture() {
    return false;
  }

  public void setBehave(int filter) {
    setBehave(filter, filter, horizontalWrap, verticalWrap);
  }

  public void setBehave(int filter, int wrap) {
    setBehave(filter, filter, wrap, wrap);
  }

  public void setBehave(int minFilter, int magFilter, int wrap) {
    setBehave(minFilter, magFilter, wrap, wrap);
  }

  /** Keeps the sampling behaviour (the stand-in context samples nothing). */
  public void setBehave(int minFilter, int magFilter, int horizontalWrap, int verticalWrap) {
    this.downScaleFiltering = minFilter;
    this.upScaleFiltering = magFilter;
    this.horizontalWrap = horizontalWrap;
    this.verticalWrap = verticalWrap;
  }

  /** Gives the texture its handle on first use. */
  public void attach() {
    if (textureHandle == -1) {
      textureHandle = nextHandle++;
      onAttach(textureHandle);
    }
  }

  protected void onAttach(int handle) {
  }

  /** Marks the pixels as changed. */
  protected void textureChanged() {
    changeCount++;
  }

  public boolean updateTexture() {
    return pixels != null;
  }

  /** Puts this texture on texture unit [slot] of the context and points [uniform] at it. */
  public void bindTexture(int uniform, int slot) {
    bindTexture(slot);
  }

  public int bindTexture(int slot) {
    attach();
    GlProgram.bindToSlot(slot, this);
    return slot - GLES20.GL_TEXTURE0;
  }

  /** Replaces the pixels by a copy of [bitmap]. */
  public void setBitmap(Bitmap bitmap) {
    this.pixels = bitmap.copy(Bitmap.Config.ARGB_8888, true);
    textureChanged();
  }

  @Override
  public void onRelease() {
    textureHandle = -1;
  }
}
