/*
 * Has no fields and no instances; callers read the constant through the static getKey method.
 */
package app.subscription;

/**
 * Supplies SubscriptionViewModel's key for the Hilt view-model key set; the key is the view model's class name.
 */
public final class SubscriptionViewModelKeys {
  private SubscriptionViewModelKeys() {
  }

  public static String getKey() {
    return "com.zenvotro.zunucamera.feature_subscription.SubscriptionViewModel";
  }
}
