/*
 * Dagger factory that builds a Retrofit instance from an OkHttpClient through CameraModule's
 * provideFeedbackClient. get() fetches the client from its provider on every call. The binding is
 * Singleton-scoped and qualified by @Named, which separates it from any other Retrofit binding.
 */
package app.auth.di;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CryptoProvider implements Factory<Retrofit> {
    public final Provider<OkHttpClient> authClientProvider;

    public CryptoProvider(Provider<OkHttpClient> authClientProvider) {
        this.authClientProvider = authClientProvider;
    }

    public static CryptoProvider create(Provider<OkHttpClient> provider) {
        return new CryptoProvider(provider);
    }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static Retrofit provide(OkHttpClient authClient) {
        return Preconditions.checkNotNullFromProvides(CameraModule.INSTANCE.provideFeedbackClient(authClient));
    }

    @Override
    public Retrofit get() {
        return provide(authClientProvider.get());
    }
}
