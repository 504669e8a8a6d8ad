package app.auth.di;

import android.content.Context;
import android.net.ConnectivityManager;

import app.di.internal.FactoryMetadata;
import app.di.internal.KeySetProvider;
import app.di.internal.ProvidesChecks;
import app.di.internal.QualifierMetadata;
import app.di.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@FactoryMetadata
public final class ConnectivityManagerProvider implements KeySetProvider<ConnectivityManager> {
    public final Provider<Context> contextProvider;

    public ConnectivityManagerProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ConnectivityManagerProvider create(Provider<Context> provider) {
        return new ConnectivityManagerProvider(provider);
    }

    public static ConnectivityManager provide(Context context) {
        return ProvidesChecks.checkNotNullFromProvides(CameraModule.INSTANCE.provideConnectivityManager(context));
    }

    @Override
    public ConnectivityManager get() {
        return provide(contextProvider.get());
    }
}
