/*
 * Dagger factory for ProfileViewModel. The instance keeps three providers, and get asks each one
 * for a value on every call, so each call builds a new view model. create builds the factory
 * itself, and newInstance builds a view model straight from ready dependencies.
 */
package app.onboarding;

import app.di.PasswordlessManager;

import android.net.ConnectivityManager;

import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.zunucamera.ui.onboarding.profile.ProfileViewModel;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class ProfileViewModelFactory implements dagger.internal.Factory<ProfileViewModel> {
    public final Provider<ConnectivityManager> connectivityManagerProvider;
    public final Provider<MobileUserManager> mobileUserManagerProvider;
    public final Provider<PasswordlessManager> repositoryProvider;

    /**
     * Providers are only stored here; no dependency is requested until get runs.
     */
    public ProfileViewModelFactory(
            Provider<MobileUserManager> mobileUserManagerProvider,
            Provider<PasswordlessManager> repositoryProvider,
            Provider<ConnectivityManager> connectivityManagerProvider) {
        this.mobileUserManagerProvider = mobileUserManagerProvider;
        this.repositoryProvider = repositoryProvider;
        this.connectivityManagerProvider = connectivityManagerProvider;
    }

    public static ProfileViewModelFactory create(
            Provider<MobileUserManager> mobileUserManagerProvider,
            Provider<PasswordlessManager> repositoryProvider,
            Provider<ConnectivityManager> connectivityManagerProvider) {
        return new ProfileViewModelFactory(mobileUserManagerProvider, repositoryProvider, connectivityManagerProvider);
    }

    public static ProfileViewModel newInstance(
            MobileUserManager mobileUserManager,
            PasswordlessManager passwordlessManager,
            ConnectivityManager connectivityManager) {
        return new ProfileViewModel(mobileUserManager, passwordlessManager, connectivityManager);
    }

    @Override
    public ProfileViewModel get() {
        // Arguments follow the ProfileViewModel constructor order (user manager,
        // PasswordlessManager, ConnectivityManager), which differs from the field declaration
        // order.
        return new ProfileViewModel(
                this.mobileUserManagerProvider.get(),
                this.repositoryProvider.get(),
                this.connectivityManagerProvider.get());
    }
}
