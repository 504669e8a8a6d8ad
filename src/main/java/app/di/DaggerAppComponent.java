/*
 * Builds and wires the app's object graph as a tree of nested components: a root made through
 * Builder, plus children for retained activity state, activities, fragments, views, ViewModels and
 * services, each made by its own builder and holding references to all its ancestors. The root
 * keeps one lazily created, cached object per shared binding in Provider fields. A
 * SwitchingProvider resolves each binding by an integer id and calls sibling providers' get() to
 * pull in its dependencies on first use. ViewModels are built fresh by the ViewModel component and
 * reached through a map keyed by class name. The root must receive an ApplicationContextModule
 * before anything else runs, because many bindings are derived from the context it supplies.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import service.DeviceManagerService;
import service.FeedbackService;
import service.RecoveryService;
import app.auth.di.ApplicationNameFactory;
import app.auth.di.AppNameProvider;
import app.auth.di.AuthClientProvider;
import app.auth.di.AuthConfigFactory;
import app.auth.di.AuthConfigurationFactory;
import app.auth.di.AuthRepositoryProvider;
import app.auth.di.CameraModule;
import app.auth.di.ConnectivityManagerProvider;
import app.auth.di.CryptoProvider;
import app.auth.di.DependencyFactory;
import app.auth.di.DeviceNameProvider;
import app.auth.di.DeviceProvider;
import app.auth.di.DeviceStorageProvider;
import app.auth.di.HandlerFactory;
import app.auth.di.KeyStoreProvider;
import app.auth.di.MasterKeyStoreProvider;
import app.auth.di.MobileAuthFactory;
import app.auth.di.MobileUserManagerProvider;
import app.auth.di.PlatformDependenciesProvider;
import app.auth.di.PreferencesStoreFactory;
import app.auth.di.RepositoryFactory;
import app.auth.di.ServerUrlProvider;
import app.auth.di.ServiceFactory;
import app.auth.di.SessionProvider;
import app.auth.di.SharedPreferencesProvider;
import app.auth.di.UserManagerProvider;
import app.auth.di.UserModule;
import app.biometric.InsecureModeDialogFragment;
import app.biometric.UnlockDialogFragment;
import app.camera.util.SaveVideoWorkerFactory;
import app.device.ViewModelKeys;
import app.gallery.preview.GalleryViewModelKeys;
import app.link.LinkViewModelKeys;
import app.onboarding.ProfileImageOptionsFragment;
import app.onboarding.ProfileViewModelKeySet;
import app.onboarding2.LandingViewModelKeySetProvider;
import app.passkey.PasskeyViewModelKeys;
import app.picker.PickerFragment;
import app.picker.ScannerFragment;
import app.preview.PreviewFragment;
import app.recovery.di.RecoveryKeySetProvider;
import repository.DeviceRepository;
import repository.FeedbackRepository;
import repository.RecoveryInfoRepository;
import repository.SharedPrefRepository;
import app.signin.SignInViewModelKeys;
import app.signup.SignUpViewModelKeys;
import app.subscription.SubscriptionViewModelKeys;
import app.success.args.SuccessViewModelKeys;
import apps.AccountManager;

import com.zenvotro.passwordless.auth.authcommon.AuthConfig;
import com.zenvotro.passwordless.auth.authcommon.Device;
import com.zenvotro.passwordless.auth.mobile.MasterKeyStore;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.core.usermanager.UserManager;
import com.zenvotro.zunucamera.MainActivity;
import com.zenvotro.zunucamera.MainViewModel;
import com.zenvotro.zunucamera.SettingsActivity;
import com.zenvotro.zunucamera.ZunuCameraApplication;
import com.zenvotro.zunucamera.feature_subscription.SubscriptionActivity;
import com.zenvotro.zunucamera.feature_subscription.SubscriptionViewModel;
import com.zenvotro.zunucamera.service.ZunuFirebaseMessagingService;
import com.zenvotro.zunucamera.ui.camera.CameraFragment;
import com.zenvotro.zunucamera.ui.camera.CameraViewModel;
import com.zenvotro.zunucamera.ui.camera.utils.SaveVideoWorker;
import com.zenvotro.zunucamera.ui.device.DevicesViewModel;
import com.zenvotro.zunucamera.ui.gallery.GalleryFragment;
import com.zenvotro.zunucamera.ui.gallery.GalleryViewModel;
import com.zenvotro.zunucamera.ui.link_a_device.LinkADeviceFragment;
import com.zenvotro.zunucamera.ui.link_a_device.LinkADeviceViewModel;
import com.zenvotro.zunucamera.ui.onboarding.OnboardingActivity;
import com.zenvotro.zunucamera.ui.onboarding.landing.LandingFragment;
import com.zenvotro.zunucamera.ui.onboarding.landing.LandingViewModel;
import com.zenvotro.zunucamera.ui.onboarding.passkey.enter_passkey.EnterPasskeyFragment;
import com.zenvotro.zunucamera.ui.onboarding.passkey.enter_passkey.EnterPasskeyViewModel;
import com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey.GeneratePasskeyFragment;
import com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey.GeneratePasskeyViewModel;
import com.zenvotro.zunucamera.ui.onboarding.profile.ProfileViewModel;
import com.zenvotro.zunucamera.ui.onboarding.profile.SetUpProfileFragment;
import com.zenvotro.zunucamera.ui.onboarding.recovery.RecoveryViewModel;
import com.zenvotro.zunucamera.ui.onboarding.recovery.SetupKeyProtectionFragment;
import com.zenvotro.zunucamera.ui.onboarding.recovery.download_recovery.DownloadRecoveryFragment;
import com.zenvotro.zunucamera.ui.onboarding.recovery.protect_recovery.ProtectRecoveryFragment;
import com.zenvotro.zunucamera.ui.onboarding.recovery.regenerate_recovery.RegenerateRecoveryFragment;
import com.zenvotro.zunucamera.ui.onboarding.recovery.regenerate_recovery_new.DownloadKeyFragment;
import com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInHelpFragment;
import com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInRequestPasskeyFragment;
import com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInViewModel;
import com.zenvotro.zunucamera.ui.onboarding.sign_in.migration.MigrateFragment;
import com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code.SignInQrFragment;
import com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code.SignInRequestOtpFragment;
import com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code.SignInVerifyOtpFragment;
import com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_recovery.SignInRecoveryFragment;
import com.zenvotro.zunucamera.ui.onboarding.signup.SignUpViewModel;
import com.zenvotro.zunucamera.ui.onboarding.signup.request_otp.SignUpRequestOtpFragment;
import com.zenvotro.zunucamera.ui.onboarding.signup.success.SuccessFragment;
import com.zenvotro.zunucamera.ui.onboarding.signup.success.SuccessViewModel;
import com.zenvotro.zunucamera.ui.onboarding.signup.verify_otp.SignUpVerifyOtpFragment;
import com.zenvotro.zunucamera.ui.settings.SettingsFragment;
import com.zenvotro.zunucamera.ui.settings.SettingsViewModel;
import com.zenvotro.zunumail.ui.device.DevicesFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableMap;
import ui.feedback.FeedbackDialogFragment;

/**
 * Holds only the entry point and the nested classes. The graph itself lives in SingletonCImpl and
 * the child Impl classes, and each of those is created through a builder whose build() checks its
 * required input.
 */
@dagger.internal.DaggerGenerated
public final class DaggerAppComponent {
    /**
     * Each call returns a new, empty Builder and nothing is shared between builders, so two builds
     * produce two independent graphs, each with its own singletons.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Collects the one required input, the application context module, and creates the root
     * component. The other setters accept a module only to null-check it.
     */
    public static final class Builder {
        /**
         * Null until setApplicationContextModule runs. build() hands it to the root component,
         * which keeps it for every binding that needs the application context.
         */
        public dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

        public Builder() {
        }

        /**
         * Passing null throws NullPointerException. Any other module is checked and then dropped,
         * because the builder stores nothing for it, so calling this leaves the built component
         * unchanged. The other deprecated setters below behave the same way.
         */
        @Deprecated
        public Builder setAppModule(CameraModule appModule) {
            Objects.requireNonNull(appModule);
            return this;
        }

        /**
         * Rejects null at once with NullPointerException, so the later failure in build() happens
         * only when this setter is never called. A second call replaces the first module.
         */
        public Builder setApplicationContextModule(
                dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Objects.requireNonNull(applicationContextModule);
            return this;
        }

        /**
         * setApplicationContextModule must run first. Otherwise applicationContextModule is still
         * null when it reaches Preconditions.checkBuilderRequirement, and every binding that reads the application context
         * depends on this value.
         */
        public ComponentDefinitions.SingletonC build() {
            // checkBuilderRequirement throws IllegalStateException when the field is null, so a
            // root component never exists without a context module.
            dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
            return new SingletonCImpl(applicationContextModule);
        }

        /**
         * Null-checked and discarded like setAppModule; the module is never kept.
         */
        @Deprecated
        public Builder setFragmentGetContextFixModule(
                dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule fragmentGetContextFixModule) {
            Objects.requireNonNull(fragmentGetContextFixModule);
            return this;
        }

        /**
         * Null-checked and discarded. The worker factory actually used comes from
         * SingletonCImpl.provideWorkerFactory, not from this module.
         */
        @Deprecated
        public Builder setWorkerFactoryModule(androidx.hilt.work.WorkerFactoryModule workerFactoryModule) {
            Objects.requireNonNull(workerFactoryModule);
            return this;
        }

        /**
         * Null-checked and discarded. The UserManager binding is built by root switch case 18
         * regardless of this call.
         */
        @Deprecated
        public Builder setUserManagerModule(UserModule userManagerModule) {
            Objects.requireNonNull(userManagerModule);
            return this;
        }
    }

    /**
     * The root component owns every shared binding for the app's lifetime. Its constructor runs
     * initialize, so all Provider fields are set before any child component or injector can call
     * get(). Children receive this instance and read its fields directly rather than holding
     * copies of the bindings.
     */
    public static final class SingletonCImpl extends ComponentDefinitions.SingletonC {
        /**
         * Self-reference handed to each SwitchingProvider, so that its get() can reach this
         * component's other fields and provide methods.
         */
        public final SingletonCImpl singletonCImpl = this;

        /**
         * Holds the SharedPrefRepository, switch id 0, built from sharedPreferences. The
         * application, the messaging service and eight ViewModels all receive this single cached
         * instance.
         */
        public Provider<SharedPrefRepository> cryptoProvider;

        /**
         * MasterKeyStore, id 5, built from the SharedPrefRepository held in cryptoProvider.
         */
        public Provider<MasterKeyStore> masterKeyStore;

        /**
         * Device, id 7, derived only from provideApiKey.
         */
        public Provider<Device> device;

        /**
         * AuthConfig, id 6, built from device.
         */
        public Provider<AuthConfig> authConfig;

        /**
         * MobileUserManager, id 4. Nine ViewModels read it directly, and PasswordlessManager is
         * built from it.
         */
        public Provider<MobileUserManager> mobileUserManager;

        /**
         * PasswordlessManager, id 3. It is read by 13 of the 15 ViewModels (all but
         * CameraViewModel and GalleryViewModel), by six fragment injectors, by each
         * SaveVideoWorker, and by the recovery and feedback repositories.
         */
        public Provider<PasswordlessManager> userRepository;

        /**
         * SaveVideoWorkerFactory, id 2. Unlike its siblings it is wrapped in SingleCheck, and
         * createWorkerMap exposes it to the worker factory.
         */
        public Provider<SaveVideoWorkerFactory> saveVideoWorkerFactoryProvider2;

        /**
         * AccountManager, id 8, built from the application context alone. Three ViewModels and
         * eight fragment injectors share it.
         */
        public Provider<AccountManager> workerFactory;

        /**
         * Holds the OkHttpClient, id 12, which both Retrofit fields below are built from.
         */
        public Provider<okhttp3.OkHttpClient> retrofitProvider;

        /**
         * Holds a Retrofit, id 11, which the device and recovery services are created from.
         */
        public Provider<retrofit2.Retrofit> okHttpClient;

        /**
         * DeviceManagerService, id 10.
         */
        public Provider<DeviceManagerService> apiServiceProvider;

        /**
         * DeviceRepository, id 9. Only DevicesViewModel reads it.
         */
        public Provider<DeviceRepository> sessionProvider;

        /**
         * RecoveryService, id 14.
         */
        public Provider<RecoveryService> repositoryProvider;

        /**
         * RecoveryInfoRepository, id 13, read by LandingViewModel and SettingsViewModel.
         */
        public Provider<RecoveryInfoRepository> tokenProvider;

        /**
         * A second Retrofit, id 17. Only FeedbackService is created from it.
         */
        public Provider<retrofit2.Retrofit> httpClient;

        /**
         * FeedbackService, id 16.
         */
        public Provider<FeedbackService> dataSourceProvider;

        /**
         * FeedbackRepository, id 15, read by MainViewModel and SettingsViewModel.
         */
        public Provider<FeedbackRepository> networkProvider;

        /**
         * AuthConfiguration, id 19. Both PlatformDependencies and UserManager are built from it.
         */
        public Provider<AuthConfiguration> authConfigurationProvider;

        /**
         * PlatformDependencies, id 20.
         */
        public Provider<PlatformDependencies> platformDependenciesProvider;

        /**
         * SharedPreferences, id 1. Only case 0 reads it, to build the SharedPrefRepository.
         */
        public Provider<SharedPreferences> sharedPreferences;

        /**
         * UserManager, id 18. Only SignInViewModel reads it.
         */
        public Provider<UserManager> userManagerProvider;

        /**
         * Kept so that the provide methods and switch cases can obtain the application context on
         * demand. It is the only constructor input the root stores.
         */
        public final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

        public SingletonCImpl(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
            this.applicationContextModule = applicationContextModuleParam;
            // initialize runs inside the constructor, so a caller never sees a SingletonCImpl
            // whose Provider fields are still null.
            initialize(applicationContextModuleParam);

        }

        /**
         * Not cached: every call passes the application context to ConnectivityManagerProvider
         * again. LandingViewModel, ProfileViewModel, SignInViewModel and SignUpViewModel each call
         * it when created, so one call is made per ViewModel built.
         */
        public final ConnectivityManager provideConnectivityManager() {
            return ConnectivityManagerProvider.provide(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));

        }

        /**
         * This is a method rather than a cached field. Each call builds a new worker map and
         * passes it to WorkerFactoryModule.provideFactory again.
         */
        public final androidx.hilt.work.HiltWorkerFactory provideWorkerFactory() {
            return androidx.hilt.work.WorkerFactoryModule.provideFactory(createWorkerMap());
        }

        public final Map<String, Provider<androidx.hilt.work.WorkerAssistedFactory<? extends ListenableWorker>>> createWorkerMap() {
            // The key has to equal SaveVideoWorker's fully qualified class name, so renaming or
            // moving that class also needs this string changed. The raw (Provider) cast is needed
            // because Java generics are invariant: Provider<SaveVideoWorkerFactory> is not a
            // Provider<androidx.hilt.work.WorkerAssistedFactory<...>>.
            return ImmutableMap.<String, Provider<androidx.hilt.work.WorkerAssistedFactory<? extends ListenableWorker>>>of("com.zenvotro.zunucamera.ui.camera.utils.SaveVideoWorker", (Provider) saveVideoWorkerFactoryProvider2);
        }

        /**
         * Uncached, like the three String methods below: each call derives the value from the
         * application context again. Only case 4 reads it, so under DoubleCheck it runs once per
         * root component, when MobileUserManager is first built.
         */
        public final String provideBaseUrl() {
            return DeviceNameProvider.provide(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Read by the Device binding (case 7) and by DeviceRepository (case 9). Both are cached
         * singletons, so this runs at most twice per root component.
         */
        public final String provideApiKey() {
            return ServerUrlProvider.provide(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Read only by case 19, where its result becomes the third argument to
         * AuthConfigurationFactory.
         */
        public final String provideAppName() {
            return ApplicationNameFactory.provideApplicationName(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Read only by case 19, as the second argument, ahead of provideAppName's result.
         */
        public final String provideClientId() {
            return AppNameProvider.provide(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Creates each Provider without building anything. DoubleCheck wraps a SwitchingProvider
         * so that the first get() runs that id's switch case and later calls return the same
         * object, with locking so that concurrent first calls still yield one instance. Cases read
         * sibling fields only inside get(), so the assignment order here does not matter as long
         * as every field is set before the constructor returns.
         */
        public final void initialize(final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
            // Worked trace: the first userRepository.get() runs case 3, which asks for
            // mobileUserManager (case 4). That needs masterKeyStore (5), which needs
            // cryptoProvider (0), which needs sharedPreferences (1). It then needs provideBaseUrl,
            // then authConfig (6), which needs device (7), which needs provideApiKey. Each result
            // is cached, so a later masterKeyStore.get() returns at once.
            this.sharedPreferences = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
            this.cryptoProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 0));
            this.masterKeyStore = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 5));
            this.device = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
            this.authConfig = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
            this.mobileUserManager = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
            this.userRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
            // SingleCheck also caches after the first get(), but without locking. Two threads
            // racing on the first call may each build a factory, and either one may be kept. Only
            // the anonymous factory object is affected; the PasswordlessManager it reads stays
            // DoubleCheck-cached.
            this.saveVideoWorkerFactoryProvider2 = dagger.internal.SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
            this.workerFactory = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 8));
            // The network chain runs as follows. The OkHttpClient (12) feeds both Retrofit fields,
            // 11 and 17. Services 10, 14 and 16 are created from those, and repositories 9, 13 and
            // 15 from the services.
            this.retrofitProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
            this.okHttpClient = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
            this.apiServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
            this.sessionProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
            this.repositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 14));
            this.tokenProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 13));
            this.httpClient = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 17));
            this.dataSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 16));
            this.networkProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 15));
            // The user manager chain reads no other root singleton. AuthConfiguration (19) comes
            // from the context and two String methods, PlatformDependencies (20) from 19, and
            // UserManager (18) from both, so 19 is built once and shared by 18 and 20.
            this.authConfigurationProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 19));
            this.platformDependenciesProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 20));
            this.userManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 18));

        }

        /**
         * Each call returns a new builder bound to this root. The caller must set a
         * SavedStateHandleHolder before build().
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedCBuilder(singletonCImpl);
        }

        /**
         * Each call returns a new builder bound to this root. build() requires the Service to be
         * set first.
         */
        @Override
        public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceCBuilder(singletonCImpl);
        }

        /**
         * Forwards to injectApplication and discards its return value.
         */
        @Override
        public void inject(ZunuCameraApplication zunuCameraApplication) {
            injectApplication(zunuCameraApplication);
        }

        /**
         * Sets two fields: the shared SharedPrefRepository, whose first get() builds cases 1 and
         * 0, and a HiltWorkerFactory made fresh by provideWorkerFactory. The worker map holds the
         * SaveVideoWorkerFactory provider, not an instance, so this step calls no get() on it.
         */
        @com.google.errorprone.annotations.CanIgnoreReturnValue
        public final ZunuCameraApplication injectApplication(ZunuCameraApplication instance) {
            instance.sharedPrefRepository = cryptoProvider.get();
            instance.workerFactory = provideWorkerFactory();
            return instance;
        }

        /**
         * Returns an empty set every time, so no binding in this graph supplies a value for this
         * Hilt flag.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return ImmutableSet.of();
        }

        /**
         * Resolves a root binding by id. get() casts each case's result to T without a check, so
         * every id must pair with a field of the matching type. Giving cryptoProvider id 1, for
         * example, would return SharedPreferences and fail with ClassCastException where a
         * SharedPrefRepository is used.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final SingletonCImpl singletonCImpl;

            /**
             * Set in initialize and fixed from then on. It is the only thing that tells the 21
             * root providers apart, ids 0 to 20.
             */
            public final int id;

            public SwitchingProvider(SingletonCImpl singletonCImplParam, int idParam) {
                this.singletonCImpl = singletonCImplParam;
                this.id = idParam;
            }

            @Override
            public T get() {
                // Cases never call each other directly. They go through the component's Provider
                // fields, so each dependency gets the caching of its DoubleCheck or SingleCheck
                // wrapper instead of being rebuilt.
                switch (id) {
                    // On a cold graph, reading sharedPreferences.get() here makes case 1 run
                    // first.
                    case 0:
                        // app.repository.SharedPrefRepository

                        return (T) PreferencesStoreFactory.providePreferenceStore(singletonCImpl.sharedPreferences.get());

                    // Reads the context from the stored module, but DoubleCheck limits this case
                    // to a single run.
                    case 1:
                        // android.content.SharedPreferences

                        return (T) SharedPreferencesProvider.provide(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 2:
                        // app.camera.util.SaveVideoWorkerFactory
                        return (T) new SaveVideoWorkerFactory() {
                            @Override
                            public SaveVideoWorker create(Context appContext, WorkerParameters params) {
                                // Each create call makes a new SaveVideoWorker from the context
                                // and parameters it is given. userRepository.get() runs inside
                                // create, not when the factory is built, so the
                                // PasswordlessManager chain is first built by the first worker,
                                // and every later worker gets the same cached instance.
                                return new SaveVideoWorker(singletonCImpl.userRepository.get(), appContext, params);
                            }
                        };

                    // Needs only mobileUserManager, yet on first use that also builds cases 4, 5,
                    // 0, 1, 6 and 7.
                    case 3:
                        // app.di.PasswordlessManager

                        return (T) MobileAuthFactory.provideUserSession(singletonCImpl.mobileUserManager.get());

                    // Arguments are evaluated left to right: masterKeyStore, then provideBaseUrl,
                    // then authConfig. So on a cold graph the key store chain is built before the
                    // device chain.
                    case 4:
                        // com.zenvotro.passwordless.auth.mobile.MobileUserManager

                        return (T) MobileUserManagerProvider.provide(singletonCImpl.masterKeyStore.get(), singletonCImpl.provideBaseUrl(), singletonCImpl.authConfig.get());

                    // Built from the same cached SharedPrefRepository that the application and the
                    // ViewModels receive.
                    case 5:
                        // com.zenvotro.passwordless.auth.mobile.MasterKeyStore

                        return (T) MasterKeyStoreProvider.provide(singletonCImpl.cryptoProvider.get());

                    // Wraps the cached Device, so calling it also triggers case 7 the first time.
                    case 6:
                        // com.zenvotro.passwordless.auth.authcommon.AuthConfig

                        return (T) AuthConfigFactory.provideAuthConfig(singletonCImpl.device.get());

                    // Reads provideApiKey afresh, but DoubleCheck means this case runs once.
                    case 7:
                        // com.zenvotro.passwordless.auth.authcommon.Device

                        return (T) DeviceProvider.provide(singletonCImpl.provideApiKey());

                    // Needs only the context and touches nothing in the auth chain, so it can be
                    // built before sign-in state exists.
                    case 8:
                        // apps.AccountManager

                        return (T) AuthClientProvider.provide(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    // DeviceRepository combines the device service with provideApiKey. Its first
                    // get() builds cases 10, 11 and 12.
                    case 9:
                        // app.repository.DeviceRepository

                        return (T) SessionProvider.provide(singletonCImpl.apiServiceProvider.get(), singletonCImpl.provideApiKey());

                    // Uses okHttpClient, the Retrofit from case 11, not the one in httpClient.
                    case 10:
                        // app.api.DeviceManagerService

                        return (T) DeviceStorageProvider.provide(singletonCImpl.okHttpClient.get());

                    // This produces the retrofit2.Retrofit kept in okHttpClient, built from the
                    // okhttp3.OkHttpClient in retrofitProvider (12).
                    case 11:
                        return (T) HandlerFactory.provideRecoveryClient(singletonCImpl.retrofitProvider.get());

                    case 12:
                        // Takes no arguments. The resulting OkHttpClient is created once and
                        // shared by both Retrofit fields.
                        return (T) ServiceFactory.provideService();

                    // Needs RecoveryService (14) and PasswordlessManager (3), so a first request
                    // here builds both chains.
                    case 13:
                        // app.repository.RecoveryInfoRepository

                        return (T) DependencyFactory.provideRecoveryRepository(singletonCImpl.repositoryProvider.get(), singletonCImpl.userRepository.get());

                    // Shares the case 11 Retrofit with DeviceManagerService.
                    case 14:
                        // app.api.RecoveryService

                        return (T) RepositoryFactory.provideRecoveryService(singletonCImpl.okHttpClient.get());

                    // Pairs FeedbackService (16) with the shared PasswordlessManager (3).
                    case 15:
                        // app.repository.FeedbackRepository

                        return (T) AuthRepositoryProvider.provide(singletonCImpl.dataSourceProvider.get(), singletonCImpl.userRepository.get());

                    // Reads httpClient, so its first call builds case 17 and, if not yet cached,
                    // case 12.
                    case 16:
                        // app.api.FeedbackService

                        return (T) KeyStoreProvider.provide(singletonCImpl.httpClient.get());

                    // This is the second retrofit2.Retrofit, kept in httpClient. It is built from the same
                    // retrofitProvider client as case 11 but stored in a separate field.
                    // DeviceManagerService (10) and RecoveryService (14) read okHttpClient, while
                    // FeedbackService (16) reads this one.
                    case 17:
                        return (T) CryptoProvider.provide(singletonCImpl.retrofitProvider.get());

                    // Resolves 19 before 20. Case 20 also asks for 19, which DoubleCheck returns
                    // from cache, so both arguments rest on one AuthConfiguration.
                    case 18:
                        // com.zenvotro.user.core.usermanager.UserManager

                        return (T) UserManagerProvider.provide(singletonCImpl.authConfigurationProvider.get(), singletonCImpl.platformDependenciesProvider.get());

                    // Passes three values in order: the context, the provideClientId result and
                    // the provideAppName result.
                    case 19:
                        // com.zenvotro.user.auth.context.AuthConfiguration

                        return (T) AuthConfigurationFactory.provideAuthConfiguration(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideClientId(), singletonCImpl.provideAppName());

                    // Reads the cached AuthConfiguration, so it shares it with UserManager.
                    case 20:
                        // com.zenvotro.user.core.dependencies.PlatformDependencies

                        return (T) PlatformDependenciesProvider.provide(singletonCImpl.authConfigurationProvider.get());

                    default:
                        // Reached only by an id outside 0 to 20. The error carries the id to
                        // locate the bad pairing.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Component retained across an activity's configuration changes. It holds the root and one
     * lifecycle binding, and it builds ActivityCImpl children that all share it.
     */
    public static final class ActivityRetainedCImpl extends ComponentDefinitions.ActivityRetainedC {
        public final SingletonCImpl singletonCImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl = this;

        /**
         * Holds the ActivityRetainedLifecycle, id 0, that getActivityRetainedLifecycle returns.
         * DoubleCheck keeps one per retained component.
         */
        public Provider<dagger.hilt.android.ActivityRetainedLifecycle> viewModelCache;

        public ActivityRetainedCImpl(SingletonCImpl singletonCImplParam,
                                     dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolderParam) {
            this.singletonCImpl = singletonCImplParam;


            initialize(savedStateHandleHolderParam);

        }


        public final void initialize(final dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolderParam) {
            // This is the only binding in this scope, id 0. getActivityRetainedLifecycle reads it, so the
            // constructor must finish initialize before any call to that method.
            this.viewModelCache = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));

        }

        /**
         * Each activity gets a new ActivityCBuilder bound to this retained component, so all
         * activities under it see the same lifecycle object.
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
        }


        @Override
        public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return viewModelCache.get();
        }

        /**
         * Uses the same id-switch pattern as the root's, with one id.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final SingletonCImpl singletonCImpl;

            public final ActivityRetainedCImpl activityRetainedCImpl;

            public final int id;

            public SwitchingProvider(SingletonCImpl singletonCImplParam,
                                     ActivityRetainedCImpl activityRetainedCImplParam, int idParam) {
                this.singletonCImpl = singletonCImplParam;
                this.activityRetainedCImpl = activityRetainedCImplParam;
                this.id = idParam;
            }

            @Override
            public T get() {
                switch (id) {
                    case 0:
                        // Obtains the lifecycle from Hilt's lifecycle module. The DoubleCheck on
                        // viewModelCache makes this run once per retained component.
                        return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Service component with no bindings of its own. It fills the messaging service's field from
     * root singletons and does not keep the Service it is given.
     */
    public static final class ServiceCImpl extends ComponentDefinitions.ServiceC {
        public final SingletonCImpl singletonCImpl;

        public final ServiceCImpl serviceCImpl = this;

        public ServiceCImpl(SingletonCImpl singletonCImplParam, Service serviceParam) {
            this.singletonCImpl = singletonCImplParam;


        }

        @Override
        public void inject(ZunuFirebaseMessagingService zunuFirebaseMessagingService) {
            injectMessagingService(zunuFirebaseMessagingService);
        }

        /**
         * Assigns the same SharedPrefRepository the application receives, since both read the
         * root's cached cryptoProvider.
         */
        @com.google.errorprone.annotations.CanIgnoreReturnValue
        public final ZunuFirebaseMessagingService injectMessagingService(
                ZunuFirebaseMessagingService instance) {
            instance.sharedPrefRepository = singletonCImpl.cryptoProvider.get();
            return instance;
        }
    }

    /**
     * Creates ViewModels for one ViewModel component. Its providers are not wrapped in
     * DoubleCheck, so each get() constructs a new ViewModel; only the dependencies come from root
     * caches.
     */
    public static final class ViewModelCImpl extends ComponentDefinitions.ViewModelC {
        public final SingletonCImpl singletonCImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ViewModelCImpl viewModelCImpl = this;

        /**
         * Id 0. The fourteen fields below take ids 1 to 14 in the order they are declared.
         */
        public Provider<CameraViewModel> cameraViewModelProvider;

        public Provider<DevicesViewModel> devicesViewModelProvider;

        public Provider<EnterPasskeyViewModel> enterPasskeyViewModelProvider;

        public Provider<GalleryViewModel> galleryViewModelProvider;

        public Provider<GeneratePasskeyViewModel> generatePasskeyViewModelProvider;

        public Provider<LandingViewModel> landingViewModelProvider;

        public Provider<LinkADeviceViewModel> linkADeviceViewModelProvider;

        public Provider<MainViewModel> mainViewModelProvider;

        public Provider<ProfileViewModel> profileViewModelProvider;

        public Provider<RecoveryViewModel> recoveryViewModelProvider;

        public Provider<SettingsViewModel> settingsViewModelProvider;

        public Provider<SignInViewModel> signInViewModelProvider;

        public Provider<SignUpViewModel> signUpViewModelProvider;

        public Provider<SubscriptionViewModel> subscriptionViewModelProvider;

        public Provider<SuccessViewModel> successViewModelProvider;

        public ViewModelCImpl(SingletonCImpl singletonCImplParam,
                              ActivityRetainedCImpl activityRetainedCImplParam,
                              SavedStateHandle savedStateHandleParam,
                              dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
            this.singletonCImpl = singletonCImplParam;
            this.activityRetainedCImpl = activityRetainedCImplParam;


            initialize(savedStateHandleParam, viewModelLifecycleParam);

        }


        public final void initialize(final SavedStateHandle savedStateHandleParam,
                                     final dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
            // Ids 0 to 14 follow the same order as the entries of getHiltViewModelMap, so each key
            // there is paired with the provider whose case builds that class.
            this.cameraViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
            this.devicesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
            this.enterPasskeyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
            this.galleryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
            this.generatePasskeyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
            this.landingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
            this.linkADeviceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
            this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
            this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
            this.recoveryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
            this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
            this.signInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
            this.signUpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
            this.subscriptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
            this.successViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);

        }

        /**
         * Builds a new map on each call. Keys are fully qualified class names, so moving or
         * renaming a ViewModel class means changing its key here too. buildOrThrow throws
         * IllegalArgumentException if two keys are equal, and the size hint of 15 matches the
         * entry count.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(15)
                    .put("com.zenvotro.zunucamera.ui.camera.CameraViewModel", (Provider) cameraViewModelProvider)
                    .put("com.zenvotro.zunucamera.ui.device.DevicesViewModel", (Provider) devicesViewModelProvider)
                    .put("com.zenvotro.zunucamera.ui.onboarding.passkey.enter_passkey.EnterPasskeyViewModel", (Provider) enterPasskeyViewModelProvider)
                    .put("com.zenvotro.zunucamera.ui.gallery.GalleryViewModel", (Provider) galleryViewModelProvider)
                    .put("com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey.GeneratePasskeyViewModel", (Provider) generatePasskeyViewModelProvider)
                    .put("com.zenvotro.zunucamera.ui.onboarding.landing.LandingViewModel", (Provider) landingViewModelProvider)
                    .put("com.zenvotro.zunucamera.ui.link_a_device.LinkADeviceViewModel", (Provider) linkADeviceViewModelProvider)
                    .put("com.zenvotro.zunucamera.MainViewModel", (Provider) mainViewModelProvider)
                    .put("com.zenvotro.zunucamera.ui.onboarding.profile.ProfileViewModel", (Provider) profileViewModelProvider)
                    .put("com.zenvotro.zunucamera.ui.onboarding.recovery.RecoveryViewModel", (Provider) recoveryViewModelProvider)
                    .put("com.zenvotro.zunucamera.ui.settings.SettingsViewModel", (Provider) settingsViewModelProvider)
                    .put("com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInViewModel", (Provider) signInViewModelProvider)
                    .put("com.zenvotro.zunucamera.ui.onboarding.signup.SignUpViewModel", (Provider) signUpViewModelProvider)
                    .put("com.zenvotro.zunucamera.feature_subscription.SubscriptionViewModel", (Provider) subscriptionViewModelProvider)
                    .put("com.zenvotro.zunucamera.ui.onboarding.signup.success.SuccessViewModel", (Provider) successViewModelProvider)
                    .buildOrThrow();
        }

        /**
         * Empty, so no ViewModel here goes through an assisted factory and each one is built from
         * getHiltViewModelMap.
         */
        @Override
        public Map<String, Object> getHiltViewModelAssistedMap() {
            return ImmutableMap.<String, Object>of();
        }

        /**
         * As in the root switch, the cast to T is unchecked, so each id must match its field's
         * ViewModel type.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final SingletonCImpl singletonCImpl;

            public final ActivityRetainedCImpl activityRetainedCImpl;

            public final ViewModelCImpl viewModelCImpl;

            public final int id;

            public SwitchingProvider(SingletonCImpl singletonCImplParam,
                                     ActivityRetainedCImpl activityRetainedCImplParam,
                                     ViewModelCImpl viewModelCImplParam, int idParam) {
                this.singletonCImpl = singletonCImplParam;
                this.activityRetainedCImpl = activityRetainedCImplParam;
                this.viewModelCImpl = viewModelCImplParam;
                this.id = idParam;
            }

            @Override
            public T get() {
                // Each case reads root singletons when it runs. Two calls to
                // cameraViewModelProvider.get(), for example, give two CameraViewModel objects
                // holding the same SharedPrefRepository.
                switch (id) {
                    case 0:
                        // CameraViewModel


                        return (T) new CameraViewModel(singletonCImpl.cryptoProvider.get());

                    case 1:
                        // DevicesViewModel


                        return (T) new DevicesViewModel(singletonCImpl.sessionProvider.get(), singletonCImpl.userRepository.get());

                    case 2:
                        // EnterPasskeyViewModel


                        return (T) new EnterPasskeyViewModel(singletonCImpl.mobileUserManager.get(), singletonCImpl.cryptoProvider.get(), singletonCImpl.userRepository.get());

                    // GalleryViewModel takes no dependencies, so creating it builds nothing in the
                    // root.
                    case 3:
                        // GalleryViewModel


                        return (T) new GalleryViewModel();

                    case 4:
                        // GeneratePasskeyViewModel


                        return (T) new GeneratePasskeyViewModel(singletonCImpl.mobileUserManager.get(), singletonCImpl.userRepository.get());

                    // LandingViewModel reaches furthest. A first call on a cold graph builds the
                    // SharedPrefRepository, MobileUserManager, PasswordlessManager and
                    // RecoveryInfoRepository chains, plus a new ConnectivityManager.
                    case 5:
                        // LandingViewModel


                        return (T) new LandingViewModel(singletonCImpl.cryptoProvider.get(), singletonCImpl.mobileUserManager.get(), singletonCImpl.userRepository.get(), singletonCImpl.tokenProvider.get(), singletonCImpl.provideConnectivityManager());

                    case 6:
                        // LinkADeviceViewModel


                        return (T) new LinkADeviceViewModel(singletonCImpl.mobileUserManager.get(), singletonCImpl.userRepository.get());

                    // Besides root singletons, MainViewModel receives the application context
                    // directly, as RecoveryViewModel does in case 9.
                    case 7:
                        // MainViewModel


                        return (T) new MainViewModel(singletonCImpl.cryptoProvider.get(), singletonCImpl.userRepository.get(), singletonCImpl.workerFactory.get(), singletonCImpl.networkProvider.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    case 8:
                        // ProfileViewModel


                        return (T) new ProfileViewModel(singletonCImpl.mobileUserManager.get(), singletonCImpl.userRepository.get(), singletonCImpl.provideConnectivityManager());

                    case 9:
                        // RecoveryViewModel


                        return (T) new RecoveryViewModel(singletonCImpl.mobileUserManager.get(), singletonCImpl.userRepository.get(), singletonCImpl.cryptoProvider.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

                    // SettingsViewModel shares the AccountManager and FeedbackRepository with
                    // MainViewModel, and the RecoveryInfoRepository with LandingViewModel.
                    case 10:
                        // SettingsViewModel


                        return (T) new SettingsViewModel(singletonCImpl.cryptoProvider.get(), singletonCImpl.userRepository.get(), singletonCImpl.workerFactory.get(), singletonCImpl.tokenProvider.get(), singletonCImpl.networkProvider.get());

                    // SignInViewModel is the only reader of userManagerProvider, so root cases 18
                    // to 20 are first built when one is created.
                    case 11:
                        // SignInViewModel


                        return (T) new SignInViewModel(singletonCImpl.cryptoProvider.get(), singletonCImpl.mobileUserManager.get(), singletonCImpl.userManagerProvider.get(), singletonCImpl.userRepository.get(), singletonCImpl.workerFactory.get(), singletonCImpl.provideConnectivityManager());

                    case 12:
                        // SignUpViewModel


                        return (T) new SignUpViewModel(singletonCImpl.cryptoProvider.get(), singletonCImpl.mobileUserManager.get(), singletonCImpl.userRepository.get(), singletonCImpl.provideConnectivityManager());

                    case 13:
                        // SubscriptionViewModel


                        return (T) new SubscriptionViewModel(singletonCImpl.userRepository.get());

                    case 14:
                        // SuccessViewModel


                        return (T) new SuccessViewModel(singletonCImpl.mobileUserManager.get(), singletonCImpl.userRepository.get());

                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Per-activity component. It stores its parents but not the Activity, and it creates fragment,
     * view and ViewModel builders bound to those parents.
     */
    public static final class ActivityCImpl extends ComponentDefinitions.ActivityC {
        public final SingletonCImpl singletonCImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl = this;

        public ActivityCImpl(SingletonCImpl singletonCImplParam,
                             ActivityRetainedCImpl activityRetainedCImplParam,
                             Activity activityParam) {
            this.singletonCImpl = singletonCImplParam;
            this.activityRetainedCImpl = activityRetainedCImplParam;


        }

        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        @Override
        public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
            return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        /**
         * The body is empty, so MainActivity gets no fields from this component. The three
         * activity overloads below are empty as well.
         */
        @Override
        public void inject(MainActivity mainActivity) {

        }

        @Override
        public void inject(OnboardingActivity onboardingActivity) {
        }

        @Override
        public void inject(SettingsActivity settingsActivity) {
        }

        @Override
        public void inject(SubscriptionActivity subscriptionActivity) {
        }

        /**
         * Returns a new ViewModelCBuilder per call. The caller must set both SavedStateHandle and
         * ViewModelLifecycle before build().
         */
        @Override
        public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        /**
         * Recomputes the key set and makes a new ViewModelCBuilder on every call, then passes both
         * to Hilt's internal factory.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            Set<String> keys = getViewModelKeys();
            ViewModelCBuilder viewModelC
                    = new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
            return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, viewModelC);
        }

        /**
         * ImmutableSet.of drops duplicates, so if two key sources returned the same string the set
         * would hold fewer than 15 entries.
         */
        @Override
        public Set<String> getViewModelKeys() {
            // Six key sources are passed directly and nine in the array, 15 in all. This matches
            // the 15 providers in ViewModelCImpl.getHiltViewModelMap, and the two lists
            // currently pair up one to one.
            return ImmutableSet.of(camera.ViewModelKeySetProvider.provideKey(), ViewModelKeys.getKey(), PasskeyViewModelKeys.getKey(), GalleryViewModelKeys.getKey(), app.passkey.generate.ViewModelKeySetProvider.provideKeySet(), LandingViewModelKeySetProvider.keySetName(),
                    new String[]{LinkViewModelKeys.getKey(), MainViewModelKeySet.getViewModelKey(), ProfileViewModelKeySet.buildKeySet(), RecoveryKeySetProvider.keyString(), app.settings.di.ViewModelKeySetProvider.provideKeySet(), SignInViewModelKeys.getKey(), SignUpViewModelKeys.getKey(),
                    SubscriptionViewModelKeys.getKey(), SuccessViewModelKeys.keyString()});
        }
    }

    /**
     * Per-fragment component. Nine of its inject overloads set fields and the rest have empty
     * bodies. Every injected value is a root singleton, so two fragments receiving accountManager
     * get one AccountManager.
     */
    public static final class FragmentCImpl extends ComponentDefinitions.FragmentC {
        public final SingletonCImpl singletonCImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public final FragmentCImpl fragmentCImpl = this;

        public FragmentCImpl(SingletonCImpl singletonCImplParam,
                             ActivityRetainedCImpl activityRetainedCImplParam,
                             ActivityCImpl activityCImplParam,
                             Fragment fragmentParam) {
            this.singletonCImpl = singletonCImplParam;
            this.activityRetainedCImpl = activityRetainedCImplParam;
            this.activityCImpl = activityCImplParam;


        }

        @Override
        public void inject(SignInVerifyOtpFragment signInVerifyOtpFragment) {
        }

        @Override
        public void inject(LinkADeviceFragment linkADeviceFragment) {
        }

        @Override
        public void inject(SignInRecoveryFragment signInRecoveryFragment) {
            injectSignInRecoveryFragment(signInRecoveryFragment);
        }

        @Override
        public void inject(DevicesFragment devicesFragment) {
        }

        @Override
        public void inject(CameraFragment cameraFragment) {
            injectCameraFragment(cameraFragment);
        }

        @Override
        public void inject(ProtectRecoveryFragment protectRecoveryFragment) {
        }

        @Override
        public void inject(SignUpRequestOtpFragment signUpRequestOtpFragment) {
            injectSignUpRequestOtpFragment(signUpRequestOtpFragment);
        }

        @Override
        public void inject(SuccessFragment successFragment) {
        }

        @Override
        public void inject(DownloadRecoveryFragment downloadRecoveryFragment) {
        }

        @Override
        public void inject(FeedbackDialogFragment feedbackDialogFragment) {
        }

        @Override
        public void inject(RegenerateRecoveryFragment regenerateRecoveryFragment) {
        }

        /**
         * Named differently from most overloads but works the same way: it forwards to
         * injectLandingFragment2.
         */
        @Override
        public void injectLandingFragment(LandingFragment landingFragment) {
            injectLandingFragment2(landingFragment);
        }

        @Override
        public void inject(InsecureModeDialogFragment insecureModeDialogFragment) {
        }

        /**
         * Empty like most overloads here, and named injectFragment, as is the
         * SetupKeyProtectionFragment overload.
         */
        @Override
        public void injectFragment(ProfileImageOptionsFragment profileImageOptionsFragment) {
        }

        @Override
        public void injectSettingsFragment(SettingsFragment settingsFragment) {
        }

        @Override
        public void inject(DownloadKeyFragment downloadKeyFragment) {
        }

        @Override
        public void injectFragment(SetupKeyProtectionFragment setupKeyProtectionFragment) {
        }

        @Override
        public void inject(GalleryFragment galleryFragment) {
        }

        @Override
        public void inject(SignInQrFragment signInQrFragment) {
            injectSignInQrFragment(signInQrFragment);
        }

        @Override
        public void inject(SignInRequestOtpFragment signInRequestOtpFragment) {
        }

        @Override
        public void inject(UnlockDialogFragment unlockDialogFragment) {
        }

        @Override
        public void inject(PickerFragment pickerFragment) {
        }

        @Override
        public void inject(SignInHelpFragment signInHelpFragment) {
        }

        @Override
        public void inject(GeneratePasskeyFragment generatePasskeyFragment) {
        }

        @Override
        public void inject(ScannerFragment scannerFragment) {
        }

        @Override
        public void injectProfileFragment(SetUpProfileFragment setUpProfileFragment) {
        }

        @Override
        public void inject(PreviewFragment previewFragment) {
        }

        @Override
        public void inject(SignInRequestPasskeyFragment signInRequestPasskeyFragment) {
            injectSignInRequestPasskeyFragment(signInRequestPasskeyFragment);
        }

        @Override
        public void inject(EnterPasskeyFragment enterPasskeyFragment) {
            injectEnterPasskeyFragment(enterPasskeyFragment);
        }

        @Override
        public void inject(MigrateFragment migrateFragment) {
            injectMigrateFragment(migrateFragment);
        }

        @Override
        public void inject(SignUpVerifyOtpFragment signUpVerifyOtpFragment) {
            injectSignUpVerifyOtpFragment(signUpVerifyOtpFragment);
        }

        /**
         * Builder for views created inside a fragment. It carries the fragment component as a
         * parent as well.
         */
        @Override
        public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            return new FragmentViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
        }

        /**
         * Both fields come from root caches: passwordlessManager from userRepository (case 3) and
         * accountManager from workerFactory (case 8).
         */
        @com.google.errorprone.annotations.CanIgnoreReturnValue
        public final CameraFragment injectCameraFragment(CameraFragment instance) {
            instance.passwordlessManager = singletonCImpl.userRepository.get();
            instance.accountManager = singletonCImpl.workerFactory.get();
            return instance;
        }

        @com.google.errorprone.annotations.CanIgnoreReturnValue
        public final EnterPasskeyFragment injectEnterPasskeyFragment(EnterPasskeyFragment instance) {
            instance.passwordlessManager = singletonCImpl.userRepository.get();
            instance.accountManager = singletonCImpl.workerFactory.get();
            return instance;
        }

        /**
         * Sets only accountManager, so LandingFragment receives no PasswordlessManager from here.
         */
        @com.google.errorprone.annotations.CanIgnoreReturnValue
        public final LandingFragment injectLandingFragment2(LandingFragment instance) {
            instance.accountManager = singletonCImpl.workerFactory.get();
            return instance;
        }

        /**
         * Sets the same two fields as injectCameraFragment in the other order. Case 8 needs only
         * the context, so the order does not change either value.
         */
        @com.google.errorprone.annotations.CanIgnoreReturnValue
        public final MigrateFragment injectMigrateFragment(MigrateFragment instance) {
            instance.accountManager = singletonCImpl.workerFactory.get();
            instance.passwordlessManager = singletonCImpl.userRepository.get();
            return instance;
        }

        /**
         * Sets only passwordlessManager. It is the one injector here that does not set
         * accountManager.
         */
        @com.google.errorprone.annotations.CanIgnoreReturnValue
        public final SignInQrFragment injectSignInQrFragment(SignInQrFragment instance) {
            instance.passwordlessManager = singletonCImpl.userRepository.get();
            return instance;
        }

        /**
         * Same pair of fields and sources as injectCameraFragment.
         */
        @com.google.errorprone.annotations.CanIgnoreReturnValue
        public final SignInRecoveryFragment injectSignInRecoveryFragment(SignInRecoveryFragment instance) {
            instance.passwordlessManager = singletonCImpl.userRepository.get();
            instance.accountManager = singletonCImpl.workerFactory.get();
            return instance;
        }

        /**
         * Sets only accountManager.
         */
        @com.google.errorprone.annotations.CanIgnoreReturnValue
        public final SignInRequestPasskeyFragment injectSignInRequestPasskeyFragment(
                SignInRequestPasskeyFragment instance) {
            instance.accountManager = singletonCImpl.workerFactory.get();
            return instance;
        }

        @com.google.errorprone.annotations.CanIgnoreReturnValue
        public final SignUpRequestOtpFragment injectSignUpRequestOtpFragment(
                SignUpRequestOtpFragment instance) {
            instance.accountManager = singletonCImpl.workerFactory.get();
            return instance;
        }

        /**
         * Both values are cached root singletons, so they equal those every other fragment
         * receives.
         */
        @com.google.errorprone.annotations.CanIgnoreReturnValue
        public final SignUpVerifyOtpFragment injectSignUpVerifyOtpFragment(
                SignUpVerifyOtpFragment instance) {
            instance.accountManager = singletonCImpl.workerFactory.get();
            instance.passwordlessManager = singletonCImpl.userRepository.get();
            return instance;
        }

        /**
         * Delegates to the activity, so fragments share its key set and build ViewModel components
         * from the same parents. A new builder is still made on each call.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityCImpl.getHiltInternalFactoryFactory();
        }
    }

    /**
     * View component for views attached directly to an activity. It has no bindings or inject
     * methods, keeps only its parents, and does not store the View.
     */
    public static final class ViewCImpl extends ComponentDefinitions.ViewC {
        public final SingletonCImpl singletonCImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public final ViewCImpl viewCImpl = this;

        public ViewCImpl(SingletonCImpl singletonCImplParam,
                         ActivityRetainedCImpl activityRetainedCImplParam,
                         ActivityCImpl activityCImplParam, View viewParam) {
            this.singletonCImpl = singletonCImplParam;
            this.activityRetainedCImpl = activityRetainedCImplParam;
            this.activityCImpl = activityCImplParam;


        }
    }

    /**
     * View component for views inside a fragment. It keeps all four ancestors but no bindings, and
     * it does not store the View.
     */
    public static final class ViewWithFragmentCImpl extends ComponentDefinitions.ViewWithFragmentC {
        public final SingletonCImpl singletonCImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public final FragmentCImpl fragmentCImpl;

        public final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

        public ViewWithFragmentCImpl(SingletonCImpl singletonCImplParam,
                                     ActivityRetainedCImpl activityRetainedCImplParam,
                                     ActivityCImpl activityCImplParam,
                                     FragmentCImpl fragmentCImplParam, View viewParam) {
            this.singletonCImpl = singletonCImplParam;
            this.activityRetainedCImpl = activityRetainedCImplParam;
            this.activityCImpl = activityCImplParam;
            this.fragmentCImpl = fragmentCImplParam;


        }
    }

    /**
     * Collects the two per-ViewModel inputs. Both setters reject null, and a second call replaces
     * the first value.
     */
    public static final class ViewModelCBuilder implements ComponentDefinitions.ViewModelC.Builder {
        public final SingletonCImpl singletonCImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Null until savedStateHandle() is called; build() refuses to proceed while it is null.
         */
        public SavedStateHandle savedStateHandle;

        public dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

        public ViewModelCBuilder(SingletonCImpl singletonCImplParam,
                                 ActivityRetainedCImpl activityRetainedCImplParam) {
            this.singletonCImpl = singletonCImplParam;
            this.activityRetainedCImpl = activityRetainedCImplParam;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Objects.requireNonNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
            return this;
        }

        /**
         * Both values are passed to Preconditions.checkBuilderRequirement before the component is constructed, so a missing
         * setter call surfaces here rather than later in a ViewModel.
         */
        @Override
        public ComponentDefinitions.ViewModelC build() {
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
            return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * Needs only the Activity. build() throws IllegalStateException if activity was never set.
     */
    public static final class ActivityCBuilder implements ComponentDefinitions.ActivityC.Builder {
        public final SingletonCImpl singletonCImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public Activity activity;

        public ActivityCBuilder(SingletonCImpl singletonCImplParam,
                                ActivityRetainedCImpl activityRetainedCImplParam) {
            this.singletonCImpl = singletonCImplParam;
            this.activityRetainedCImpl = activityRetainedCImplParam;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Objects.requireNonNull(activity);
            return this;
        }

        @Override
        public ComponentDefinitions.ActivityC build() {
            dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
        }
    }

    /**
     * Builds a view component nested under a fragment and needs the View before build().
     */
    public static final class FragmentViewCBuilder implements ComponentDefinitions.ViewWithFragmentC.Builder {
        public final SingletonCImpl singletonCImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public final FragmentCImpl fragmentCImpl;

        public View view;

        public FragmentViewCBuilder(SingletonCImpl singletonCImplParam,
                                    ActivityRetainedCImpl activityRetainedCImplParam,
                                    ActivityCImpl activityCImplParam,
                                    FragmentCImpl fragmentCImplParam) {
            this.singletonCImpl = singletonCImplParam;
            this.activityRetainedCImpl = activityRetainedCImplParam;
            this.activityCImpl = activityCImplParam;
            this.fragmentCImpl = fragmentCImplParam;
        }

        @Override
        public FragmentViewCBuilder view(View view) {
            this.view = Objects.requireNonNull(view);
            return this;
        }

        /**
         * Fails with IllegalStateException when view() was never called.
         */
        @Override
        public ComponentDefinitions.ViewWithFragmentC build() {
            dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
        }
    }

    /**
     * Needs the SavedStateHandleHolder. The root hands out a new builder on each
     * retainedComponentBuilder call.
     */
    public static final class ActivityRetainedCBuilder implements ComponentDefinitions.ActivityRetainedC.Builder {
        public final SingletonCImpl singletonCImpl;

        public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

        public ActivityRetainedCBuilder(SingletonCImpl singletonCImplParam) {
            this.singletonCImpl = singletonCImplParam;
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(
                dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = Objects.requireNonNull(savedStateHandleHolder);
            return this;
        }

        /**
         * The holder is checked for null here before the retained component is constructed.
         */
        @Override
        public ComponentDefinitions.ActivityRetainedC build() {
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, dagger.hilt.android.internal.managers.SavedStateHandleHolder.class);
            return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
        }
    }

    /**
     * Builds a fragment component under a given activity component and needs the Fragment before
     * build().
     */
    public static final class FragmentCBuilder implements ComponentDefinitions.FragmentC.Builder {
        public final SingletonCImpl singletonCImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public Fragment fragment;

        public FragmentCBuilder(SingletonCImpl singletonCImplParam,
                                ActivityRetainedCImpl activityRetainedCImplParam,
                                ActivityCImpl activityCImplParam) {
            this.singletonCImpl = singletonCImplParam;
            this.activityRetainedCImpl = activityRetainedCImplParam;
            this.activityCImpl = activityCImplParam;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Objects.requireNonNull(fragment);
            return this;
        }

        @Override
        public ComponentDefinitions.FragmentC build() {
            // The Fragment is checked but not kept by the component being built.
            dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
        }
    }

    /**
     * Builds a view component directly under an activity, with no fragment parent, and needs the
     * View first.
     */
    public static final class ViewCBuilder implements ComponentDefinitions.ViewC.Builder {
        public final SingletonCImpl singletonCImpl;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public View view;

        public ViewCBuilder(SingletonCImpl singletonCImplParam,
                            ActivityRetainedCImpl activityRetainedCImplParam,
                            ActivityCImpl activityCImplParam) {
            this.singletonCImpl = singletonCImplParam;
            this.activityRetainedCImpl = activityRetainedCImplParam;
            this.activityCImpl = activityCImplParam;
        }

        @Override
        public ViewCBuilder view(View view) {
            this.view = Objects.requireNonNull(view);
            return this;
        }

        @Override
        public ComponentDefinitions.ViewC build() {
            dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
        }
    }

    /**
     * Builds a service component from the root alone; no activity-level parent is involved.
     */
    public static final class ServiceCBuilder implements ComponentDefinitions.ServiceC.Builder {
        public final SingletonCImpl singletonCImpl;

        public Service service;

        public ServiceCBuilder(SingletonCImpl singletonCImplParam) {
            this.singletonCImpl = singletonCImplParam;
        }

        @Override
        public ServiceCBuilder service(Service service) {
            this.service = Objects.requireNonNull(service);
            return this;
        }

        @Override
        public ComponentDefinitions.ServiceC build() {
            // Throws IllegalStateException if service() was never called, before ServiceCImpl is
            // constructed.
            dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceCImpl(singletonCImpl, service);
        }
    }
}
