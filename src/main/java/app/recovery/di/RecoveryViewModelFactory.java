/*
 * Dagger factory that builds a RecoveryViewModel from four injected providers. Callers obtain it
 * through create. get then asks each provider for a value and passes them to newInstance, which
 * calls the constructor directly.
 */
package app.recovery.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di.PasswordlessManager;

import repository.SharedPrefRepository;

import android.content.Context;

import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.zunucamera.ui.onboarding.recovery.RecoveryViewModel;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class RecoveryViewModelFactory implements Factory<RecoveryViewModel> {
  /**
   * Each Provider is resolved again on every get, so scoping depends on the bindings behind it,
   * not on this class.
   */
  public final Provider<MobileUserManager> userManagerProvider;

  public final Provider<PasswordlessManager> repositoryProvider;

  public final Provider<SharedPrefRepository> serviceProvider;

  public final Provider<Context> contextProvider;

  public RecoveryViewModelFactory(
      Provider<MobileUserManager> userManagerProvider,
      Provider<PasswordlessManager> repositoryProvider,
      Provider<SharedPrefRepository> serviceProvider,
      Provider<Context> contextProvider) {
    this.userManagerProvider = userManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RecoveryViewModel get() {
    // The arguments are passed in constructor order: user manager, passwordless manager,
    // shared-preference repository, then context. Swapping two providers of different types would
    // not compile.
    return newInstance(userManagerProvider.get(), repositoryProvider.get(), serviceProvider.get(), contextProvider.get());
  }

  public static RecoveryViewModelFactory create(
      Provider<MobileUserManager> userManagerProvider,
      Provider<PasswordlessManager> repositoryProvider,
      Provider<SharedPrefRepository> serviceProvider,
      Provider<Context> contextProvider) {
    return new RecoveryViewModelFactory(userManagerProvider, repositoryProvider, serviceProvider, contextProvider);
  }

  /**
   * A static constructor call with no provider lookups, usable when the four dependencies are
   * already in hand.
   */
  public static RecoveryViewModel newInstance(MobileUserManager userManager,
      PasswordlessManager repository, SharedPrefRepository service, Context context) {
    return new RecoveryViewModel(userManager, repository, service, context);
  }
}
