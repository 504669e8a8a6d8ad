/*
 * Dagger factory that builds an AccountManager from the application Context through CameraModule's
 * provideLocalStore. Each get() reads a Context from the provider and delegates to the static
 * provide.
 */
package app.auth.di;

import android.content.Context;

import apps.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here. The factory keeps no instance, so each get() calls
 * the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AuthClientProvider implements Factory<AccountManager> {
    public final Provider<Context> contextProvider;

    public AuthClientProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AuthClientProvider create(Provider<Context> provider) {
        return new AuthClientProvider(provider);
    }

    /**
     * A null result from the module fails with NullPointerException.
     */
    public static AccountManager provide(Context context) {
        return Preconditions.checkNotNullFromProvides(CameraModule.INSTANCE.provideLocalStore(context));
    }

    @Override
    public AccountManager get() {
        return provide(contextProvider.get());
    }
}
