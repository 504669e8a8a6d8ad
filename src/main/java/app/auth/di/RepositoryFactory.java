package app.auth.di;

import Sf.y_2;

import app.api.RecoveryService;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds the RecoveryService from whatever y_2 configProvider yields. With the Named qualifier, an
 * injection site without the matching name will not resolve to this binding.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class RepositoryFactory implements Factory<RecoveryService> {
  public final Provider<y_2> configProvider;

  public RepositoryFactory(Provider<y_2> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public RecoveryService get() {
    return provideRecoveryService(configProvider.get());
  }

  public static RepositoryFactory create(Provider<y_2> configProvider) {
    return new RepositoryFactory(configProvider);
  }

  public static RecoveryService provideRecoveryService(y_2 config) {
    return Cc.p_2.f(CameraModule.INSTANCE.provideRecoveryService(config));
  }
}
