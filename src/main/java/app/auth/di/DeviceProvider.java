/*
 * Dagger factory that turns a String into a Device through CameraModule's provideDevice. The
 * Device therefore depends on whichever String binding the component wires into nameProvider.
 */
package app.auth.di;

import com.zenvotro.passwordless.auth.authcommon.Device;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DeviceProvider implements Factory<Device> {
    /**
     * This provider is resolved only inside get(), so the String is looked up when a Device is
     * requested, not when the factory is created.
     */
    public final Provider<String> nameProvider;

    public DeviceProvider(Provider<String> nameProvider) {
        this.nameProvider = nameProvider;
    }

    public static DeviceProvider create(Provider<String> provider) {
        return new DeviceProvider(provider);
    }

    public static Device provide(String name) {
        return Preconditions.checkNotNullFromProvides(CameraModule.INSTANCE.provideDevice(name));
    }

    @Override
    public Device get() {
        return provide(nameProvider.get());
    }
}
