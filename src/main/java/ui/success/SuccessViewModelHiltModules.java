/*
 * Makes SuccessViewModel available to Hilt's view-model factory. BindsModule, in the
 * ViewModelComponent, maps the class name to the injected instance. KeyModule, in the
 * ActivityRetainedComponent, puts the same name into the HiltViewModelMap.KeySet that the factory
 * checks before it asks the map.
 */
package ui.success;

import androidx.lifecycle.ViewModel;

import com.zenvotro.zunucamera.ui.onboarding.signup.success.SuccessViewModel;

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
 * Registers SuccessViewModel for view-model lookup, keyed by its class name.
 */
@OriginatingElement(topLevelClass = SuccessViewModel.class)
public final class SuccessViewModelHiltModules {
  private SuccessViewModelHiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.zenvotro.zunucamera.ui.onboarding.signup.success.SuccessViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(SuccessViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the map key of BindsModule character for character, or the factory would treat
      // the class as Hilt-managed yet find no instance.
      return "com.zenvotro.zunucamera.ui.onboarding.signup.success.SuccessViewModel";
    }
  }
}
