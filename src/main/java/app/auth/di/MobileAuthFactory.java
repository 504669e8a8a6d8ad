/*
 * Dagger factory exposing the injected MobileUserManager as a PasswordlessManager through
 * CameraModule.providePasswordlessManager. No qualifier is recorded, so the binding is requested
 * by its plain type. Under the Singleton scope metadata the component keeps one instance; this
 * class calls the module on every get(), and checkNotNullFromProvides turns a null module result
 * into a NullPointerException.
 */
package app.auth.di;

import app.di.PasswordlessManager;

import com.zenvotro.passwordless.auth.mobile.MobileUserManager;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class MobileAuthFactory implements Factory<PasswordlessManager> {
  public final Provider<MobileUserManager> managerProvider;

  public MobileAuthFactory(Provider<MobileUserManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public PasswordlessManager get() {
    return provideUserSession(managerProvider.get());
  }

  public static MobileAuthFactory create(Provider<MobileUserManager> managerProvider) {
    return new MobileAuthFactory(managerProvider);
  }

  public static PasswordlessManager provideUserSession(MobileUserManager manager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(CameraModule.INSTANCE.providePasswordlessManager(manager));
  }
}
