/*
 * Registers ProfileViewModel with Hilt through two modules. One binds it into the view-model map
 * in the view-model component; the other adds its class name to the key set in the
 * activity-retained component.
 */
package app.onboarding;

import androidx.lifecycle.ViewModel;

import com.zenvotro.zunucamera.ui.onboarding.profile.ProfileViewModel;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = ProfileViewModel.class)
public final class ProfileViewModelModule {

    @dagger.Module
    @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
    public abstract static class ViewModelModule {

        /**
         * The map key must equal, character for character, the string returned by
         * provideViewModelClassName and by ProfileViewModelKeySet.
         */
        @dagger.multibindings.IntoMap
        @dagger.multibindings.StringKey("com.zenvotro.zunucamera.ui.onboarding.profile.ProfileViewModel")
        @dagger.Binds
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        public abstract ViewModel bindViewModel(ProfileViewModel viewModel);

    }

    @dagger.Module
    @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class ViewModelClassNameModule {

        @dagger.multibindings.IntoSet
        @dagger.Provides
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
        public static String provideViewModelClassName() {
            return "com.zenvotro.zunucamera.ui.onboarding.profile.ProfileViewModel";
        }
    }
}
