package app.passkey.generate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.hilt.codegen.OriginatingElement;

import com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey.GeneratePasskeyViewModel;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import dagger.hilt.InstallIn;

/**
 * Modules that register {@link GeneratePasskeyViewModel}: one contributes its key to the view model
 * key set, the other binds the view model into the view model map under that key.
 */
@OriginatingElement(
    topLevelClass = GeneratePasskeyViewModel.class
)
public final class PasskeyViewModelHiltModule {

  /** Contributes the key of {@link GeneratePasskeyViewModel} to the view model key set. */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    /**
     * This key must match the StringKey below character for character. Otherwise the key set and
     * the map disagree and the view model cannot be looked up.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideKey() {
      return "com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey.GeneratePasskeyViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ViewModelBindsModule {
    /**
     * Exposes the injected GeneratePasskeyViewModel as a ViewModel map entry under the same key.
     */
    @Binds
    @IntoMap
    @StringKey("com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey.GeneratePasskeyViewModel")
    @HiltViewModelMap
    public abstract ViewModel provideGeneratePasskeyViewModel(GeneratePasskeyViewModel viewModel);
  }
}
