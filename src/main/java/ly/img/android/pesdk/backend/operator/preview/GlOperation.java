package ly.img.android.pesdk.backend.operator.preview;

import ly.img.android.pesdk.annotations.Dirty;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * Base class of a chain of GL operations, where the result texture of one operation
 * can be passed on as the source texture of the next one.
 */
public abstract class GlOperation extends GlObject {
  /**
   * Is the operation dirty an need to be recalculated
   */
  private volatile boolean isDirty, hasDirtyRedrawRequest;
  /**
   * Starts dirty so the first render counts as a source change.
   */
  private volatile boolean isSourceDirty = true;

  private Callback callback;
  protected boolean needSetup = true;

  /**
   * -1 never equals the handle 0 used for a null source, so even a first render with no texture
   * registers a change.
   */
  private int lastSourceTextureHandle = -1;
  private long lastSourceTextureChangeCount = -1;

  protected int stageWidth, stageHeight;

  /**
   * Default Constructor of a gl operation
   */
  public GlOperation() {
    // New operations start dirty so the first render always draws.
    isDirty = true;
    hasDirtyRedrawRequest = true;
  }

  /**
   * Binds the settings this operation reads from the given state handler.
   *
   * @param stateHandler the state handler to read the settings from
   */
  public abstract void bindStateHandler(StateHandler stateHandler);

  /**
   * This will call the doOperation method and do all checks to catch the source texture changes
   *
   * @param sourceTexture the source texture
   * @return the result texture object
   */
  public GlTexture render(@Nullable GlTexture sourceTexture) {
    // GL objects are created lazily on the first render, and again after onRelease.
    if (needSetup) {
      glSetup();
      needSetup = false;
    }

    // A null source maps to handle 0 and change count 0.
    final int textureHandle = sourceTexture != null ? sourceTexture.getTextureHandle() : 0;
    final long textChangeCount = sourceTexture == null ? 0 : sourceTexture.getChangeCount();

    // A different texture, or the same texture with new content, both force a recalculation.
    if (lastSourceTextureChangeCount != textChangeCount || lastSourceTextureHandle != textureHandle) {
      lastSourceTextureHandle = textureHandle;
      lastSourceTextureChangeCount = textChangeCount;

      isSourceDirty = true;
      isDirty = true;
    }
    return doOperation(sourceTexture);
  }

  /**
   * Do the real work of the operation. Shall handle all Opengl calls which are needed to apply
   * some effect on them given texture.<br>
   * You are allowed to alter the source texture but have to keep in mind all changes will have
   * some effects to all operations which are in the list after this operation.
   *
   * @param texture The source texture
   * @return the output texture which is input for the next operation, or final of the whole list.
   * @see GlOperation#render(GlTexture)
   */
  @Nullable
  public abstract GlTexture doOperation(GlTexture texture);

  /**
   * Called at the first run of the render method, and again after a release.
   * It handles all GL setup which is needed for the operation.
   *
   * @see GlOperation#render(GlTexture)
   */
  public abstract void glSetup();

  /**
   * Call this if the rendering of an operation need to be redone with something in it was changed.
   */
  @Dirty
  public void flagAsDirty() {
    // Records that a dirty flag arrived while a recalculation was already pending.
    hasDirtyRedrawRequest |= isDirty;
    isDirty = true;
    // Local copy, so a callback cleared by onRelease between the check and the call cannot be
    // dereferenced as null.
    Callback callback = this.callback;
    if (callback != null) {
      callback.onDirtyFlag(this);
    }
  }

  /**
   * Sets the stage size used by the operation.
   *
   * @param stageWidth  the last stage width.
   * @param stageHeight the last stage height.
   */
  public void setSize(int stageWidth, int stageHeight) {
    this.stageWidth = stageWidth;
    this.stageHeight = stageHeight;
  }

  public boolean isDirty() {
    return isDirty;
  }

  /**
   * Set the callback which is invoked if an operation is set to dirty.
   * @param callback The callback which is executed of a operation is flagged as dirty.
   */
  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  /**
   * Drops the callback and requests a new GL setup on the next render.
   */
  @Override
  public void onRelease() {
    // Forces glSetup to run again on the next render.
    this.callback = null;
    needSetup = true;
  }

  @Override
  @NonNull
  public String toString() {
    String id = getClass().getName();
    return "GlOperation{" + "id=" + id + '}';
  }

  public interface Callback {
    void onDirtyFlag(GlOperation operation);
  }
}
