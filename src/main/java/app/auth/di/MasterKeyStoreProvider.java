/*
 * Dagger factory that creates a MasterKeyStore from a SharedPrefRepository through CameraModule's
 * provideMasterKeyStore. MasterKeyStore is the type MobileUserManagerProvider takes as its first
 * input, so this binding sits earlier in that chain.
 */
package app.auth.di;

import com.zenvotro.passwordless.auth.mobile.MasterKeyStore;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import repository.SharedPrefRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MasterKeyStoreProvider implements Factory<MasterKeyStore> {
    /**
     * Resolved only when get() runs.
     */
    public final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

    public MasterKeyStoreProvider(Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
        this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    }

    public static MasterKeyStoreProvider create(Provider<SharedPrefRepository> provider) {
        return new MasterKeyStoreProvider(provider);
    }

    /**
     * A null store from the module triggers NullPointerException instead of being injected.
     */
    public static MasterKeyStore provide(SharedPrefRepository repository) {
        return Preconditions.checkNotNullFromProvides(CameraModule.INSTANCE.provideMasterKeyStore(repository));
    }

    @Override
    public MasterKeyStore get() {
        return provide(sharedPrefRepositoryProvider.get());
    }
}
