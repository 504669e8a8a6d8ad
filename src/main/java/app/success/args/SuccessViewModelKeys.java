/*
 * The static method here is keyString, not getKey; it returns one constant, and the private
 * constructor blocks instances.
 */
package app.success.args;

/**
 * Supplies SuccessViewModel's key for the Hilt view-model key set; the key is the view model's class name.
 */
public final class SuccessViewModelKeys {
  private SuccessViewModelKeys() {
  }

  public static String keyString() {
    return "com.zenvotro.zunucamera.ui.onboarding.signup.success.SuccessViewModel";
  }
}
