/*
 * Holds two constant licence asset paths; the private constructor keeps the class from being
 * instantiated elsewhere.
 */
package ly.img.android.sdk;

/** Where the editor looks for its licences: asset paths read by {@link ly.img.android.e_2}. */
public final class IMGLYConfig {
  public static final String pesdkLicensePath = "pesdk_license";
  public static final String vesdkLicensePath = "vesdk_license";

  private IMGLYConfig() {
  }
}
