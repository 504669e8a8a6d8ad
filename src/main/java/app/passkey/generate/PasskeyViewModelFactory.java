/*
 * Builds GeneratePasskeyViewModel instances for Dagger. Each call to get() pulls a
 * MobileUserManager and a PasswordlessManager from the two providers and passes them to the view
 * model constructor. The static create and newInstance methods offer the same wiring without an
 * instance: one from providers, one from ready values.
 */
package app.passkey.generate;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di.PasswordlessManager;

import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey.GeneratePasskeyViewModel;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PasskeyViewModelFactory implements Factory<com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey.GeneratePasskeyViewModel> {
  /**
   * Supplies the first constructor argument; it is read once per get() call.
   */
  public final Provider<MobileUserManager> userManagerProvider;

  /**
   * Supplies the PasswordlessManager, the second constructor argument.
   */
  public final Provider<PasswordlessManager> secondaryProvider;

  public PasskeyViewModelFactory(Provider<MobileUserManager> userManagerProvider,
      Provider<PasswordlessManager> secondaryProvider) {
    this.userManagerProvider = userManagerProvider;
    this.secondaryProvider = secondaryProvider;
  }

  @Override
  public com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey.GeneratePasskeyViewModel get(
      ) {
    // Both providers are asked on every call and nothing is cached here, so each get() builds a
    // new view model from whatever instances the providers return.
    MobileUserManager userManager = userManagerProvider.get();
    PasswordlessManager passwordlessManager = secondaryProvider.get();
    // Argument order matches the view model constructor: user manager first, then the passwordless
    // manager.
    return new com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey.GeneratePasskeyViewModel(userManager, passwordlessManager);
  }

  public static PasskeyViewModelFactory create(Provider<MobileUserManager> userManagerProvider,
      Provider<PasswordlessManager> secondaryProvider) {
    return new PasskeyViewModelFactory(userManagerProvider, secondaryProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, with no providers
   * involved.
   */
  public static com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey.GeneratePasskeyViewModel newInstance(
      MobileUserManager userManager, PasswordlessManager passwordlessManager) {
    return new com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey.GeneratePasskeyViewModel(userManager, passwordlessManager);
  }
}
