/*
 * Returns a literal class name, so moving or renaming the view model leaves this string unchanged.
 */
package app.device;

/**
 * Supplies DevicesViewModel's key for the Hilt view-model key set; the key is the view model's class name.
 */
public final class ViewModelKeys {
  private ViewModelKeys() {
  }

  public static String getKey() {
    return "com.zenvotro.zunucamera.ui.device.DevicesViewModel";
  }
}
