package app.auth.di;

import app.service.DeviceManagerService;
import app.repository.DeviceRepository;

import app.di.internal.FactoryMetadata;
import app.di.internal.KeySetProvider;
import app.di.internal.ProvidesChecks;
import app.di.internal.QualifierMetadata;
import app.di.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@FactoryMetadata
public final class SessionProvider implements KeySetProvider<DeviceRepository> {
    public final Provider<DeviceManagerService> deviceManagerServiceProvider;
    public final Provider<String> nameProvider;

    public SessionProvider(Provider<DeviceManagerService> deviceManagerServiceProvider, Provider<String> nameProvider) {
        this.deviceManagerServiceProvider = deviceManagerServiceProvider;
        this.nameProvider = nameProvider;
    }

    public static SessionProvider create(Provider<DeviceManagerService> provider, Provider<String> provider1) {
        return new SessionProvider(provider, provider1);
    }

    /**
     * Static, so the repository can be built directly from a service and a name.
     */
    public static DeviceRepository provide(DeviceManagerService service, String name) {
        return ProvidesChecks.checkNotNullFromProvides(CameraModule.INSTANCE.provideDeviceRepository(service, name));
    }

    @Override
    public DeviceRepository get() {
        return provide(deviceManagerServiceProvider.get(), nameProvider.get());
    }
}
