/*
 * Dagger factory that derives PlatformDependencies from an AuthConfiguration through UserModule's
 * providePlatformDependencies. UserManagerProvider takes both an AuthConfiguration and a
 * PlatformDependencies, which is the type built here, so this factory feeds that one.
 */
package app.auth.di;

import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.core.dependencies.PlatformDependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PlatformDependenciesProvider implements Factory<PlatformDependencies> {
    /**
     * Resolved on each get() call, never at construction.
     */
    public final Provider<AuthConfiguration> authConfigProvider;

    public PlatformDependenciesProvider(Provider<AuthConfiguration> authConfigProvider) {
        this.authConfigProvider = authConfigProvider;
    }

    public static PlatformDependenciesProvider create(Provider<AuthConfiguration> provider) {
        return new PlatformDependenciesProvider(provider);
    }

    /**
     * A null result from the module is rejected with NullPointerException.
     */
    public static PlatformDependencies provide(AuthConfiguration configuration) {
        return Preconditions.checkNotNullFromProvides(UserModule.INSTANCE.providePlatformDependencies(configuration));
    }

    @Override
    public PlatformDependencies get() {
        return provide(authConfigProvider.get());
    }
}
