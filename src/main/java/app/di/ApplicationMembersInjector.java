/*
 * Sets the two injected fields of ZunuCameraApplication from providers. injectMembers fetches one
 * SharedPrefRepository and one HiltWorkerFactory and writes each through its static helper. The
 * helpers can also be called directly with ready instances, and create is a plain wrapper around
 * the constructor.
 */
package app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import com.zenvotro.zunucamera.ZunuCameraApplication;

import repository.SharedPrefRepository;

import javax.inject.Provider;

import androidx.hilt.work.HiltWorkerFactory;

@DaggerGenerated
@QualifierMetadata
public final class ApplicationMembersInjector implements MembersInjector<ZunuCameraApplication> {
  public final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  public final Provider<HiltWorkerFactory> workerFactoryProvider;

  public ApplicationMembersInjector(Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<ZunuCameraApplication> create(
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new ApplicationMembersInjector(sharedPrefRepositoryProvider, workerFactoryProvider);
  }

  @Override
  public void injectMembers(ZunuCameraApplication instance) {
    // Each provider is asked once per call, so a second injection fetches values again unless the
    // provider returns a shared instance; the repository is written before the worker factory.
    injectSharedPrefRepository(instance, sharedPrefRepositoryProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  /**
   * The annotation names the exact target field, so renaming that field means changing both this
   * string and the assignment below.
   */
  @InjectedFieldSignature(
      value = "com.zenvotro.zunucamera.ZunuCameraApplication.sharedPrefRepository"
  )
  public static void injectSharedPrefRepository(ZunuCameraApplication instance,
      SharedPrefRepository sharedPrefRepository) {
    instance.sharedPrefRepository = sharedPrefRepository;
  }

  @InjectedFieldSignature(
      value = "com.zenvotro.zunucamera.ZunuCameraApplication.workerFactory"
  )
  public static void injectWorkerFactory(ZunuCameraApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
