/*
 * Dagger factory that assembles a MobileUserManager from three inputs: a MasterKeyStore, a String
 * and an AuthConfig. It passes them in that order to CameraModule's provideMobileUserManager.
 * get() resolves each provider in the same order on every call, so any provider that builds new
 * objects does so per request. The recorded Singleton scope is not enforced inside this class.
 */
package app.auth.di;

import com.zenvotro.passwordless.auth.authcommon.AuthConfig;
import com.zenvotro.passwordless.auth.mobile.MasterKeyStore;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MobileUserManagerProvider implements Factory<MobileUserManager> {
    public final Provider<MasterKeyStore> masterKeyStoreProvider;
    public final Provider<String> nameProvider;
    public final Provider<AuthConfig> authConfigProvider;

    public MobileUserManagerProvider(Provider<MasterKeyStore> masterKeyStoreProvider, Provider<String> nameProvider, Provider<AuthConfig> authConfigProvider) {
        this.masterKeyStoreProvider = masterKeyStoreProvider;
        this.nameProvider = nameProvider;
        this.authConfigProvider = authConfigProvider;
    }

    public static MobileUserManagerProvider create(Provider<MasterKeyStore> provider, Provider<String> provider1, Provider<AuthConfig> provider2) {
        return new MobileUserManagerProvider(provider, provider1, provider2);
    }

    /**
     * The argument order must match the module method: store, then the String, then config. A null
     * result throws NullPointerException.
     */
    public static MobileUserManager provide(MasterKeyStore store, String name, AuthConfig config) {
        return Preconditions.checkNotNullFromProvides(CameraModule.INSTANCE.provideMobileUserManager(store, name, config));
    }

    @Override
    public MobileUserManager get() {
        return provide(masterKeyStoreProvider.get(), nameProvider.get(), authConfigProvider.get());
    }
}
