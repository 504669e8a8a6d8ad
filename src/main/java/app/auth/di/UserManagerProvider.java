/*
 * Dagger factory that builds a UserManager from an AuthConfiguration and PlatformDependencies
 * through UserModule's provideUserManager. PlatformDependencies is the type
 * PlatformDependenciesProvider derives from an AuthConfiguration. get() resolves the configuration
 * first and then the dependencies, and passes both to the static provide.
 */
package app.auth.di;

import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.core.usermanager.UserManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UserManagerProvider implements Factory<UserManager> {
    /**
     * Both providers are resolved only inside get(), so nothing is built when the factory is
     * created.
     */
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
     * The argument order is configuration, then dependencies. A null result from the module throws
     * NullPointerException.
     */
    public static UserManager provide(AuthConfiguration configuration, PlatformDependencies dependencies) {
        return Preconditions.checkNotNullFromProvides(UserModule.INSTANCE.provideUserManager(configuration, dependencies));
    }

    @Override
    public UserManager get() {
        return provide(authConfigProvider.get(), platformDependenciesProvider.get());
    }
}
