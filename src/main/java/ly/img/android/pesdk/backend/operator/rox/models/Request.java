/*
 * Carries one render request: an operation fills a Request with the region, mode and sampling it
 * needs and passes it to its source, which reads it as Requested. Instances come from a static
 * pool via obtain and go back via recycle, after which the caller must not use them.
 */
package ly.img.android.pesdk.backend.operator.rox.models;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.Recyclable;
import ly.img.android.pesdk.backend.model.chunk.Recycler;
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark;
import ly.img.android.pesdk.backend.model.chunk.Transformation;

/** The pooled render request of the rox graph. */
public class Request implements RequestI, Requested, Recyclable {

  private static final Recycler<Request> RECYCLER = new Recycler<>(30, Request::new);

  /**
   * Both are permanent instances owned by this request; setters copy values into them rather than
   * keeping the caller's objects, so callers may recycle what they passed.
   */
  private final MultiRect region = MultiRect.permanent();
  private final Transformation transformation = Transformation.permanent();
  private boolean previewMode = false;
  private float sourceSample = 1f;
  private Recyclable alsoRecyclable;

  public static Request obtain() {
    return RECYCLER.obtain();
  }

  public static Request obtainIn(RecyclerMark mark) {
    return RECYCLER.obtainIn(mark);
  }

  /** A request for the source of an operation that answers [dependOn]: the same region, mode and sampling. */
  public static Request generateSourceRequest(Requested dependOn) {
    Request request = obtain();
    request.set(dependOn);
    return request;
  }

  /**
   * The transformation is copied as it is rather than recomputed, so the copy matches other
   * exactly, including its transformation.
   */
  public void set(Requested other) {
    region.set(other.getRegion());
    previewMode = other.isPreviewMode();
    sourceSample = other.getSourceSample();
    transformation.set(other.getTransformation());
  }

  @Override
  public MultiRect getRegion() {
    return region;
  }

  @Override
  public Request setRegion(MultiRect region) {
    this.region.set(region);
    updateTransformation();
    return this;
  }

  @Override
  public Request setRegionToRequest(MultiRect region) {
    return setRegion(region);
  }

  @Override
  public boolean isPreviewMode() {
    return previewMode;
  }

  public void setPreviewMode(boolean previewMode) {
    this.previewMode = previewMode;
  }

  @Override
  public Request setIsPreviewMode(boolean isPreviewMode) {
    this.previewMode = isPreviewMode;
    return this;
  }

  @Override
  public float getSourceSample() {
    return sourceSample;
  }

  @Override
  public void setSourceSample(float sourceSample) {
    this.sourceSample = sourceSample;
    updateTransformation();
  }

  @Override
  public Request setSourceSampling(float sourceSample) {
    setSourceSample(sourceSample);
    return this;
  }

  @Override
  public Request setSourceSampling(int sourceSample) {
    return setSourceSampling((float) sourceSample);
  }

  /**
   * Worked: a 1000 px wide region at sample 2 gives round(500) = 500; a 1 px region at sample 4
   * rounds 0.25 to 0, which max lifts to 1, so the size is never zero.
   */
  @Override
  public int getWidth() {
    return Math.max(1, Math.round(region.getWidth() / sourceSample));
  }

  @Override
  public int getHeight() {
    return Math.max(1, Math.round(region.getHeight() / sourceSample));
  }

  @Override
  public Transformation getTransformation() {
    return transformation;
  }

  /**
   * Image point (left, top) maps to (0, 0), then everything is divided by the sampling; e.g. with
   * region left 100 and sample 2, x 300 becomes (300 - 100) / 2 = 100.
   */
  private void updateTransformation() {
    transformation.setTranslate(-region.getLeft(), -region.getTop());
    transformation.postScale(1f / sourceSample, 1f / sourceSample);
  }

  @Override
  public Requested asRequested() {
    return this;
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
    region.setEmpty();
    transformation.reset();
    previewMode = false;
    sourceSample = 1f;
  }

  /**
   * Any Requested implementation compares equal when mode, sampling (by Float.compare, so NaN
   * equals NaN and 0 differs from -0), region and transformation all match.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Requested)) return false;
    Requested other = (Requested) o;
    return previewMode == other.isPreviewMode()
        && Float.compare(sourceSample, other.getSourceSample()) == 0
        && region.equals(other.getRegion())
        && transformation.equals(other.getTransformation());
  }

  /**
   * Only region and mode are hashed; equal requests share both, so the hash stays consistent with
   * equals.
   */
  @Override
  public int hashCode() {
    return 31 * region.hashCode() + (previewMode ? 1 : 0);
  }
}
