/*
 * Declares the component tree. SingletonC is the root @Component, and its modules expose builders
 * for ActivityRetainedC and ServiceC. ActivityRetainedC exposes builders for ActivityC and
 * ViewModelC, ActivityC does the same for FragmentC and ViewC, and FragmentC does it for
 * ViewWithFragmentC. Each level carries a scope annotation, the injector interfaces it fulfils and
 * the modules it installs. The interface modules at the bottom bind each child's Builder to the
 * matching framework builder type, and their subcomponents attribute attaches the child to
 * whichever component installs the module.
 */
package app.di;

import app.auth.di.CameraModule;
import app.auth.di.UserModule;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import dagger.hilt.migration.DisableInstallInCheck;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;

import dagger.hilt.components.SingletonComponent;

import app.di.registry.BiometricLockDialogFragmentInjector;
import app.di.registry.NoBiometricDialogFragmentInjector;
import app.di.registry.CameraFragmentInjector;
import ui.camera.CameraViewModelHiltModules;
import app.di.registry.DevicesFragmentInjector;
import ui.devices.DevicesViewModelHiltModules;
import app.di.registry.DownloadKeyFragmentInjector;
import app.di.registry.DownloadRecoveryFragmentInjector;
import app.di.registry.InstallDriveDialogFragmentInjector;
import app.di.registry.PermissionFragmentInjector;
import app.di.registry.EnterPasskeyFragmentInjector;
import ui.enterpasskey.EnterPasskeyViewModelHiltModules;
import app.di.registry.FeedbackDialogFragmentInjector;
import app.di.registry.GalleryFragmentInjector;
import ui.gallery.GalleryViewModelHiltModules;
import app.passkey.generate.PasskeyFragmentComponent;
import app.passkey.generate.PasskeyViewModelHiltModule;
import app.onboarding2.LandingFragmentInjector;
import app.onboarding2.LandingViewModelHiltModule;
import app.di.registry.LinkADeviceFragmentInjector;
import ui.linkdevice.LinkADeviceViewModelHiltModules;
import app.di.registry.AnimatedLoadingDialogInjector;
import app.di.registry.FirebaseMessagingServiceInjector;
import app.di.registry.MigrateFragmentInjector;
import app.di.registry.OnboardingActivityInjector;
import app.onboarding.FragmentInjector;
import app.onboarding.ProfileViewModelModule;
import app.onboarding.SetUpProfileInjector;
import app.di.registry.ProtectRecoveryFragmentInjector;
import app.recovery.di.RecoveryViewModelHiltModules;
import app.di.registry.RegenerateRecoveryFragmentInjector;
import app.settings.di.SettingsFragmentInjector;
import app.settings.di.SettingsViewModelModule;
import app.di.registry.SignInHelpFragmentInjector;
import app.di.registry.SignInRequestPasskeyFragmentInjector;
import ui.signin.SignInViewModelHiltModules;
import app.di.registry.SignInQrFragmentInjector;
import app.di.registry.SignInRequestOtpFragmentInjector;
import app.di.registry.SignInVerifyOtpFragmentInjector;
import app.di.registry.SignInRecoveryFragmentInjector;
import ui.signup.SignUpViewModelHiltModules;
import app.di.registry.SignUpRequestOtpFragmentInjector;
import app.di.registry.SignUpVerifyOtpFragmentInjector;
import app.di.registry.SubscriptionActivityInjector;
import ui.subscription.SubscriptionViewModelHiltModules;
import app.success.args.SuccessFragmentInjector;
import ui.success.SuccessViewModelHiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;

import androidx.hilt.work.WorkerFactoryModule;

import app.camera.util.SaveVideoWorkerModule;

import javax.inject.Singleton;

/**
 * Nested types are static, so none of them needs an outer instance.
 */
public final class ComponentDefinitions {
    @Subcomponent
    @ViewScoped
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
        public ViewWithFragmentC() {}

        /**
         * The int argument is ignored and neither constructor does any work; every component class
         * here repeats this pair.
         */
        public ViewWithFragmentC(int i) {}

        /**
         * Narrows the framework builder type; FragmentC hands it out through its
         * ViewWithFragmentComponentBuilderEntryPoint via ViewWithFragmentCBuilderModule.
         */
        @Subcomponent.Builder
        public interface Builder extends ViewWithFragmentComponentBuilder {}
    }

    /**
     * A single FragmentC instance implements the fragment injector interfaces, so a fragment's
     * base class can cast it to its own injector; an injector left off this list makes that cast
     * fail at runtime. It also implements the fragment entry point for default ViewModel factories
     * and the builder entry point for ViewWithFragmentC. Two imported injectors share the simple
     * name FragmentInjector, so the recovery one is written fully qualified.
     */
    @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
    @FragmentScoped
    public abstract static class FragmentC implements CameraFragmentInjector, FeedbackDialogFragmentInjector,
            GalleryFragmentInjector, InstallDriveDialogFragmentInjector, PermissionFragmentInjector,
            LinkADeviceFragmentInjector, AnimatedLoadingDialogInjector, LandingFragmentInjector,
            EnterPasskeyFragmentInjector, PasskeyFragmentComponent, FragmentInjector,
            SetUpProfileInjector, app.recovery.di.FragmentInjector, DownloadRecoveryFragmentInjector,
            ProtectRecoveryFragmentInjector, RegenerateRecoveryFragmentInjector, DownloadKeyFragmentInjector,
            SignInHelpFragmentInjector, SignInRequestPasskeyFragmentInjector, MigrateFragmentInjector,
            SignInQrFragmentInjector, SignInRequestOtpFragmentInjector, SignInVerifyOtpFragmentInjector,
            SignInRecoveryFragmentInjector, SignUpRequestOtpFragmentInjector, SuccessFragmentInjector,
            SignUpVerifyOtpFragmentInjector, SettingsFragmentInjector, BiometricLockDialogFragmentInjector,
            NoBiometricDialogFragmentInjector, DevicesFragmentInjector, FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
        public FragmentC() {}

        public FragmentC(int i) {}

        @Subcomponent.Builder
        public interface Builder extends FragmentComponentBuilder {}
    }

    /**
     * View-scoped subcomponent with no modules or injectors, reached from ActivityC through
     * ViewCBuilderModule and ViewComponentBuilderEntryPoint.
     */
    @Subcomponent
    @ViewScoped
    public abstract static class ViewC implements ViewComponent, GeneratedComponent {
        public ViewC() {}

        public ViewC(int i) {}

        @Subcomponent.Builder
        public interface Builder extends ViewComponentBuilder {}
    }

    /**
     * Installs each screen's ViewModel BindsModule, which puts its ViewModel into the map read
     * through ViewModelFactoriesEntryPoint. The matching key modules sit in ActivityRetainedC, in
     * line with the InstallIn annotations in MainViewModelBindings, so adding a ViewModel touches
     * both module lists.
     */
    @Subcomponent(modules = {CameraViewModelHiltModules.BindsModule.class,
            DevicesViewModelHiltModules.BindsModule.class, EnterPasskeyViewModelHiltModules.BindsModule.class,
            GalleryViewModelHiltModules.BindsModule.class, PasskeyViewModelHiltModule.ViewModelBindsModule.class,
            dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class, LandingViewModelHiltModule.LandingViewModelBindingModule.class,
            LinkADeviceViewModelHiltModules.BindsModule.class, MainViewModelBindings.ViewModelBindingModule.class,
            ProfileViewModelModule.ViewModelModule.class, RecoveryViewModelHiltModules.ViewModelBindings.class,
            SettingsViewModelModule.ViewModelBindingModule.class, SignInViewModelHiltModules.BindsModule.class,
            SignUpViewModelHiltModules.BindsModule.class, SubscriptionViewModelHiltModules.BindsModule.class,
            SuccessViewModelHiltModules.BindsModule.class})
    @ViewModelScoped
    public abstract static class ViewModelC implements ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        public ViewModelC() {}

        public ViewModelC(int i) {}

        @Subcomponent.Builder
        public interface Builder extends ViewModelComponentBuilder {}
    }

    /**
     * Implements the four activity injectors. MainActivityBase and SettingsActivityBase cast this
     * component to their injector, so an activity missing here fails that cast. The activity
     * modules supply activity-level bindings, and the two builder modules let it create FragmentC
     * and ViewC, which therefore see its bindings.
     */
    @Subcomponent(modules = {HiltWrapper_ActivityModule.class, dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
            FragmentCBuilderModule.class, ViewCBuilderModule.class})
    @ActivityScoped
    public abstract static class ActivityC implements MainActivityInjector, SettingsActivityInjector,
            SubscriptionActivityInjector, OnboardingActivityInjector, ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
        public ActivityC() {}

        public ActivityC(int i) {}

        @Subcomponent.Builder
        public interface Builder extends ActivityComponentBuilder {}
    }

    @Subcomponent(modules = {CameraViewModelHiltModules.KeyModule.class, DevicesViewModelHiltModules.KeyModule.class,
            EnterPasskeyViewModelHiltModules.KeyModule.class, GalleryViewModelHiltModules.KeyModule.class,
            PasskeyViewModelHiltModule.ViewModelKeyModule.class, HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
            HiltWrapper_SavedStateHandleModule.class, LandingViewModelHiltModule.LandingViewModelKeyModule.class,
            LinkADeviceViewModelHiltModules.KeyModule.class, MainViewModelBindings.ViewModelKeyProvider.class,
            ProfileViewModelModule.ViewModelClassNameModule.class, RecoveryViewModelHiltModules.ViewModelKeyModule.class,
            SettingsViewModelModule.ViewModelKeyModule.class, SignInViewModelHiltModules.KeyModule.class,
            SignUpViewModelHiltModules.KeyModule.class, SubscriptionViewModelHiltModules.KeyModule.class,
            SuccessViewModelHiltModules.KeyModule.class, ActivityCBuilderModule.class,
            ViewModelCBuilderModule.class})
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            GeneratedComponent {
        public ActivityRetainedC() {}

        public ActivityRetainedC(int i) {}

        @Subcomponent.Builder
        public interface Builder extends ActivityRetainedComponentBuilder {}
    }

    /**
     * Service-scoped subcomponent with no modules whose only injector is
     * FirebaseMessagingServiceInjector; SingletonC creates it through ServiceCBuilderModule.
     */
    @Subcomponent
    @ServiceScoped
    public abstract static class ServiceC implements FirebaseMessagingServiceInjector, ServiceComponent,
            GeneratedComponent {
        public ServiceC() {}

        public ServiceC(int i) {}

        @Subcomponent.Builder
        public interface Builder extends ServiceComponentBuilder {}
    }

    @Component(modules = {CameraModule.class, ApplicationContextModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
            WorkerFactoryModule.class, SaveVideoWorkerModule.class, UserModule.class,
            ActivityRetainedCBuilderModule.class, ServiceCBuilderModule.class})
    @Singleton
    public abstract static class SingletonC implements ApplicationInjector,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
        public SingletonC() {}

        public SingletonC(int i) {}
    }

    @Module(subcomponents = ViewWithFragmentC.class)
    @DisableInstallInCheck
    public interface ViewWithFragmentCBuilderModule {
        @Binds
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    /**
     * Installed by ActivityC, so each FragmentC sees the bindings of its activity.
     */
    @Module(subcomponents = FragmentC.class)
    @DisableInstallInCheck
    public interface FragmentCBuilderModule {
        @Binds
        FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    /**
     * Installed by ActivityC next to FragmentCBuilderModule.
     */
    @Module(subcomponents = ViewC.class)
    @DisableInstallInCheck
    public interface ViewCBuilderModule {
        @Binds
        ViewComponentBuilder bind(ViewC.Builder builder);
    }

    /**
     * Installed by ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than
     * its child.
     */
    @Module(subcomponents = ViewModelC.class)
    @DisableInstallInCheck
    public interface ViewModelCBuilderModule {
        @Binds
        ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    /**
     * Installed by ActivityRetainedC, the level that creates ActivityC.
     */
    @Module(subcomponents = ActivityC.class)
    @DisableInstallInCheck
    public interface ActivityCBuilderModule {
        @Binds
        ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    /**
     * Installed by SingletonC; it is the root's only link to the activity-side branch.
     */
    @Module(subcomponents = ActivityRetainedC.class)
    @DisableInstallInCheck
    public interface ActivityRetainedCBuilderModule {
        @Binds
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    /**
     * Installed by SingletonC, so ServiceC hangs directly off the root with no retained level
     * between.
     */
    @Module(subcomponents = ServiceC.class)
    @DisableInstallInCheck
    public interface ServiceCBuilderModule {
        @Binds
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }
}
