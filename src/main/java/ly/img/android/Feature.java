/*
 * Taken by IMGLYProduct.hasFeature and e_2.a, which check one constant at a time.
 */
package ly.img.android;

/** The editor features a licence can cover. */
public enum Feature {
  ADJUSTMENTS,
  AUDIO,
  BRUSH,
  COMPOSITION,
  FILTER,
  FOCUS,
  FRAME,
  OVERLAY,
  STICKER,
  TEXT,
  TEXT_DESIGN,
  TRANSFORM,
  TRIM
}
