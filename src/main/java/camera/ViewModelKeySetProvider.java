/*
 * Gives a constant key string; the private constructor leaves only the static method.
 */
package camera;

/**
 * Supplies CameraViewModel's key for the Hilt view-model key set; the key is the view model's class name.
 */
public final class ViewModelKeySetProvider {
  private ViewModelKeySetProvider() {
  }

  public static String provideKey() {
    return "com.zenvotro.zunucamera.ui.camera.CameraViewModel";
  }
}
