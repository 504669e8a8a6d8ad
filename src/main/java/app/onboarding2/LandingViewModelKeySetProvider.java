package app.onboarding2;

import inject.DaggerGenerated;
import inject.KeySetProvider;
import inject.ScopeMetadata;
import inject.MapKeys;
import inject.QualifierMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LandingViewModelKeySetProvider implements KeySetProvider {
  public LandingViewModelKeySetProvider() {
  }

  /**
   * Always returns the single shared instance from InstanceHolder.
   */
  public static LandingViewModelKeySetProvider create() {
    return InstanceHolder.getInstance();
  }

  public static String keySetName() {
    return MapKeys.keyFor("com.zenvotro.zunucamera.ui.onboarding.landing.LandingViewModel");
  }

  public String getKeySetName() {
    return keySetName();
  }

  @Override
  public Object get() {
    // Returns the key string, not a set.
    return keySetName();
  }

  public LandingViewModelKeySetProvider(int i) {
  }

  /**
   * The JVM initializes this holder on its first use, so INSTANCE is created lazily.
   */
  public static final class InstanceHolder {
    public static final LandingViewModelKeySetProvider INSTANCE = new LandingViewModelKeySetProvider(0);

    public static LandingViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
