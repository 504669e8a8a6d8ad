/*
 * Builder side of a request: setters return the request so calls can be chained, and asRequested
 * gives the view handed to the source operation.
 */
package ly.img.android.pesdk.backend.operator.rox.models;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;

/** A render request that an operation hands to its predecessor: the region it needs, in which mode and sampling. */
public interface RequestI {
  MultiRect getRegion();

  RequestI setRegion(MultiRect region);

  /** Requests the given region, keeping the sampling. */
  RequestI setRegionToRequest(MultiRect region);

  boolean isPreviewMode();

  RequestI setIsPreviewMode(boolean isPreviewMode);

  float getSourceSample();

  void setSourceSample(float sourceSample);

  RequestI setSourceSampling(float sourceSample);

  RequestI setSourceSampling(int sourceSample);

  /** The request as seen by the operation that answers it. */
  Requested asRequested();

  /**
   * After recycle the request must not be used, as the pool may hand it out again.
   */
  void recycle();
}
