/*
 * Picks which pair of sides spans the full length; CustomPatchLayoutVerticalInside handles the
 * VerticalInside choice.
 */
package ly.img.android.pesdk.backend.frame;

/**
 * Which sides of a custom patch frame run the full length: the top and bottom rows inside
 * (HorizontalInside) or the left and right columns (VerticalInside). Stored by ordinal.
 */
public enum FrameLayoutMode {
  HorizontalInside,
  VerticalInside
}
