package app.auth.di;

import he.B_2;

import Sf.y_2;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Bound under a Named qualifier, so injection sites must request this y_2 by the matching name.
 * The y_2 is built from clientProvider's B_2.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class HandlerFactory implements Factory<y_2> {
  public final Provider<B_2> clientProvider;

  public HandlerFactory(Provider<B_2> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public y_2 get() {
    return provideRecoveryClient(clientProvider.get());
  }

  public static HandlerFactory create(Provider<B_2> clientProvider) {
    return new HandlerFactory(clientProvider);
  }

  public static y_2 provideRecoveryClient(B_2 client) {
    return Cc.p_2.f(CameraModule.INSTANCE.provideRecoveryClient(client));
  }
}
