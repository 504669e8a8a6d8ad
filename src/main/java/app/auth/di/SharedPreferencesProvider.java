/*
 * Dagger factory that exposes SharedPreferences created from the application Context by
 * CameraModule's provideEncryptedPreferences. get() fetches the Context and delegates to the
 * static provide. Its Singleton scope is recorded only in metadata.
 */
package app.auth.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class SharedPreferencesProvider implements Factory<SharedPreferences> {
    public final Provider<Context> contextProvider;

    public SharedPreferencesProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SharedPreferencesProvider create(Provider<Context> provider) {
        return new SharedPreferencesProvider(provider);
    }

    /**
     * Can be used directly with any Context when no component is available. A null result raises
     * NullPointerException.
     */
    public static SharedPreferences provide(Context context) {
        return Preconditions.checkNotNullFromProvides(CameraModule.INSTANCE.provideEncryptedPreferences(context));
    }

    @Override
    public SharedPreferences get() {
        return provide(contextProvider.get());
    }
}
