package app.onboarding;

import androidx.lifecycle.y0_2;

import com.zenvotro.zunucamera.ui.onboarding.profile.ProfileViewModel;

@nc.a_2(topLevelClass = ProfileViewModel.class)
public final class ProfileViewModelModule {

    @Wb.h_2
    @Yb.e_2(ac.f_2.class)
    public abstract static class ViewModelModule {

        /**
         * The key string must match provideViewModelClassName and ProfileViewModelKeySet exactly.
         */
        @Ec.d_2
        @Ec.h_2("com.zenvotro.zunucamera.ui.onboarding.profile.ProfileViewModel")
        @Wb.a_2
        @dagger.hilt.android.internal.lifecycle.f_2
        public abstract y0_2 bindViewModel(ProfileViewModel viewModel);

    }

    @Wb.h_2
    @Yb.e_2(ac.b_2.class)
    public static final class ViewModelClassNameModule {

        @Ec.e_2
        @Wb.i_2
        @dagger.hilt.android.internal.lifecycle.f_2.a_2
        public static String provideViewModelClassName() {
            // A rename of ProfileViewModel needs this literal and both other copies updated
            // together.
            return "com.zenvotro.zunucamera.ui.onboarding.profile.ProfileViewModel";
        }
    }
}
