/*
 * Stateless holder with a private constructor; getKey always returns the same literal, so repeated
 * calls yield equal strings.
 */
package app.signin;

/**
 * Supplies SignInViewModel's key for the Hilt view-model key set; the key is the view model's class name.
 */
public final class SignInViewModelKeys {
  private SignInViewModelKeys() {
  }

  public static String getKey() {
    return "com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInViewModel";
  }
}
