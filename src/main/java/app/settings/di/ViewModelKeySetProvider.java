package app.settings.di;

import codegen.ScopeMetadata;
import codegen.KeySetProvider;
import codegen.QualifierMetadata;
import codegen.DaggerGenerated;
import codegen.ViewModelKeys;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewModelKeySetProvider implements KeySetProvider {
  public String keySetValue() {
    return provideKeySet();
  }

  /**
   * Always returns the one shared instance; the class holds no state.
   */
  public static ViewModelKeySetProvider create() {
    return InstanceHolder.getInstance();
  }

  public static String provideKeySet() {
    // The fully qualified SettingsViewModel name goes through ViewModelKeys.keyFor; keySetValue()
    // and get() both return this result.
    return ViewModelKeys.keyFor("com.zenvotro.zunucamera.ui.settings.SettingsViewModel");
  }

  @Override
  public Object get() {
    return provideKeySet();
  }

  public static final class InstanceHolder {
    /**
     * Created when the holder class is first loaded, so the instance exists only once create() is
     * first called.
     */
    public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();

    public static ViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
