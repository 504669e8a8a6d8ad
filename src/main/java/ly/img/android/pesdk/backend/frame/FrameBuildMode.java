/*
 * Selects one of the two orientations a frame side can be built in.
 */
package ly.img.android.pesdk.backend.frame;

/** The direction a frame side's tiles run in. */
public enum FrameBuildMode {
  Horizontal,
  Vertical
}
