package app.passkey.generate;

import providers.KeySetProvider;
import providers.KeyNames;
import providers.ProviderMetadata;
import providers.QualifierMetadata;
import providers.ScopeMetadata;

/**
 * Provides the view model key of {@code GeneratePasskeyViewModel} for the view model key set.
 */
@ProviderMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ViewModelKeySetProvider implements KeySetProvider {
  public ViewModelKeySetProvider() {
  }

  public String keySet() {
    return provideKeySet();
  }

  @Override
  public Object get() {
    return provideKeySet();
  }

  /**
   * Stateless, so one shared instance serves every caller. The holder class creates it on first
   * use.
   */
  public static ViewModelKeySetProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideKeySet() {
    // Must use the same fully qualified name as the map key in PasskeyViewModelHiltModule.
    return KeyNames.keyOf("com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey.GeneratePasskeyViewModel");
  }

  public static final class InstanceHolder {
    public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();
  }
}
