/*
 * Dagger factory that supplies a ConnectivityManager by passing the application Context to
 * CameraModule's provideConnectivityManager. It declares no scope, so each get() asks the module
 * again.
 */
package app.auth.di;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The ApplicationContext qualifier means the Context received is the application-level one, not an
 * Activity.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ConnectivityManagerProvider implements Factory<ConnectivityManager> {
    public final Provider<Context> contextProvider;

    public ConnectivityManagerProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ConnectivityManagerProvider create(Provider<Context> provider) {
        return new ConnectivityManagerProvider(provider);
    }

    /**
     * This static entry point bypasses the providers. A null result from the module throws
     * NullPointerException rather than being returned.
     */
    public static ConnectivityManager provide(Context context) {
        return Preconditions.checkNotNullFromProvides(CameraModule.INSTANCE.provideConnectivityManager(context));
    }

    @Override
    public ConnectivityManager get() {
        return provide(contextProvider.get());
    }
}
