package app.auth.di;

import android.content.Context;

import app.di.internal.FactoryMetadata;
import app.di.internal.KeySetProvider;
import app.di.internal.ProvidesChecks;
import app.di.internal.QualifierMetadata;
import app.di.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@FactoryMetadata
public final class AppNameProvider implements KeySetProvider<String> {
    public final Provider<Context> contextProvider;

    public AppNameProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AppNameProvider create(Provider<Context> provider) {
        return new AppNameProvider(provider);
    }

    public static String provide(Context context) {
        return ProvidesChecks.checkNotNullFromProvides(UserModule.INSTANCE.provideDeviceId(context));
    }

    @Override
    public String get() {
        return provide(contextProvider.get());
    }
}
