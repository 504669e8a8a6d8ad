/*
 * Hilt entry point in the fragment component; HiltFragment.inject casts its component to this type
 * to inject a SetUpProfileFragment.
 */
package app.onboarding;

import com.zenvotro.zunucamera.ui.onboarding.profile.SetUpProfileFragment;

import dagger.hilt.codegen.OriginatingElement;

@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@OriginatingElement(topLevelClass = SetUpProfileFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface SetUpProfileInjector {

    void injectProfileFragment(SetUpProfileFragment fragment);
}
