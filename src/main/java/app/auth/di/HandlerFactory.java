package app.auth.di;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Bound under a Named qualifier, so injection sites must request this Retrofit by the matching name.
 * The Retrofit is built from clientProvider's OkHttpClient.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class HandlerFactory implements Factory<Retrofit> {
  public final Provider<OkHttpClient> clientProvider;

  public HandlerFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRecoveryClient(clientProvider.get());
  }

  public static HandlerFactory create(Provider<OkHttpClient> clientProvider) {
    return new HandlerFactory(clientProvider);
  }

  public static Retrofit provideRecoveryClient(OkHttpClient client) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(CameraModule.INSTANCE.provideRecoveryClient(client));
  }
}
