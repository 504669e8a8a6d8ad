/*
 * Hilt modules that register RecoveryViewModel. One module binds the view model into a
 * string-keyed map in the view model component. The other adds the same class-name string to a key
 * set in the activity-retained component.
 */
package app.recovery.di;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import androidx.lifecycle.ViewModel;

import com.zenvotro.zunucamera.ui.onboarding.recovery.RecoveryViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = RecoveryViewModel.class)
public final class RecoveryViewModelHiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ViewModelBindings {
    /**
     * The map key is the view model's fully qualified class name, and it must match the string
     * added to the key set below.
     */
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.zenvotro.zunucamera.ui.onboarding.recovery.RecoveryViewModel")
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(RecoveryViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    @dagger.multibindings.IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Must stay identical to the map key above.
      return "com.zenvotro.zunucamera.ui.onboarding.recovery.RecoveryViewModel";
    }
  }
}
