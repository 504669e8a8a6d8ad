package app.auth.di;

import android.content.Context;

import app.di.internal.FactoryMetadata;
import app.di.internal.KeySetProvider;
import app.di.internal.ProvidesChecks;
import app.di.internal.QualifierMetadata;
import app.di.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata({"javax.inject.Named", "dagger.hilt.android.qualifiers.ApplicationContext"})
@FactoryMetadata
public final class ServerUrlProvider implements KeySetProvider<String> {
    public final Provider<Context> contextProvider;

    public ServerUrlProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ServerUrlProvider create(Provider<Context> provider) {
        return new ServerUrlProvider(provider);
    }

    public static String provide(Context context) {
        return ProvidesChecks.checkNotNullFromProvides(CameraModule.INSTANCE.provideFingerprint(context));
    }

    @Override
    public String get() {
        return provide(contextProvider.get());
    }
}
