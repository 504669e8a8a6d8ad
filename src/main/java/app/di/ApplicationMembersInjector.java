package app.di;

import codegen.DaggerGenerated;
import codegen.InjectedFieldSignature;
import codegen.QualifierMetadata;

import wiring.MembersInjector;

import com.zenvotro.zunucamera.ZunuCameraApplication;

import repository.SharedPrefRepository;

import javax.inject.Provider;

import work.InjectingWorkerFactory;

/**
 * Writes the sharedPrefRepository and workerFactory fields of ZunuCameraApplication directly.
 * Because that class is in another package, both fields must be public.
 */
@DaggerGenerated
@QualifierMetadata
public final class ApplicationMembersInjector implements MembersInjector<ZunuCameraApplication> {
  public final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

  public final Provider<InjectingWorkerFactory> workerFactoryProvider;

  public ApplicationMembersInjector(Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<InjectingWorkerFactory> workerFactoryProvider) {
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<ZunuCameraApplication> create(
      Provider<SharedPrefRepository> sharedPrefRepositoryProvider,
      Provider<InjectingWorkerFactory> workerFactoryProvider) {
    return new ApplicationMembersInjector(sharedPrefRepositoryProvider, workerFactoryProvider);
  }

  @Override
  public void injectMembers(ZunuCameraApplication instance) {
    // Each call fetches values from the providers again. The repository is set before the worker
    // factory.
    injectSharedPrefRepository(instance, sharedPrefRepositoryProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  /**
   * The signature string names the field this method sets and must match it.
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
  public static void injectWorkerFactory(ZunuCameraApplication instance, InjectingWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
