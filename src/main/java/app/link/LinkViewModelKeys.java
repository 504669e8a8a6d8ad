/*
 * Holds no state: getKey returns the same fixed string on every call, and the private constructor
 * means callers use the class only statically.
 */
package app.link;

/**
 * Supplies LinkADeviceViewModel's key for the Hilt view-model key set; the key is the view model's class name.
 */
public final class LinkViewModelKeys {
  private LinkViewModelKeys() {
  }

  public static String getKey() {
    return "com.zenvotro.zunucamera.ui.link_a_device.LinkADeviceViewModel";
  }
}
