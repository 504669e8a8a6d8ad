/*
 * Dagger factory that turns the injected Device into an AuthConfig through
 * CameraModule.provideAuthConfig. The Singleton scope metadata tells the component to keep one
 * instance, but this class itself builds a new value on every get(). A null from the module is
 * rejected by checkNotNullFromProvides with a NullPointerException.
 */
package app.auth.di;

import com.zenvotro.passwordless.auth.authcommon.AuthConfig;
import com.zenvotro.passwordless.auth.authcommon.Device;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AuthConfigFactory implements Factory<AuthConfig> {
  public final Provider<Device> deviceProvider;

  public AuthConfigFactory(Provider<Device> deviceProvider) {
    this.deviceProvider = deviceProvider;
  }

  @Override
  public AuthConfig get() {
    return provideAuthConfig(deviceProvider.get());
  }

  public static AuthConfigFactory create(Provider<Device> deviceProvider) {
    return new AuthConfigFactory(deviceProvider);
  }

  public static AuthConfig provideAuthConfig(Device device) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(CameraModule.INSTANCE.provideAuthConfig(device));
  }
}
