/*
 * Two constants; e_2.a() walks them in this order, PESDK first.
 */
package ly.img.android;

/** The products whose licences {@link e_2} keeps apart. */
public enum i_2 {
  PESDK,
  VESDK
}
