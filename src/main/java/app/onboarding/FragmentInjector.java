/*
 * Hilt entry point in the fragment component; HiltBottomSheetFragment.inject casts its component
 * to this type to inject a ProfileImageOptionsFragment.
 */
package app.onboarding;

import dagger.hilt.codegen.OriginatingElement;

@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@OriginatingElement(topLevelClass = ProfileImageOptionsFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentInjector {

    void injectFragment(ProfileImageOptionsFragment profileImageOptionsFragment);
}
