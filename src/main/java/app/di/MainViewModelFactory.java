/*
 * Builds MainViewModel from five providers. get pulls one value from each and passes them to
 * newInstance, which calls the constructor in the order repository, fileRepository,
 * cameraSettings, eventBus, context. The constructor and create only store the providers, so
 * nothing is fetched until get runs. The Context provider carries the ApplicationContext qualifier
 * recorded in the class annotation.
 */
package app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import android.content.Context;

import com.zenvotro.zunucamera.MainViewModel;

import repository.FeedbackRepository;
import repository.SharedPrefRepository;

import apps.AccountManager;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class MainViewModelFactory implements Factory<MainViewModel> {
  public final Provider<SharedPrefRepository> repositoryProvider;

  public final Provider<PasswordlessManager> fileRepositoryProvider;

  public final Provider<AccountManager> cameraSettingsProvider;

  public final Provider<FeedbackRepository> eventBusProvider;

  public final Provider<Context> contextProvider;

  public MainViewModelFactory(Provider<SharedPrefRepository> repositoryProvider,
      Provider<PasswordlessManager> fileRepositoryProvider,
      Provider<AccountManager> cameraSettingsProvider,
      Provider<FeedbackRepository> eventBusProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.cameraSettingsProvider = cameraSettingsProvider;
    this.eventBusProvider = eventBusProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MainViewModel get() {
    // Every call fetches fresh provider values and builds a new MainViewModel; nothing is cached
    // here.
    return newInstance(repositoryProvider.get(), fileRepositoryProvider.get(), cameraSettingsProvider.get(), eventBusProvider.get(), contextProvider.get());
  }

  public static MainViewModelFactory create(Provider<SharedPrefRepository> repositoryProvider,
      Provider<PasswordlessManager> fileRepositoryProvider,
      Provider<AccountManager> cameraSettingsProvider,
      Provider<FeedbackRepository> eventBusProvider, Provider<Context> contextProvider) {
    return new MainViewModelFactory(repositoryProvider, fileRepositoryProvider, cameraSettingsProvider, eventBusProvider, contextProvider);
  }

  /**
   * Lets a caller build a MainViewModel from ready instances, without providers.
   */
  public static MainViewModel newInstance(SharedPrefRepository repository,
      PasswordlessManager fileRepository, AccountManager cameraSettings,
      FeedbackRepository eventBus, Context context) {
    return new MainViewModel(repository, fileRepository, cameraSettings, eventBus, context);
  }
}
