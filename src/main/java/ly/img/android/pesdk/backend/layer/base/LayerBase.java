/*
 * Gives every layer its state handler, the editor's EditorShowState and the display density, all
 * fetched once at construction. Attach and detach register and unregister the layer as an event
 * listener, and calling either twice has no further effect. Activate and deactivate only flip the
 * flag that isEnabled reports. Most LayerI and UIOverlayDrawer callbacks are no-ops or fixed
 * answers for subclasses to override, while render and postInvalidateUi turn requests into state
 * calls.
 */
package ly.img.android.pesdk.backend.layer.base;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.views.UIOverlayDrawer;
import ly.img.android.pesdk.utils.TransformedMotionEvent;

/**
 * The base of every layer: it belongs to one editor (its StateHandler), receives that editor's events while
 * attached, knows the image rect on the stage and may draw UI over the preview.
 */
public abstract class LayerBase implements LayerI, UIOverlayDrawer {

  protected final StateHandler stateHandler;
  protected final EditorShowState showState;
  /** Pixels per dp. */
  protected final float uiDensity;
  /** The image on the stage. */
  protected final Rect imageRect = new Rect();

  /** The transformation from the image to the screen this layer's UI is drawn on. */
  protected Transformation imageToScreenUITransformation = Transformation.permanent();
  /** Whether the layer renders for an export, without a screen. */
  protected boolean isHeadlessRenderer = false;

  /**
   * Defaults: no UI drawn, not attached and not active.
   */
  private boolean willDrawUi = false;
  private boolean isAttached = false;
  private boolean isEnabled = false;

  public LayerBase(StateHandler stateHandler) {
    this.stateHandler = stateHandler;
    this.showState = stateHandler.getStateModel(EditorShowState.class);
    // Read once and kept for the layer's life.
    this.uiDensity = PESDK.getAppResource().getDisplayMetrics().density;
  }

  public StateHandler getStateHandler() {
    return stateHandler;
  }

  /** The app's resources. */
  public Resources getResources() {
    return PESDK.getAppResource();
  }

  @Override
  public boolean getWillDrawUi() {
    return willDrawUi;
  }

  /**
   * Returns the same flag as getWillDrawUi.
   */
  public boolean isWillDrawUi() {
    return willDrawUi;
  }

  public void setWillDrawUi(boolean willDrawUi) {
    this.willDrawUi = willDrawUi;
  }

  @Override
  public void onDrawUI(@NonNull Canvas canvas) {
  }

  /** Whether the layer is the one being edited. */
  public boolean isEnabled() {
    return isEnabled;
  }

  public boolean isAttached() {
    return isAttached;
  }

  /** Registers the layer for the editor's events. Returns whether it was attached now. */
  @Override
  public boolean onAttached() {
    // A second attach returns false and does not register the listener again.
    if (isAttached) return false;
    isAttached = true;
    stateHandler.registerSettingsEventListener(this);
    return true;
  }

  @Override
  public boolean onDetached() {
    // Detaching a layer that is not attached returns false without unregistering.
    if (!isAttached) return false;
    isAttached = false;
    stateHandler.unregisterSettingsEventListener(this);
    return true;
  }

  @Override
  public void onActivated() {
    isEnabled = true;
  }

  @Override
  public void onDeactivated() {
    isEnabled = false;
  }

  @Override
  public void onMotionEvent(@NonNull TransformedMotionEvent event) {
  }

  @Override
  public void onSizeChanged(int width, int height) {
  }

  @Override
  public boolean doRespondOnClick(@NonNull TransformedMotionEvent motionEvent) {
    // By default a layer never claims a touch.
    return false;
  }

  @Override
  public void setImageRect(@NonNull Rect rect) {
    // Copies the values, so later changes to the caller's rect do not reach the layer.
    imageRect.set(rect);
  }

  @Override
  public boolean isSelectable() {
    return false;
  }

  @Override
  public boolean isRelativeToCrop() {
    // Layers follow the crop unless they override this; PaintGlLayer and StickerGlLayer return
    // false.
    return true;
  }

  /** Asks the preview to draw the UI overlay again. */
  public void postInvalidateUi() {
    // Asks only for the overlay to be redrawn, not for the layers to render again.
    stateHandler.dispatchEvent(EditorShowState.Event.UI_OVERLAY_INVALID);
  }

  /** The frame just drawn lacks this layer's content: asks for another one. */
  protected void flagAsIncomplete() {
    // Calls render, so the request goes through LayerListSettings like any other.
    render();
  }

  /** Asks for a new render of the layers. */
  public void render() {
    // Looks up LayerListSettings on each call and marks the preview dirty instead of drawing here.
    stateHandler.getStateModel(LayerListSettings.class).callPreviewDirty();
  }
}
