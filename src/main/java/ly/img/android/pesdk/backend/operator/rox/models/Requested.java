/*
 * Read-only view of a request: the operation that answers it uses width and height to size its
 * output and the transformation to place image content in it.
 */
package ly.img.android.pesdk.backend.operator.rox.models;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.Transformation;

/** What an operation is asked to render: a region of the image, its output size, mode and transformation. */
public interface Requested {
  MultiRect getRegion();

  boolean isPreviewMode();

  /** Output width in pixels: the region width divided by the sampling. */
  int getWidth();

  /** Output height in pixels: the region height divided by the sampling. */
  int getHeight();

  float getSourceSample();

  /** Maps image coordinates to the pixels of the requested output. */
  Transformation getTransformation();
}
