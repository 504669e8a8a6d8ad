/*
 * Keeps no state and allows no instances; its single static method returns one fixed string,
 * identical on each call.
 */
package app.passkey;

/**
 * Supplies EnterPasskeyViewModel's key for the Hilt view-model key set; the key is the view model's class name.
 */
public final class PasskeyViewModelKeys {
  private PasskeyViewModelKeys() {
  }

  public static String getKey() {
    return "com.zenvotro.zunucamera.ui.onboarding.passkey.enter_passkey.EnterPasskeyViewModel";
  }
}
