/*
 * Registers LandingViewModel with Hilt's view model machinery through two modules. The binding
 * module puts the view model into a map keyed by its fully qualified class name. The key module
 * adds the same name to a key set in the activity-retained component. The two strings must stay
 * identical for the key to match the binding.
 */
package app.onboarding2;

import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import dagger.hilt.InstallIn;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import androidx.lifecycle.ViewModel;

import com.zenvotro.zunucamera.ui.onboarding.landing.LandingViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.hilt.codegen.OriginatingElement;

/**
 * Generated module for Hilt binding the ViewModel.
 */
@OriginatingElement(
    topLevelClass = LandingViewModel.class
)
public final class LandingViewModelHiltModule {
  /**
   * Installed in ViewModelComponent, so the map entry resolves per view model instance.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class LandingViewModelBindingModule {
    @Binds
    @IntoMap
    @StringKey("com.zenvotro.zunucamera.ui.onboarding.landing.LandingViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(LandingViewModel vm);
  }

  /**
   * Installed in ActivityRetainedComponent, so the key set is available there.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class LandingViewModelKeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return "com.zenvotro.zunucamera.ui.onboarding.landing.LandingViewModel";
    }
  }
}
