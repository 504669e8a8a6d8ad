package app.auth.di;

import android.content.Context;

import apps.AccountManager;

import app.di.internal.FactoryMetadata;
import app.di.internal.KeySetProvider;
import app.di.internal.ProvidesChecks;
import app.di.internal.QualifierMetadata;
import app.di.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@FactoryMetadata
public final class AuthClientProvider implements KeySetProvider<AccountManager> {
    public final Provider<Context> contextProvider;

    public AuthClientProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AuthClientProvider create(Provider<Context> provider) {
        return new AuthClientProvider(provider);
    }

    public static AccountManager provide(Context context) {
        return ProvidesChecks.checkNotNullFromProvides(CameraModule.INSTANCE.provideLocalStore(context));
    }

    @Override
    public AccountManager get() {
        return provide(contextProvider.get());
    }
}
