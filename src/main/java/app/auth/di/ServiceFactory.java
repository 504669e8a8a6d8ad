/*
 * Dagger factory for the OkHttpClient, which needs no inputs and so is handed out as one shared
 * factory instance.
 */
package app.auth.di;

import okhttp3.OkHttpClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ServiceFactory implements Factory<OkHttpClient> {
  public ServiceFactory() {
  }

  @Override
  public OkHttpClient get() {
    return provideService();
  }

  /**
   * The nested Holder class is initialized only on first access, so the shared factory is created
   * lazily, and JVM class initialization makes that creation happen once.
   */
  public static ServiceFactory create() {
    return Holder.INSTANCE;
  }

  public static OkHttpClient provideService() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(CameraModule.INSTANCE.provideHttpClient());
  }

  public static final class Holder {
    public static final ServiceFactory INSTANCE = new ServiceFactory();
  }
}
