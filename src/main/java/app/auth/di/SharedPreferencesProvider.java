package app.auth.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.di.internal.FactoryMetadata;
import app.di.internal.KeySetProvider;
import app.di.internal.ProvidesChecks;
import app.di.internal.QualifierMetadata;
import app.di.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@FactoryMetadata
public final class SharedPreferencesProvider implements KeySetProvider<SharedPreferences> {
    public final Provider<Context> contextProvider;

    public SharedPreferencesProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SharedPreferencesProvider create(Provider<Context> provider) {
        return new SharedPreferencesProvider(provider);
    }

    public static SharedPreferences provide(Context context) {
        return ProvidesChecks.checkNotNullFromProvides(CameraModule.INSTANCE.provideEncryptedPreferences(context));
    }

    @Override
    public SharedPreferences get() {
        return provide(contextProvider.get());
    }
}
