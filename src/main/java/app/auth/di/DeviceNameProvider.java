/*
 * Dagger factory for a @Named String built from the application Context by CameraModule's
 * provideDataDirPath. The binding is unscoped, so get() reads the Context provider and forwards to
 * the static provide on every call.
 */
package app.auth.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata({"javax.inject.Named", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class DeviceNameProvider implements Factory<String> {
    public final Provider<Context> contextProvider;

    public DeviceNameProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DeviceNameProvider create(Provider<Context> provider) {
        return new DeviceNameProvider(provider);
    }

    // A null path from the module is rejected with NullPointerException.
    public static String provide(Context context) {
        return Preconditions.checkNotNullFromProvides(CameraModule.INSTANCE.provideDataDirPath(context));
    }

    @Override
    public String get() {
        return provide(contextProvider.get());
    }
}
