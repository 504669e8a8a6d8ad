/*
 * Dagger factory that builds a DeviceRepository from a DeviceManagerService and a String through
 * CameraModule's provideDeviceRepository. The service input is the type DeviceStorageProvider
 * produces from a Retrofit. get() resolves the service first and then the String.
 */
package app.auth.di;

import service.DeviceManagerService;
import repository.DeviceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SessionProvider implements Factory<DeviceRepository> {
    public final Provider<DeviceManagerService> deviceManagerServiceProvider;
    /**
     * Whichever String binding the component supplies here goes straight to the repository as its
     * second argument.
     */
    public final Provider<String> nameProvider;

    public SessionProvider(Provider<DeviceManagerService> deviceManagerServiceProvider, Provider<String> nameProvider) {
        this.deviceManagerServiceProvider = deviceManagerServiceProvider;
        this.nameProvider = nameProvider;
    }

    public static SessionProvider create(Provider<DeviceManagerService> provider, Provider<String> provider1) {
        return new SessionProvider(provider, provider1);
    }

    /**
     * Callers must pass the service first and the String second. A null repository fails with
     * NullPointerException.
     */
    public static DeviceRepository provide(DeviceManagerService service, String name) {
        return Preconditions.checkNotNullFromProvides(CameraModule.INSTANCE.provideDeviceRepository(service, name));
    }

    @Override
    public DeviceRepository get() {
        return provide(deviceManagerServiceProvider.get(), nameProvider.get());
    }
}
