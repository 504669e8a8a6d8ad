/*
 * Dagger factory that supplies a CameraFolderObserver built from the application Context by
 * CameraModule's provideDataStore. The Singleton scope is metadata for the component; this class
 * itself calls the module on each get().
 */
package app.auth.di;

import android.content.Context;

import camera.CameraFolderObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class SessionStoreProvider implements Factory<CameraFolderObserver> {
    /**
     * Read lazily inside get().
     */
    public final Provider<Context> contextProvider;

    public SessionStoreProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SessionStoreProvider create(Provider<Context> provider) {
        return new SessionStoreProvider(provider);
    }

    /**
     * A null result from the module becomes a NullPointerException.
     */
    public static CameraFolderObserver provide(Context context) {
        return Preconditions.checkNotNullFromProvides(CameraModule.INSTANCE.provideDataStore(context));
    }

    @Override
    public CameraFolderObserver get() {
        return provide(contextProvider.get());
    }
}
