package app.auth.di;

import he.B_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Has no dependencies, so create() returns one shared instance.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ServiceFactory implements Factory<B_2> {
  public ServiceFactory() {
  }

  @Override
  public B_2 get() {
    return provideService();
  }

  /**
   * Holder's instance is built only when Holder is first accessed.
   */
  public static ServiceFactory create() {
    return Holder.INSTANCE;
  }

  public static B_2 provideService() {
    return Cc.p_2.f(CameraModule.INSTANCE.provideHttpClient());
  }

  public static final class Holder {
    public static final ServiceFactory INSTANCE = new ServiceFactory();
  }
}
