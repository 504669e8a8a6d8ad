package ly.img.android.pesdk.backend.text;

/**
 * Resource class for R.
 */
public final class TextResources {
  /**
   * Empty holder; the private constructor prevents instances.
   */
  private TextResources() {
  }

}
