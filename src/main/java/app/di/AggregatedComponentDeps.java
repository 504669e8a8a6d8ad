/*
 * Collects into one annotation the full inputs of a single dependency component tree: the modules,
 * injector interfaces and entry points in aggregatedDeps, the component and builder definitions in
 * defineComponentDeps, and the application root in rootDeps. The class body is empty and final, so
 * the annotation is the only content and the class is never meant to hold state or behaviour. The
 * imports mirror the listed classes one for one, so a class added to a list also needs its import.
 */
package app.di;

import app.di.registry.ActivityComponentBuilderEntryPoint;
import app.di.registry.ActivityEntryPointDeps;
import app.di.registry.ActivityModuleDeps;
import app.di.registry.ActivityRetainedComponentBuilderEntryPoint;
import app.di.registry.ActivityRetainedLifecycleEntryPoint;
import app.di.registry.ActivityRetainedLifecycleModule;
import app.di.registry.AnimatedLoadingDialogInjector;
import app.di.registry.ApplicationContextModuleDeps;
import app.di.registry.BiometricLockDialogFragmentInjector;
import app.di.registry.CameraFragmentInjector;
import app.di.registry.CameraViewModelBindsModule;
import app.di.registry.CameraViewModelKeyModule;
import app.di.registry.DevicesFragmentInjector;
import app.di.registry.DevicesViewModelBindsModule;
import app.di.registry.DevicesViewModelKeyModule;
import app.di.registry.DownloadKeyFragmentInjector;
import app.di.registry.DownloadRecoveryFragmentInjector;
import app.di.registry.EditOptionBottomSheetDialogFragmentInjector;
import app.di.registry.EnterPasskeyFragmentInjector;
import app.di.registry.EnterPasskeyViewModelBindsModule;
import app.di.registry.EnterPasskeyViewModelKeyModule;
import app.di.registry.FeedbackDialogFragmentInjector;
import app.di.registry.FirebaseMessagingServiceInjector;
import app.di.registry.FragmentGetContextFixModule;
import app.di.registry.GalleryFragmentInjector;
import app.di.registry.GalleryViewModelBindsModule;
import app.di.registry.GalleryViewModelKeyModule;
import app.di.registry.GeneratePasskeyFragmentInjector;
import app.di.registry.GeneratePasskeyViewModelBindsModule;
import app.di.registry.GeneratePasskeyViewModelKeyModule;
import app.di.registry.HiltViewModelFactoryModule;
import app.di.registry.InstallDriveDialogFragmentInjector;
import app.di.registry.LandingFragmentInjector;
import app.di.registry.LandingViewModelBindsModule;
import app.di.registry.LandingViewModelKeyModule;
import app.di.registry.LinkADeviceFragmentInjector;
import app.di.registry.LinkADeviceKeyModule;
import app.di.registry.LinkADeviceViewModelBindsModule;
import app.di.registry.MainActivityInjector;
import app.di.registry.MainViewModelBindsModule;
import app.di.registry.MainViewModelKeyModule;
import app.di.registry.MigrateFragmentInjector;
import app.di.registry.NoBiometricDialogFragmentInjector;
import app.di.registry.OnboardingActivityInjector;
import app.di.registry.PermissionFragmentInjector;
import app.di.registry.ProfileViewModelBindsModule;
import app.di.registry.ProfileViewModelKeyModule;
import app.di.registry.ProtectRecoveryFragmentInjector;
import app.di.registry.RecoveryViewModelBindsModule;
import app.di.registry.RecoveryViewModelKeyModule;
import app.di.registry.RegenerateRecoveryFragmentInjector;
import app.di.registry.SaveVideoWorkerModule;
import app.di.registry.SavedStateHandleModule;
import app.di.registry.ServiceComponentBuilderEntryPoint;
import app.di.registry.SetUpProfileFragmentInjector;
import app.di.registry.SetupKeyProtectionFragmentInjector;
import app.di.registry.SettingsActivityInjector;
import app.di.registry.SettingsFragmentInjector;
import app.di.registry.SettingsViewModelBindsModule;
import app.di.registry.SettingsViewModelKeyModule;
import app.di.registry.SignInHelpFragmentInjector;
import app.di.registry.SignInQrFragmentInjector;
import app.di.registry.SignInRecoveryFragmentInjector;
import app.di.registry.SignInRequestOtpFragmentInjector;
import app.di.registry.SignInRequestPasskeyFragmentInjector;
import app.di.registry.SignInVerifyOtpFragmentInjector;
import app.di.registry.SignInViewModelBindsModule;
import app.di.registry.SignInViewModelKeyModule;
import app.di.registry.SignUpRequestOtpFragmentInjector;
import app.di.registry.SignUpVerifyOtpFragmentInjector;
import app.di.registry.SignUpViewModelBindsModule;
import app.di.registry.SignUpViewModelKeyModule;
import app.di.registry.SubscriptionActivityInjector;
import app.di.registry.SubscriptionViewModelBindsModule;
import app.di.registry.SubscriptionViewModelKeyModule;
import app.di.registry.SuccessFragmentInjector;
import app.di.registry.SuccessViewModelBindsModule;
import app.di.registry.SuccessViewModelKeyModule;
import app.di.registry.UserManagerModule;
import app.di.registry.WorkerFactoryModule;
import app.di.registry.AppModule;
import app.di.registry.ApplicationInjector;
import app.di.registry.ViewComponentBuilderEntryPoint;
import app.di.registry.ViewWithFragmentComponentBuilderEntryPoint;
import app.di.registry.FragmentComponentBuilderEntryPoint;
import app.di.registry.InstallDriveDialogFragmentModule;
import app.di.registry.LinkADeviceViewModelKeyModule;
import app.di.registry.PermissionFragmentModule;
import app.di.registry.LinkADeviceFragmentModule;
import app.di.registry.GalleryFragmentModule;

import componentdefs.ActivityComponentBuilderDefinition;
import componentdefs.ActivityComponentDefinition;
import componentdefs.ActivityRetainedComponentBuilderDefinition;
import componentdefs.ActivityRetainedComponentDefinition;
import componentdefs.FragmentComponentBuilderDefinition;
import componentdefs.FragmentComponentDefinition;
import componentdefs.ServiceComponentBuilderDefinition;
import componentdefs.ServiceComponentDefinition;
import componentdefs.SingletonComponentDefinition;
import componentdefs.ViewComponentBuilderDefinition;
import componentdefs.ViewComponentDefinition;
import componentdefs.ViewModelComponentBuilderDefinition;
import componentdefs.ViewModelComponentDefinition;
import componentdefs.ViewWithFragmentComponentBuilderDefinition;
import componentdefs.ViewWithFragmentComponentDefinition;

import componenttree.ComponentTreeDeps;

import roots.ApplicationRootDeps;

/**
 * ViewModel modules come in pairs, a BindsModule with a KeyModule (Camera, Gallery, SignIn,
 * Success and so on); LinkADevice lists both LinkADeviceKeyModule and
 * LinkADeviceViewModelKeyModule. defineComponentDeps names seven component definitions (Activity,
 * ActivityRetained, Fragment, Service, View, ViewModel, ViewWithFragment), one builder definition
 * for each of those seven, and the singleton definition, making fifteen entries. Those match the
 * component classes in ComponentDefinitions, with SingletonComponentDefinition standing for the
 * root.
 */
@ComponentTreeDeps(
    aggregatedDeps = {
        WorkerFactoryModule.class,
        MainActivityInjector.class,
        MainViewModelBindsModule.class,
        MainViewModelKeyModule.class,
        SettingsActivityInjector.class,
        ApplicationInjector.class,
        AppModule.class,
        UserManagerModule.class,
        SubscriptionActivityInjector.class,
        SubscriptionViewModelBindsModule.class,
        SubscriptionViewModelKeyModule.class,
        FirebaseMessagingServiceInjector.class,
        CameraFragmentInjector.class,
        CameraViewModelBindsModule.class,
        CameraViewModelKeyModule.class,
        SaveVideoWorkerModule.class,
        DevicesViewModelBindsModule.class,
        DevicesViewModelKeyModule.class,
        FeedbackDialogFragmentInjector.class,
        GalleryFragmentInjector.class,
        GalleryViewModelBindsModule.class,
        GalleryViewModelKeyModule.class,
        InstallDriveDialogFragmentInjector.class,
        PermissionFragmentInjector.class,
        LinkADeviceFragmentInjector.class,
        LinkADeviceViewModelBindsModule.class,
        LinkADeviceKeyModule.class,
        AnimatedLoadingDialogInjector.class,
        OnboardingActivityInjector.class,
        LandingFragmentInjector.class,
        LandingViewModelBindsModule.class,
        LandingViewModelKeyModule.class,
        EnterPasskeyFragmentInjector.class,
        EnterPasskeyViewModelBindsModule.class,
        EnterPasskeyViewModelKeyModule.class,
        GeneratePasskeyFragmentInjector.class,
        GeneratePasskeyViewModelBindsModule.class,
        GeneratePasskeyViewModelKeyModule.class,
        EditOptionBottomSheetDialogFragmentInjector.class,
        ProfileViewModelBindsModule.class,
        ProfileViewModelKeyModule.class,
        SetUpProfileFragmentInjector.class,
        RecoveryViewModelBindsModule.class,
        RecoveryViewModelKeyModule.class,
        SetupKeyProtectionFragmentInjector.class,
        DownloadRecoveryFragmentInjector.class,
        ProtectRecoveryFragmentInjector.class,
        RegenerateRecoveryFragmentInjector.class,
        DownloadKeyFragmentInjector.class,
        SignInHelpFragmentInjector.class,
        SignInRequestPasskeyFragmentInjector.class,
        SignInViewModelBindsModule.class,
        SignInViewModelKeyModule.class,
        MigrateFragmentInjector.class,
        SignInQrFragmentInjector.class,
        SignInRequestOtpFragmentInjector.class,
        SignInVerifyOtpFragmentInjector.class,
        SignInRecoveryFragmentInjector.class,
        SignUpViewModelBindsModule.class,
        SignUpViewModelKeyModule.class,
        SignUpRequestOtpFragmentInjector.class,
        SuccessFragmentInjector.class,
        SuccessViewModelBindsModule.class,
        SuccessViewModelKeyModule.class,
        SignUpVerifyOtpFragmentInjector.class,
        SettingsFragmentInjector.class,
        SettingsViewModelBindsModule.class,
        SettingsViewModelKeyModule.class,
        BiometricLockDialogFragmentInjector.class,
        NoBiometricDialogFragmentInjector.class,
        DevicesFragmentInjector.class,
        GalleryFragmentModule.class,
        FragmentGetContextFixModule.class,
        InstallDriveDialogFragmentModule.class,
        PermissionFragmentModule.class,
        LinkADeviceFragmentModule.class,
        LinkADeviceViewModelKeyModule.class,
        ActivityEntryPointDeps.class,
        HiltViewModelFactoryModule.class,
        ActivityComponentBuilderEntryPoint.class,
        FragmentComponentBuilderEntryPoint.class,
        ActivityRetainedComponentBuilderEntryPoint.class,
        ActivityRetainedLifecycleEntryPoint.class,
        ActivityRetainedLifecycleModule.class,
        SavedStateHandleModule.class,
        ServiceComponentBuilderEntryPoint.class,
        ViewComponentBuilderEntryPoint.class,
        ViewWithFragmentComponentBuilderEntryPoint.class,
        ApplicationContextModuleDeps.class,
        ActivityModuleDeps.class },
    defineComponentDeps = {
        ActivityComponentDefinition.class,
        ActivityRetainedComponentDefinition.class,
        FragmentComponentDefinition.class,
        ServiceComponentDefinition.class,
        ViewComponentDefinition.class,
        ViewModelComponentDefinition.class,
        ViewWithFragmentComponentDefinition.class,
        ActivityComponentBuilderDefinition.class,
        ActivityRetainedComponentBuilderDefinition.class,
        FragmentComponentBuilderDefinition.class,
        ServiceComponentBuilderDefinition.class,
        ViewComponentBuilderDefinition.class,
        ViewModelComponentBuilderDefinition.class,
        ViewWithFragmentComponentBuilderDefinition.class,
        SingletonComponentDefinition.class },
    rootDeps = ApplicationRootDeps.class)
public final class AggregatedComponentDeps {

}
