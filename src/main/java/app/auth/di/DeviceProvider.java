package app.auth.di;

import com.zenvotro.passwordless.auth.authcommon.Device;

import app.di.internal.FactoryMetadata;
import app.di.internal.KeySetProvider;
import app.di.internal.ProvidesChecks;
import app.di.internal.QualifierMetadata;
import app.di.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@FactoryMetadata
public final class DeviceProvider implements KeySetProvider<Device> {
    public final Provider<String> nameProvider;

    public DeviceProvider(Provider<String> nameProvider) {
        this.nameProvider = nameProvider;
    }

    public static DeviceProvider create(Provider<String> provider) {
        return new DeviceProvider(provider);
    }

    public static Device provide(String name) {
        return ProvidesChecks.checkNotNullFromProvides(CameraModule.INSTANCE.provideDevice(name));
    }

    @Override
    public Device get() {
        return provide(nameProvider.get());
    }
}
