package app.auth.di;

import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.core.dependencies.PlatformDependencies;

import app.di.internal.FactoryMetadata;
import app.di.internal.KeySetProvider;
import app.di.internal.ProvidesChecks;
import app.di.internal.QualifierMetadata;
import app.di.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@FactoryMetadata
public final class PlatformDependenciesProvider implements KeySetProvider<PlatformDependencies> {
    public final Provider<AuthConfiguration> authConfigProvider;

    public PlatformDependenciesProvider(Provider<AuthConfiguration> authConfigProvider) {
        this.authConfigProvider = authConfigProvider;
    }

    public static PlatformDependenciesProvider create(Provider<AuthConfiguration> provider) {
        return new PlatformDependenciesProvider(provider);
    }

    public static PlatformDependencies provide(AuthConfiguration configuration) {
        return ProvidesChecks.checkNotNullFromProvides(UserModule.INSTANCE.providePlatformDependencies(configuration));
    }

    @Override
    public PlatformDependencies get() {
        return provide(authConfigProvider.get());
    }
}
