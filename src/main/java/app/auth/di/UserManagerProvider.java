package app.auth.di;

import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.core.usermanager.UserManager;

import app.di.internal.FactoryMetadata;
import app.di.internal.KeySetProvider;
import app.di.internal.ProvidesChecks;
import app.di.internal.QualifierMetadata;
import app.di.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@FactoryMetadata
public final class UserManagerProvider implements KeySetProvider<UserManager> {
    public final Provider<AuthConfiguration> authConfigProvider;
    public final Provider<PlatformDependencies> platformDependenciesProvider;

    public UserManagerProvider(Provider<AuthConfiguration> authConfigProvider, Provider<PlatformDependencies> platformDependenciesProvider) {
        this.authConfigProvider = authConfigProvider;
        this.platformDependenciesProvider = platformDependenciesProvider;
    }

    public static UserManagerProvider create(Provider<AuthConfiguration> provider, Provider<PlatformDependencies> provider1) {
        return new UserManagerProvider(provider, provider1);
    }

    /**
     * Static, so a value can be built from ready arguments without provider instances.
     */
    public static UserManager provide(AuthConfiguration configuration, PlatformDependencies dependencies) {
        return ProvidesChecks.checkNotNullFromProvides(UserModule.INSTANCE.provideUserManager(configuration, dependencies));
    }

    @Override
    public UserManager get() {
        return provide(authConfigProvider.get(), platformDependenciesProvider.get());
    }
}
