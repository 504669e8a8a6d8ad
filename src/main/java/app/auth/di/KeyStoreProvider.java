/*
 * Dagger factory that produces a FeedbackService from a Retrofit instance through CameraModule's
 * provideFeedbackService. The service is therefore built on whatever Retrofit the component
 * supplies under the @Named binding.
 */
package app.auth.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import retrofit2.Retrofit;
import service.FeedbackService;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class KeyStoreProvider implements Factory<FeedbackService> {
    /**
     * Queried afresh on every get().
     */
    public final Provider<Retrofit> apiClientProvider;

    public KeyStoreProvider(Provider<Retrofit> apiClientProvider) {
        this.apiClientProvider = apiClientProvider;
    }

    public static KeyStoreProvider create(Provider<Retrofit> provider) {
        return new KeyStoreProvider(provider);
    }

    /**
     * Callable without a factory instance when a Retrofit is already at hand. A null result fails
     * with NullPointerException.
     */
    public static FeedbackService provide(Retrofit apiClient) {
        return Preconditions.checkNotNullFromProvides(CameraModule.INSTANCE.provideFeedbackService(apiClient));
    }

    @Override
    public FeedbackService get() {
        return provide(apiClientProvider.get());
    }
}
