/*
 * Two Hilt modules register SignInViewModel: one maps its full class name to the instance inside
 * ViewModelComponent, and the other lists that name in the activity-retained key set.
 */
package ui.signin;

import androidx.lifecycle.ViewModel;

import com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInViewModel;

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
 * Registers SignInViewModel for view-model lookup, keyed by its class name.
 */
@OriginatingElement(topLevelClass = SignInViewModel.class)
public final class SignInViewModelHiltModules {
  private SignInViewModelHiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * If this key and the string from provide differ, the map entry and the key set no longer
     * refer to the same class.
     */
    @Binds
    @IntoMap
    @StringKey("com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(SignInViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInViewModel";
    }
  }
}
