package app.auth.di;

import javax.inject.Provider;

import app.di.internal.FactoryMetadata;
import app.di.internal.KeySetProvider;
import app.di.internal.ProvidesChecks;
import app.di.internal.QualifierMetadata;
import app.di.internal.ScopeMetadata;
import app.network.ApiClient;
import app.service.FeedbackService;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@FactoryMetadata
public final class KeyStoreProvider implements KeySetProvider<FeedbackService> {
    public final Provider<ApiClient> apiClientProvider;

    public KeyStoreProvider(Provider<ApiClient> apiClientProvider) {
        this.apiClientProvider = apiClientProvider;
    }

    public static KeyStoreProvider create(Provider<ApiClient> provider) {
        return new KeyStoreProvider(provider);
    }

    public static FeedbackService provide(ApiClient apiClient) {
        return ProvidesChecks.checkNotNullFromProvides(CameraModule.INSTANCE.provideFeedbackService(apiClient));
    }

    @Override
    public FeedbackService get() {
        return provide(apiClientProvider.get());
    }
}
