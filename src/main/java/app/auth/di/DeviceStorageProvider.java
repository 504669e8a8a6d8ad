/*
 * Dagger factory that builds a DeviceManagerService from a Retrofit instance through
 * CameraModule's provideDeviceManagerService. get() pulls the Retrofit from its provider and calls
 * the static provide. The Singleton scope appears only in metadata, and this class holds no cached
 * service.
 */
package app.auth.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import retrofit2.Retrofit;
import service.DeviceManagerService;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DeviceStorageProvider implements Factory<DeviceManagerService> {
    public final Provider<Retrofit> apiClientProvider;

    public DeviceStorageProvider(Provider<Retrofit> apiClientProvider) {
        this.apiClientProvider = apiClientProvider;
    }

    public static DeviceStorageProvider create(Provider<Retrofit> provider) {
        return new DeviceStorageProvider(provider);
    }

    /**
     * A null result from the module raises NullPointerException.
     */
    public static DeviceManagerService provide(Retrofit apiClient) {
        return Preconditions.checkNotNullFromProvides(CameraModule.INSTANCE.provideDeviceManagerService(apiClient));
    }

    @Override
    public DeviceManagerService get() {
        return provide(apiClientProvider.get());
    }
}
