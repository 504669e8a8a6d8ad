package app.auth.di;

import com.zenvotro.passwordless.auth.mobile.MasterKeyStore;

import javax.inject.Provider;

import app.di.internal.FactoryMetadata;
import app.di.internal.KeySetProvider;
import app.di.internal.ProvidesChecks;
import app.di.internal.QualifierMetadata;
import app.di.internal.ScopeMetadata;
import app.repository.SharedPrefRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@FactoryMetadata
public final class MasterKeyStoreProvider implements KeySetProvider<MasterKeyStore> {
    public final Provider<SharedPrefRepository> sharedPrefRepositoryProvider;

    public MasterKeyStoreProvider(Provider<SharedPrefRepository> sharedPrefRepositoryProvider) {
        this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    }

    public static MasterKeyStoreProvider create(Provider<SharedPrefRepository> provider) {
        return new MasterKeyStoreProvider(provider);
    }

    public static MasterKeyStore provide(SharedPrefRepository repository) {
        return ProvidesChecks.checkNotNullFromProvides(CameraModule.INSTANCE.provideMasterKeyStore(repository));
    }

    @Override
    public MasterKeyStore get() {
        return provide(sharedPrefRepositoryProvider.get());
    }
}
