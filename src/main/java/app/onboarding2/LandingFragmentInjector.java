/*
 * Entry point in FragmentComponent that InjectableFragment.injectOnce reaches by casting the
 * generated component, and that injects a LandingFragment's members.
 */
package app.onboarding2;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import com.zenvotro.zunucamera.ui.onboarding.landing.LandingFragment;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LandingFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface LandingFragmentInjector {
  void injectLandingFragment(LandingFragment fragment);
}
