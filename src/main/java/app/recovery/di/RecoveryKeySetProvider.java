package app.recovery.di;

import bindings.GeneratedCode;
import bindings.KeySetProvider;
import bindings.NullChecks;
import bindings.QualifierInfo;
import bindings.ScopeInfo;

/**
 * Supplies the RecoveryViewModel key string. create() always returns one shared instance.
 */
@ScopeInfo
@QualifierInfo("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@GeneratedCode
public final class RecoveryKeySetProvider implements KeySetProvider {
  public RecoveryKeySetProvider() {
  }

  public RecoveryKeySetProvider(int i) {
  }

  @Override
  public Object get() {
    return keyString();
  }

  public String getKeyString() {
    return keyString();
  }

  /**
   * The holder delays building INSTANCE until create() first loads this class.
   */
  public static final class KeySetInstanceHolder {
    public static final RecoveryKeySetProvider INSTANCE = new RecoveryKeySetProvider(0);

    public static RecoveryKeySetProvider instance() {
      return INSTANCE;
    }
  }

  public static String keyString() {
    // The argument is a literal, so this check always passes.
    return NullChecks.checkNotNull("com.zenvotro.zunucamera.ui.onboarding.recovery.RecoveryViewModel");
  }

  public static RecoveryKeySetProvider create() {
    return KeySetInstanceHolder.instance();
  }
}
