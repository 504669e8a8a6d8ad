/*
 * Holds what an operation produced: it is written through ResultI and read by the next operation
 * through SourceResultI, both views being this same object. Instances come from a pool, and reset
 * drops the texture reference and marks the result complete again.
 */
package ly.img.android.pesdk.backend.operator.rox.models;

import android.graphics.Bitmap;

import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.model.chunk.Recyclable;
import ly.img.android.pesdk.backend.model.chunk.Recycler;

/** The pooled answer of an operation: a texture (or none) and whether it is complete. */
public class RequestResult implements ResultI, SourceResultI, Recyclable {

  private static final Recycler<RequestResult> RECYCLER = new Recycler<>(30, RequestResult::new);

  private GlTexture texture;
  /**
   * A new or reset result counts as complete until setComplete(false) is called.
   */
  private boolean complete = true;
  private Recyclable alsoRecyclable;

  public static RequestResult obtain() {
    return RECYCLER.obtain();
  }

  /**
   * Shares other's texture instead of copying it, so both results point to the same GL texture;
   * alsoRecyclable is left as it was.
   */
  public void set(RequestResult other) {
    texture = other.texture;
    complete = other.complete;
  }

  public boolean isEmpty() {
    return texture == null;
  }

  @Override
  public void setResult(GlTexture texture) {
    this.texture = texture;
  }

  @Override
  public void setComplete(boolean complete) {
    this.complete = complete;
  }

  /** This result as a source: with no texture it is a source of type None. */
  @Override
  public SourceResultI asSourceResult() {
    return this;
  }

  @Override
  public Type getNativeType() {
    return texture == null ? Type.None : Type.Texture;
  }

  @Override
  public boolean isComplete() {
    return complete;
  }

  @Override
  public GlTexture asGlTexture() {
    // An empty result throws here instead of returning null; check isEmpty or getNativeType first.
    if (texture == null) throw new IllegalStateException("Result has no texture");
    return texture;
  }

  @Override
  public Bitmap asBitmap() {
    GlTexture texture = asGlTexture();
    // A frame-buffer texture can be read back directly; any other texture is first drawn into a
    // temporary frame buffer of the same size, whose GL resources are released in finally even if
    // the readback fails.
    if (texture instanceof GlFrameBufferTexture) {
      return ((GlFrameBufferTexture) texture).copyToBitmap();
    }
    GlFrameBufferTexture copy = new GlFrameBufferTexture(texture.getWidth(), texture.getHeight());
    try {
      copy.copyFrom(texture, texture.getWidth(), texture.getHeight());
      return copy.copyToBitmap();
    } finally {
      copy.releaseGlContext();
    }
  }

  @Override
  public Recyclable getAlsoRecyclable() {
    return alsoRecyclable;
  }

  @Override
  public void setAlsoRecyclable(Recyclable recyclable) {
    alsoRecyclable = recyclable;
  }

  @Override
  public void recycle() {
    RECYCLER.recycle(this);
  }

  @Override
  public void onRecycle() {
  }

  @Override
  public void reset() {
    texture = null;
    complete = true;
  }
}
