package app.di;

import androidx.lifecycle.ViewModel;

import com.zenvotro.zunucamera.MainViewModel;

import app.di.ActivityRetainedComponent;
import app.di.ViewModelComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import install.InstallIn;

import multibindings.IntoMap;
import multibindings.IntoSet;
import multibindings.StringKey;

import origin.OriginatingElement;

import wiring.Binds;
import wiring.Module;
import wiring.Provides;

@OriginatingElement(topLevelClass = MainViewModel.class)
public final class MainViewModelBindings {
  /**
   * Puts MainViewModel into the Hilt ViewModel map, keyed by its fully qualified class name.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ViewModelBindingModule {
    @IntoMap
    @StringKey("com.zenvotro.zunucamera.MainViewModel")
    @Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(MainViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeyProvider {
    @IntoSet
    @Provides
    @HiltViewModelMap.KeySet
    public static String getViewModelKey(
    ) {
      return "com.zenvotro.zunucamera.MainViewModel";
    }
  }
}
