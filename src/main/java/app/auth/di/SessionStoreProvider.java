package app.auth.di;

import android.content.Context;

import camera.CameraFolderObserver;

import app.di.internal.FactoryMetadata;
import app.di.internal.KeySetProvider;
import app.di.internal.ProvidesChecks;
import app.di.internal.QualifierMetadata;
import app.di.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@FactoryMetadata
public final class SessionStoreProvider implements KeySetProvider<CameraFolderObserver> {
    public final Provider<Context> contextProvider;

    public SessionStoreProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SessionStoreProvider create(Provider<Context> provider) {
        return new SessionStoreProvider(provider);
    }

    public static CameraFolderObserver provide(Context context) {
        return ProvidesChecks.checkNotNullFromProvides(CameraModule.INSTANCE.provideDataStore(context));
    }

    @Override
    public CameraFolderObserver get() {
        return provide(contextProvider.get());
    }
}
