/*
 * Builds SettingsViewModel instances from five providers: shared preferences, passwordless
 * sign-in, accounts, recovery info and feedback. The providers are stored at construction and
 * queried only inside get, so each get asks every provider again and builds a new view model
 * through newInstance.
 */
package app.settings.di;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import apps.AccountManager;

import app.di.PasswordlessManager;

import com.zenvotro.zunucamera.ui.settings.SettingsViewModel;

import repository.FeedbackRepository;
import repository.RecoveryInfoRepository;
import repository.SharedPrefRepository;

import javax.inject.Provider;

/**
 * A creation functor for instances of {@link SettingsViewModel}.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
  /**
   * The provider fields are in the same order as SettingsViewModel's constructor arguments, and
   * get relies on that order.
   */
  public final Provider<SharedPrefRepository> dependencyAProvider;

  public final Provider<PasswordlessManager> dependencyBProvider;

  public final Provider<AccountManager> dependencyCProvider;

  public final Provider<RecoveryInfoRepository> dependencyDProvider;

  public final Provider<FeedbackRepository> dependencyEProvider;

  public SettingsViewModelFactory(Provider<SharedPrefRepository> dependencyAProvider,
      Provider<PasswordlessManager> dependencyBProvider,
      Provider<AccountManager> dependencyCProvider,
      Provider<RecoveryInfoRepository> dependencyDProvider,
      Provider<FeedbackRepository> dependencyEProvider) {
    this.dependencyAProvider = dependencyAProvider;
    this.dependencyBProvider = dependencyBProvider;
    this.dependencyCProvider = dependencyCProvider;
    this.dependencyDProvider = dependencyDProvider;
    this.dependencyEProvider = dependencyEProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each call asks all five providers and constructs a new view model; this factory caches
    // nothing.
    return newInstance(dependencyAProvider.get(), dependencyBProvider.get(), dependencyCProvider.get(), dependencyDProvider.get(), dependencyEProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static SettingsViewModelFactory create(
      Provider<SharedPrefRepository> dependencyAProvider,
      Provider<PasswordlessManager> dependencyBProvider,
      Provider<AccountManager> dependencyCProvider,
      Provider<RecoveryInfoRepository> dependencyDProvider,
      Provider<FeedbackRepository> dependencyEProvider) {
    return new SettingsViewModelFactory(dependencyAProvider, dependencyBProvider, dependencyCProvider, dependencyDProvider, dependencyEProvider);
  }

  /**
   * Constructs the view model from dependencies that are already resolved, without providers. The
   * argument order must match SettingsViewModel's constructor.
   */
  public static SettingsViewModel newInstance(SharedPrefRepository dependencyA,
      PasswordlessManager dependencyB, AccountManager dependencyC,
      RecoveryInfoRepository dependencyD, FeedbackRepository dependencyE) {
    return new SettingsViewModel(dependencyA, dependencyB, dependencyC, dependencyD, dependencyE);
  }
}
