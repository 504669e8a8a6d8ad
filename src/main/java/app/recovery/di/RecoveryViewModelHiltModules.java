package app.recovery.di;

import modules.ModuleAnnotation;
import modules.Provides;

import install.Module;

import hiltcomponents.RetainedLevelComponent;
import hiltcomponents.ViewModelLevelComponent;

import androidx.lifecycle.ViewModel;

import com.zenvotro.zunucamera.ui.onboarding.recovery.RecoveryViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Registers RecoveryViewModel for view-model lookup.
 */
@origin.TopLevelOrigin(topLevelClass = RecoveryViewModel.class)
public final class RecoveryViewModelHiltModules {
  @ModuleAnnotation
  @Module(ViewModelLevelComponent.class)
  public abstract static class ViewModelBindings {
    /**
     * The map key must equal the string returned by provideViewModelKey. Both use the fully
     * qualified class name.
     */
    @multibindings.MapContribution
    @multibindings.StringMapKey("com.zenvotro.zunucamera.ui.onboarding.recovery.RecoveryViewModel")
    @modules.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(RecoveryViewModel vm);
  }

  @ModuleAnnotation
  @Module(RetainedLevelComponent.class)
  public static final class ViewModelKeyModule {
    /**
     * Adds that same name to the key set. If it stops matching the map key, the binding no longer
     * pairs with this key.
     */
    @multibindings.SetContribution
    @Provides
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return "com.zenvotro.zunucamera.ui.onboarding.recovery.RecoveryViewModel";
    }
  }
}
