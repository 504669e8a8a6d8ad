package app.auth.di;

import retrofit2.Retrofit;

import service.RecoveryService;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds the RecoveryService from whatever Retrofit configProvider yields. With the Named qualifier, an
 * injection site without the matching name will not resolve to this binding.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class RepositoryFactory implements Factory<RecoveryService> {
  public final Provider<Retrofit> configProvider;

  public RepositoryFactory(Provider<Retrofit> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public RecoveryService get() {
    return provideRecoveryService(configProvider.get());
  }

  public static RepositoryFactory create(Provider<Retrofit> configProvider) {
    return new RepositoryFactory(configProvider);
  }

  public static RecoveryService provideRecoveryService(Retrofit config) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(CameraModule.INSTANCE.provideRecoveryService(config));
  }
}
