/*
 * Offers only a static getKey that returns a constant; the private constructor prevents any
 * instance.
 */
package app.signup;

/**
 * Supplies SignUpViewModel's key for the Hilt view-model key set; the key is the view model's class name.
 */
public final class SignUpViewModelKeys {
  private SignUpViewModelKeys() {
  }

  public static String getKey() {
    return "com.zenvotro.zunucamera.ui.onboarding.signup.SignUpViewModel";
  }
}
