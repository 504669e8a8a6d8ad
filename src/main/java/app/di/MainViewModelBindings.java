/*
 * Registers MainViewModel in two halves. A binding goes into the ViewModel map in the ViewModel
 * component, and its class-name key goes into a key set in the activity-retained component. Both
 * halves use the same fully qualified name string.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.zenvotro.zunucamera.MainViewModel;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.hilt.InstallIn;

import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import dagger.hilt.codegen.OriginatingElement;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@OriginatingElement(topLevelClass = MainViewModel.class)
public final class MainViewModelBindings {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ViewModelBindingModule {
    /**
     * This map key and the key-set string below must be identical, or the map entry and the key
     * set no longer refer to the same ViewModel.
     */
    @IntoMap
    @StringKey("com.zenvotro.zunucamera.MainViewModel")
    @Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(MainViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeyProvider {
    /**
     * Returns the same constant that MainViewModelKeySet supplies.
     */
    @IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String getViewModelKey(
    ) {
      return "com.zenvotro.zunucamera.MainViewModel";
    }
  }
}
