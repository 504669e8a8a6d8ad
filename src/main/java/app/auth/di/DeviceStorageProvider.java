package app.auth.di;

import javax.inject.Provider;

import app.di.internal.FactoryMetadata;
import app.di.internal.KeySetProvider;
import app.di.internal.ProvidesChecks;
import app.di.internal.QualifierMetadata;
import app.di.internal.ScopeMetadata;
import app.network.ApiClient;
import app.service.DeviceManagerService;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@FactoryMetadata
public final class DeviceStorageProvider implements KeySetProvider<DeviceManagerService> {
    public final Provider<ApiClient> apiClientProvider;

    public DeviceStorageProvider(Provider<ApiClient> apiClientProvider) {
        this.apiClientProvider = apiClientProvider;
    }

    public static DeviceStorageProvider create(Provider<ApiClient> provider) {
        return new DeviceStorageProvider(provider);
    }

    public static DeviceManagerService provide(ApiClient apiClient) {
        return ProvidesChecks.checkNotNullFromProvides(CameraModule.INSTANCE.provideDeviceManagerService(apiClient));
    }

    @Override
    public DeviceManagerService get() {
        return provide(apiClientProvider.get());
    }
}
