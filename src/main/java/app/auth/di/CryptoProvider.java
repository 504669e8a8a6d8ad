package app.auth.di;

import javax.inject.Provider;

import app.auth.AuthClient;
import app.di.internal.FactoryMetadata;
import app.di.internal.KeySetProvider;
import app.di.internal.ProvidesChecks;
import app.di.internal.QualifierMetadata;
import app.di.internal.ScopeMetadata;
import app.network.ApiClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@FactoryMetadata
public final class CryptoProvider implements KeySetProvider<ApiClient> {
    public final Provider<AuthClient> authClientProvider;

    public CryptoProvider(Provider<AuthClient> authClientProvider) {
        this.authClientProvider = authClientProvider;
    }

    public static CryptoProvider create(Provider<AuthClient> provider) {
        return new CryptoProvider(provider);
    }

    public static ApiClient provide(AuthClient authClient) {
        return ProvidesChecks.checkNotNullFromProvides(CameraModule.INSTANCE.provideFeedbackClient(authClient));
    }

    @Override
    public ApiClient get() {
        return provide(authClientProvider.get());
    }
}
