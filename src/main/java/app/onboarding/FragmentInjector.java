package app.onboarding;

import nc.a_2;

@Yb.e_2(ac.c_2.class)
@a_2(topLevelClass = ProfileImageOptionsFragment.class)
@pc.e_2
public interface FragmentInjector {

    /**
     * Called at most once per fragment, from HiltBottomSheetFragment.inject(), guarded by its
     * injected flag.
     */
    void injectFragment(ProfileImageOptionsFragment profileImageOptionsFragment);
}
