/*
 * Supplies the settings view model key for the key set. Every entry point returns the same
 * constant through provideKeySet, and create hands out one shared instance.
 */
package app.settings.di;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewModelKeySetProvider implements Factory {
  public String keySetValue() {
    return provideKeySet();
  }

  public static ViewModelKeySetProvider create() {
    return InstanceHolder.getInstance();
  }

  public static String provideKeySet() {
    // checkNotNullFromProvides rejects a null result from a provides method; with a string literal
    // the check always passes.
    return Preconditions.checkNotNullFromProvides("com.zenvotro.zunucamera.ui.settings.SettingsViewModel");
  }

  @Override
  public Object get() {
    return provideKeySet();
  }

  public static final class InstanceHolder {
    /**
     * The holder class is initialised on first access, which yields a single lazily created
     * instance.
     */
    public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();

    public static ViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
