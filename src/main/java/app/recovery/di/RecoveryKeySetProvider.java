/*
 * Dagger factory that yields the recovery view model's class-name string, the key published in
 * Hilt's view model key set. The same shared instance is returned by every call to create.
 */
package app.recovery.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RecoveryKeySetProvider implements Factory {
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
   * A nested holder class gives one lazily created instance through class initialization, with no
   * locking.
   */
  public static final class KeySetInstanceHolder {
    public static final RecoveryKeySetProvider INSTANCE = new RecoveryKeySetProvider(0);

    public static RecoveryKeySetProvider instance() {
      return INSTANCE;
    }
  }

  public static String keyString() {
    // The argument is a non-null literal, so the null check always passes and the string is
    // returned unchanged.
    return Preconditions.checkNotNullFromProvides("com.zenvotro.zunucamera.ui.onboarding.recovery.RecoveryViewModel");
  }

  public static RecoveryKeySetProvider create() {
    return KeySetInstanceHolder.instance();
  }
}
