/*
 * Returns a fixed string and keeps no state; the private constructor blocks instances, so getKey
 * is only called statically.
 */
package app.gallery.preview;

/**
 * Supplies GalleryViewModel's key for the Hilt view-model key set; the key is the view model's class name.
 */
public final class GalleryViewModelKeys {
  private GalleryViewModelKeys() {
  }

  public static String getKey() {
    return "com.zenvotro.zunucamera.ui.gallery.GalleryViewModel";
  }
}
