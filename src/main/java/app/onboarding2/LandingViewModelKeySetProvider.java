/*
 * Supplies LandingViewModel's fully qualified class name as a key-set entry. Both get() and
 * getKeySetName() return the constant through keySetName(), which passes it through a not-null
 * check. create() always returns one shared instance held in InstanceHolder.
 */
package app.onboarding2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LandingViewModelKeySetProvider implements Factory {
  public LandingViewModelKeySetProvider() {
  }

  public static LandingViewModelKeySetProvider create() {
    return InstanceHolder.getInstance();
  }

  public static String keySetName() {
    return Preconditions.checkNotNullFromProvides("com.zenvotro.zunucamera.ui.onboarding.landing.LandingViewModel");
  }

  public String getKeySetName() {
    return keySetName();
  }

  @Override
  public Object get() {
    return keySetName();
  }

  /**
   * Used only by InstanceHolder to build the shared instance. The int argument is ignored.
   */
  public LandingViewModelKeySetProvider(int i) {
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first used, so the shared instance is created on the first
     * create() call.
     */
    public static final LandingViewModelKeySetProvider INSTANCE = new LandingViewModelKeySetProvider(0);

    public static LandingViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
