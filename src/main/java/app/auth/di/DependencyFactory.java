/*
 * Dagger factory that builds the RecoveryInfoRepository by passing a RecoveryService and a
 * PasswordlessManager to CameraModule.provideRecoveryRepository. Each get() resolves both
 * providers first, service then session, so a failure in building either surfaces before the
 * module runs. The Singleton scope is applied by the component; this class creates a new
 * repository per call and rejects a null result with a NullPointerException.
 */
package app.auth.di;

import app.di.PasswordlessManager;

import service.RecoveryService;
import repository.RecoveryInfoRepository;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class DependencyFactory implements Factory<RecoveryInfoRepository> {
  public final Provider<RecoveryService> storeProvider;

  public final Provider<PasswordlessManager> sessionProvider;

  public DependencyFactory(Provider<RecoveryService> storeProvider,
                           Provider<PasswordlessManager> sessionProvider) {
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RecoveryInfoRepository get() {
    return provideRecoveryRepository(storeProvider.get(), sessionProvider.get());
  }

  public static DependencyFactory create(Provider<RecoveryService> storeProvider,
                                         Provider<PasswordlessManager> sessionProvider) {
    return new DependencyFactory(storeProvider, sessionProvider);
  }

  public static RecoveryInfoRepository provideRecoveryRepository(RecoveryService store,
      PasswordlessManager session) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(CameraModule.INSTANCE.provideRecoveryRepository(store, session));
  }
}
