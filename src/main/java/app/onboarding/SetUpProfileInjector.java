package app.onboarding;

import com.zenvotro.zunucamera.ui.onboarding.profile.SetUpProfileFragment;

import nc.a_2;

@Yb.e_2(ac.c_2.class)
@a_2(topLevelClass = SetUpProfileFragment.class)
@pc.e_2
public interface SetUpProfileInjector {

    /**
     * Called at most once per fragment, from HiltFragment.inject(), guarded by its injected flag.
     */
    void injectProfileFragment(SetUpProfileFragment fragment);
}
