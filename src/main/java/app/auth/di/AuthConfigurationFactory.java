/*
 * Dagger factory building the singleton-scoped AuthConfiguration from the application Context and
 * two Named String inputs, all passed to UserModule.provideAuthConfiguration. Each get() reads the
 * three providers in order and delegates; caching is left to the component, and a null module
 * result throws from checkNotNullFromProvides.
 */
package app.auth.di;

import android.content.Context;

import com.zenvotro.user.auth.context.AuthConfiguration;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "javax.inject.Named"
})
@ScopeMetadata("javax.inject.Singleton")
public final class AuthConfigurationFactory implements Factory<AuthConfiguration> {
  public final Provider<Context> contextProvider;

  public final Provider<String> nameProvider;

  public final Provider<String> keyProvider;

  public AuthConfigurationFactory(Provider<Context> contextProvider, Provider<String> nameProvider,
                                  Provider<String> keyProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public AuthConfiguration get() {
    // Both string inputs have the type String and differ only by qualifier, so the compiler will
    // not catch a swap: nameProvider must feed appName and keyProvider must feed licenseKey.
    return provideAuthConfiguration(contextProvider.get(), nameProvider.get(), keyProvider.get());
  }

  public static AuthConfigurationFactory create(Provider<Context> contextProvider,
      Provider<String> nameProvider, Provider<String> keyProvider) {
    return new AuthConfigurationFactory(contextProvider, nameProvider, keyProvider);
  }

  public static AuthConfiguration provideAuthConfiguration(Context context, String appName,
      String licenseKey) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(UserModule.INSTANCE.provideAuthConfiguration(context, appName, licenseKey));
  }
}
