/*
 * Keeps the geometry the preview draws with and announces changes to it as events. setPreviewSize
 * sets the stage. fitImageToStage derives a scale and two centres from the crop rect and the
 * visible stage and passes them to setTransformation, which rebuilds the world transformation and
 * then recomputes the image rect. Source, crop and rotation changes all end in such a fit, so the
 * image is recentred after each of them. The rest is flags that readers poll or follow through
 * events: readiness, canvas mode, transparency, closing and the attached preview view.
 */
package ly.img.android.pesdk.backend.model.state;

import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.R;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import ly.img.android.pesdk.backend.operator.rox.RoxOperation;
import ly.img.android.pesdk.backend.views.GlGround;
import ly.img.android.pesdk.utils.ResourceUtils;

/**
 * What the editor's stage shows: the stage size, the part the tool panels leave visible, and the
 * world transformation that maps image coordinates (the crop space of TransformSettings) onto the
 * stage. The image rect is the crop rect on the stage. Size and source changes fit it from the
 * worker thread, so what reads or writes the world transformation holds this state's lock.
 */
public class EditorShowState extends ImglyState {

  public static final class Event {
    private Event() {}

    private static final String CLASS = "EditorShowState";
    public static final String IS_READY = CLASS + ".IS_READY";
    public static final String CHANGE_SIZE = CLASS + ".CHANGE_SIZE";
    public static final String IMAGE_RECT = CLASS + ".IMAGE_RECT";
    public static final String TRANSFORMATION = CLASS + ".TRANSFORMATION";
    public static final String STAGE_OVERLAP = CLASS + ".STAGE_OVERLAP";
    public static final String CANVAS_MODE = CLASS + ".CANVAS_MODE";
    public static final String PREVIEW_DIRTY = CLASS + ".PREVIEW_DIRTY";
    public static final String PREVIEW_IS_READY = CLASS + ".PREVIEW_IS_READY";
    public static final String UI_OVERLAY_INVALID = CLASS + ".UI_OVERLAY_INVALID";
    public static final String LAYER_TOUCH_START = CLASS + ".LAYER_TOUCH_START";
    public static final String LAYER_TOUCH_END = CLASS + ".LAYER_TOUCH_END";
    public static final String LAYER_DOUBLE_TAPPED = CLASS + ".LAYER_DOUBLE_TAPPED";
    public static final String CANCELED_LAYER_EVENT = CLASS + ".CANCELED_LAYER_EVENT";
  }

  /** Canvas mode flags, as the preview reads them: move with one finger, pinch, click, double click. */
  public static final int CANVAS_MODE_MOVE = 1;
  public static final int CANVAS_MODE_PINCH = 2;
  public static final int CANVAS_MODE_CLICK = 4;
  public static final int CANVAS_MODE_DOUBLE_CLICK = 8;
  /**
   * Each mode is one bit, so modes combine with |. The default is 4 | 8 = 12, which allows clicks
   * and double clicks but neither moving nor pinching.
   */
  public static final int DEFAULT_CANVAS_MODE = CANVAS_MODE_CLICK | CANVAS_MODE_DOUBLE_CLICK;

  /**
   * In the view's pixels, including its x and y offset; getRealStageRect hands out copies, so
   * callers can't change it.
   */
  private final Rect stage = new Rect();
  private int stageBottomCut = 0;
  /**
   * Changed only in place, inside synchronized methods; code outside this class works on copies
   * from obtainWorldTransformation.
   */
  private final Transformation worldTransformation = Transformation.permanent();
  private float scale = 1f;
  /**
   * The rounded rect decides whether IMAGE_RECT fires. imageRectF keeps the unrounded floats and
   * is refreshed on every transformation.
   */
  private final Rect imageRect = new Rect();
  private final RectF imageRectF = new RectF();
  private int canvasMode = DEFAULT_CANVAS_MODE;
  private boolean isReady = false;
  private boolean isPreviewReady = false;
  private boolean outputWithTransparency = false;

  public EditorShowState() {
    super();
  }

  /** The view's stage; the first size makes the editor ready. */
  public void setPreviewSize(int x, int y, int width, int height) {
    // Right and bottom are the offset plus the size: x=10 and width=100 give a stage from 10 to
    // 110.
    stage.set(x, y, x + width, y + height);
    dispatchEvent(Event.CHANGE_SIZE);
    // IS_READY fires once, on the first non-empty size. CHANGE_SIZE fires on every call before it,
    // even for a zero size.
    if (!isReady && width > 0 && height > 0) {
      isReady = true;
      dispatchEvent(Event.IS_READY);
    }
  }

  public boolean isReady() {
    return isReady;
  }

  @NonNull
  public Rect getRealStageRect() {
    return new Rect(stage);
  }

  public int getStageWidth() {
    return stage.width();
  }

  public int getStageHeight() {
    return stage.height();
  }

  /** The part of the stage below which tool panels cover it. */
  public void setStageBottomCut(int overlap) {
    if (stageBottomCut != overlap) {
      stageBottomCut = overlap;
      dispatchEvent(Event.STAGE_OVERLAP);
    }
  }

  /** The stage less the covered bottom, into out. */
  @NonNull
  public MultiRect getVisibleStage(@NonNull MultiRect out) {
    // Math.max keeps the bottom from rising above the top. A 500 px tall stage at top 0 with a 600
    // px cut gives an empty rect, not an inverted one.
    out.set(stage.left, stage.top, stage.right, Math.max(stage.top, stage.bottom - stageBottomCut));
    return out;
  }

  public float getScale() {
    return scale;
  }

  /** Scales the image by scale about the image point imagePos and puts that point at the stage point screenPos. */
  public synchronized void setTransformation(float scale, float[] imagePos, float[] screenPos) {
    // Order matters: moving imagePos to the origin first makes the scale act about that point, and
    // the last shift places it at screenPos. With scale 2, imagePos (50,50) and screenPos
    // (300,400), the image point (60,50) lands at (320,400).
    this.scale = scale;
    worldTransformation.reset();
    worldTransformation.postTranslate(-imagePos[0], -imagePos[1]);
    worldTransformation.postScale(scale, scale);
    worldTransformation.postTranslate(screenPos[0], screenPos[1]);
    // The image rect is recomputed after TRANSFORMATION is dispatched; IMAGE_RECT follows only if
    // the rounded rect changed.
    dispatchEvent(Event.TRANSFORMATION);
    updateImageRect();
  }

  /** A copy of the world transformation (image to stage); the caller recycles it. */
  @NonNull
  public synchronized Transformation obtainWorldTransformation() {
    // Taken from the pool, so callers never hold the live object, which only synchronized code
    // touches.
    Transformation transformation = Transformation.obtain();
    transformation.set(worldTransformation);
    return transformation;
  }

  /** Fits the whole crop rect into the visible stage. */
  public void fitImageToStage(boolean animated) {
    // The crop rect comes from TransformSettings and is recycled here, after the fit, because the
    // overload only reads it.
    MultiRect cropRect = getStateModel(TransformSettings.class).obtainCropRect();
    fitImageToStage(cropRect, animated);
    cropRect.recycle();
  }

  public synchronized void fitImageToStage(@NonNull MultiRect cropRect, boolean animated) {
    MultiRect visible = getVisibleStage(MultiRect.obtain());
    // With an empty crop or an empty visible stage nothing changes and the old transformation
    // stays; this also keeps the division below from dividing by zero.
    if (cropRect.width() > 0 && cropRect.height() > 0 && visible.width() > 0 && visible.height() > 0) {
      // The smaller ratio makes the whole crop fit. A 2000×1000 crop in a 1000×800 visible stage
      // gives min(0.5, 0.8) = 0.5, so the image fills the width and is centred vertically.
      float fitScale = Math.min(visible.width() / cropRect.width(), visible.height() / cropRect.height());
      setTransformation(fitScale,
          new float[]{cropRect.centerX(), cropRect.centerY()},
          new float[]{visible.centerX(), visible.centerY()});
    }
    visible.recycle();
  }

  private void updateImageRect() {
    MultiRect cropRect = getStateModel(TransformSettings.class).obtainCropRect();
    // Maps the crop rect's corners into stage coordinates in place; this needs the world
    // transformation, so it runs only from inside setTransformation.
    worldTransformation.mapRect(cropRect);
    // Rounded to whole pixels, so moves under half a pixel send no IMAGE_RECT.
    Rect rounded = new Rect(Math.round(cropRect.getLeft()), Math.round(cropRect.getTop()), Math.round(cropRect.getRight()), Math.round(cropRect.getBottom()));
    imageRectF.set(cropRect);
    cropRect.recycle();
    if (!rounded.equals(imageRect)) {
      imageRect.set(rounded);
      dispatchEvent(Event.IMAGE_RECT);
    }
  }

  /** The crop rect on the stage. */
  @NonNull
  public Rect getImageRect() {
    // The live field, not a copy; the next transformation changes it.
    return imageRect;
  }

  @NonNull
  public RectF getImageRectF() {
    return imageRectF;
  }

  /** The part of the image (in image coordinates) that the visible stage shows through the transformation. */
  @NonNull
  public MultiRect getVisibleImageRegion(@NonNull Transformation transformation, @NonNull MultiRect out) {
    // The visible stage goes in as stage pixels and is mapped back through the inverse into image
    // coordinates. out holds the stage rect in between and the result at the end.
    getVisibleStage(out);
    Transformation inverted = transformation.obtainInverted();
    inverted.mapRect(out);
    inverted.recycle();
    return out;
  }

  @NonNull
  public synchronized MultiRect getVisibleImageRegion(@NonNull MultiRect out) {
    // The lock keeps the world transformation from changing while its inverse is taken.
    return getVisibleImageRegion(worldTransformation, out);
  }

  @NonNull
  public synchronized MultiRect obtainVisibleImageRegion() {
    return getVisibleImageRegion(worldTransformation, MultiRect.obtain());
  }

  /** The crop region in image coordinates, into out. */
  @NonNull
  public MultiRect getCropRegion(@NonNull MultiRect out) {
    return getStateModel(TransformSettings.class).getCropRect(out);
  }

  /** A new source size: the crop space takes it (its own main-thread call may come later) and is fitted to the stage again. */
  public void invalidateImageRect(LoadState loadState) {
    // Nothing happens for a null load state or before its source info is ready. TransformSettings
    // takes the new size first because the fit reads its crop rect.
    if (loadState != null && loadState.isSourceInfoReady()) {
      getStateModel(TransformSettings.class).onImageRectChanged(loadState);
      fitImageToStage(false);
    }
  }

  /** The crop changed by a revert: fitted to the stage again. */
  public void invalidateCrop() {
    fitImageToStage(false);
  }

  public void onImageRotationChanged(TransformSettings transformSettings) {
    fitImageToStage(false);
  }

  public void setCanvasMode(int canvasMode) {
    if (this.canvasMode != canvasMode) {
      this.canvasMode = canvasMode;
      dispatchEvent(Event.CANVAS_MODE);
    }
  }

  public int getCanvasMode() {
    return canvasMode;
  }

  /**
   * Every bit of flag must be set: with the default 12, hasCanvasMode(4) is true and
   * hasCanvasMode(4 | 1) is false.
   */
  public boolean hasCanvasMode(int flag) {
    return (canvasMode & flag) == flag;
  }

  public void notifyLayerTouchStart() {
    dispatchEvent(Event.LAYER_TOUCH_START);
  }

  public void notifyLayerTouchEnd() {
    dispatchEvent(Event.LAYER_TOUCH_END);
  }

  public void notifyLayerDoubleTapped() {
    dispatchEvent(Event.LAYER_DOUBLE_TAPPED);
  }

  public void notifyCanceledLayerEvent() {
    dispatchEvent(Event.CANCELED_LAYER_EVENT);
  }

  /** The preview drew its first frame. */
  public void glPreviewRendered() {
    // Only the first frame dispatches PREVIEW_IS_READY; later frames do nothing.
    if (!isPreviewReady) {
      isPreviewReady = true;
      dispatchEvent(Event.PREVIEW_IS_READY);
    }
  }

  public boolean isPreviewReady() {
    return isPreviewReady;
  }

  /** Whether the result has transparent parts (e.g. a removed background). */
  public void transparencyChanged(boolean hasTransparency) {
    // PREVIEW_DIRTY fires only when the flag flips, not on every call.
    if (outputWithTransparency != hasTransparency) {
      outputWithTransparency = hasTransparency;
      dispatchEvent(Event.PREVIEW_DIRTY);
    }
  }

  public boolean outputWithTransparency() {
    return outputWithTransparency;
  }

  /** The preview view that shows this editor, while one is attached. */
  private GlGround currentPreviewDisplay;
  private boolean isForeground = true;
  private Class<? extends RoxOperation>[] roxOperationClasses;

  @Nullable
  public GlGround getCurrentPreviewDisplay() {
    return currentPreviewDisplay;
  }

  public void setCurrentPreviewDisplay(@Nullable GlGround display) {
    currentPreviewDisplay = display;
  }

  /** Whether the editor's screen is in the foreground (nothing in the editor moves it to the background yet). */
  public boolean isForeground() {
    return isForeground;
  }

  private boolean isFinishingNow = false;

  /** Whether the editor's screen is closing (its activity sets it as it finishes). */
  public boolean isFinishingNow() {
    return isFinishingNow;
  }

  public void setFinishingNow(boolean finishingNow) {
    isFinishingNow = finishingNow;
  }

  private boolean isPausedForPermissionRequest = false;

  /** The editor's screen is paused while a permission request it sent is shown. */
  public void setPausedForPermissionRequest(boolean paused) {
    isPausedForPermissionRequest = paused;
  }

  /** The operations of the preview, in order, as R.array.imgly_operator_stack lists them. */
  public Class<? extends RoxOperation>[] getRoxOperationClasses() {
    // Loaded from the resource array on first use and kept for later calls.
    if (roxOperationClasses == null) {
      roxOperationClasses = ResourceUtils.recursiveClassArrayLoad(R.array.imgly_operator_stack, RoxOperation.class);
    }
    return roxOperationClasses;
  }
}
