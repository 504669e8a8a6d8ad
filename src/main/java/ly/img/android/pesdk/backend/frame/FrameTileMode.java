/*
 * Two fill strategies; since values are stored by ordinal, reordering the constants changes what
 * stored values mean.
 */
package ly.img.android.pesdk.backend.frame;

/** How the middle image of a frame side fills its area: repeated tiles or one stretched image. Stored by ordinal. */
public enum FrameTileMode {
  Repeat,
  Stretch
}
