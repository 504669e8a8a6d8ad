/*
 * Builds a LandingViewModel from five dependencies, each held as a Provider. get() resolves every
 * provider at call time and passes the values to newInstance, which calls the constructor. create
 * is a static way to build the factory with the same arguments as the constructor.
 */
package app.onboarding2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di.PasswordlessManager;

import android.net.ConnectivityManager;

import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.zunucamera.ui.onboarding.landing.LandingViewModel;

import repository.RecoveryInfoRepository;
import repository.SharedPrefRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LandingViewModelFactory implements Factory<LandingViewModel> {
  public final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  public final Provider<MobileUserManager> mobileUserManagerProvider;

  public final Provider<PasswordlessManager> passwordlessManagerProvider;

  public final Provider<RecoveryInfoRepository> recoveryInfoRepositoryProvider;

  public final Provider<ConnectivityManager> connectivityManagerProvider;

  public LandingViewModelFactory(Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<MobileUserManager> mobileUserManagerProvider,
      Provider<PasswordlessManager> passwordlessManagerProvider,
      Provider<RecoveryInfoRepository> recoveryInfoRepositoryProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.mobileUserManagerProvider = mobileUserManagerProvider;
    this.passwordlessManagerProvider = passwordlessManagerProvider;
    this.recoveryInfoRepositoryProvider = recoveryInfoRepositoryProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns a new factory on
   * each call.
   */
  public static LandingViewModelFactory create(
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<MobileUserManager> mobileUserManagerProvider,
      Provider<PasswordlessManager> passwordlessManagerProvider,
      Provider<RecoveryInfoRepository> recoveryInfoRepositoryProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new LandingViewModelFactory(sharedPrefRepositoryProvider, mobileUserManagerProvider, passwordlessManagerProvider, recoveryInfoRepositoryProvider, connectivityManagerProvider);
  }

  /**
   * Argument order must match the LandingViewModel constructor: shared preferences, mobile user
   * manager, passwordless manager, recovery info, then connectivity.
   */
  public static LandingViewModel newInstance(SharedPrefRepository sharedPrefRepository,
      MobileUserManager mobileUserManager, PasswordlessManager passwordlessManager,
      RecoveryInfoRepository recoveryInfoRepository, ConnectivityManager connectivityManager) {
    return new LandingViewModel(sharedPrefRepository, mobileUserManager, passwordlessManager, recoveryInfoRepository, connectivityManager);
  }

  @Override
  public LandingViewModel get() {
    // Creates a new view model on each call, with dependencies resolved in constructor order.
    return newInstance(sharedPrefRepositoryProvider.get(), mobileUserManagerProvider.get(), passwordlessManagerProvider.get(), recoveryInfoRepositoryProvider.get(), connectivityManagerProvider.get());
  }
}
