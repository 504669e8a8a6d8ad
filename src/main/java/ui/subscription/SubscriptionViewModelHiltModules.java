/*
 * Registers SubscriptionViewModel with Hilt's view-model lookup through two modules that must use
 * the same string. BindsModule puts the injected view model into the HiltViewModelMap under its
 * fully qualified class name. KeyModule adds that same name to the key set that Hilt's factory
 * checks before it looks in the map.
 */
package ui.subscription;

import androidx.lifecycle.ViewModel;

import com.zenvotro.zunucamera.feature_subscription.SubscriptionViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers SubscriptionViewModel for view-model lookup, keyed by its class name.
 */
@OriginatingElement(topLevelClass = SubscriptionViewModel.class)
public final class SubscriptionViewModelHiltModules {
  /**
   * The private constructor keeps the outer class from being instantiated; it only groups the two
   * nested modules.
   */
  private SubscriptionViewModelHiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * The abstract method needs no body, because Dagger hands the constructor-injected view model
     * out as a ViewModel. Its map key must match the string returned by KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("com.zenvotro.zunucamera.feature_subscription.SubscriptionViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(SubscriptionViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // If this string differs from the map key above, the factory would accept the class but find
      // no binding for it.
      return "com.zenvotro.zunucamera.feature_subscription.SubscriptionViewModel";
    }
  }
}
