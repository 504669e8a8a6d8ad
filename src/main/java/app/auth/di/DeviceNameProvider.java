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
public final class DeviceNameProvider implements KeySetProvider<String> {
    public final Provider<Context> contextProvider;

    public DeviceNameProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DeviceNameProvider create(Provider<Context> provider) {
        return new DeviceNameProvider(provider);
    }

    public static String provide(Context context) {
        return ProvidesChecks.checkNotNullFromProvides(CameraModule.INSTANCE.provideDataDirPath(context));
    }

    @Override
    public String get() {
        return provide(contextProvider.get());
    }
}
