/*
 * Supplies the fully qualified GeneratePasskeyViewModel class name to Hilt's view model key set. A
 * stateless singleton factory does this, and get() and keySet() both return the same constant
 * string.
 */
package app.passkey.generate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Provides the view model key of {@code GeneratePasskeyViewModel} for the view model key set.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ViewModelKeySetProvider implements Factory {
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
   * The factory holds no state, so create() hands back the one shared instance kept in
   * InstanceHolder.
   */
  public static ViewModelKeySetProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideKeySet() {
    return Preconditions.checkNotNullFromProvides("com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey.GeneratePasskeyViewModel");
  }

  public static final class InstanceHolder {
    public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();
  }
}
