/*
 * Registers SettingsViewModel with Hilt's view model lookup through two modules. One binds the
 * view model into a string-keyed map in the view model component. The other adds the same key
 * string to a key set in the activity-retained component.
 */
package app.settings.di;

import androidx.lifecycle.ViewModel;

import dagger.Module;

import dagger.Provides;

import dagger.Binds;

import dagger.hilt.InstallIn;

import dagger.multibindings.IntoMap;

import dagger.multibindings.IntoSet;

import dagger.multibindings.StringKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import com.zenvotro.zunucamera.ui.settings.SettingsViewModel;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement
(
    topLevelClass = SettingsViewModel.class
)
public final class SettingsViewModelModule  {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class ViewModelBindingModule {
    /**
     * The map key is the fully qualified class name and matches the string from
     * provideViewModelKey, so a lookup by that key finds this binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.zenvotro.zunucamera.ui.settings.SettingsViewModel")
    @HiltViewModelMap
    public abstract ViewModel
    bindViewModel(
        SettingsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String
    provideViewModelKey() {
      // Same key string as the map binding above.
      return "com.zenvotro.zunucamera.ui.settings.SettingsViewModel";
    }

    }
  }
