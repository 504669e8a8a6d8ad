package app.onboarding2;

import install.InstallIn;

import components.FragmentComponent;

import com.zenvotro.zunucamera.ui.onboarding.landing.LandingFragment;

import codegen.OriginatingElement;

import generated.GeneratedEntryPoint;

/**
 * Entry point for the fragment component. InjectableFragment casts its component to this type to
 * inject a LandingFragment.
 */
@OriginatingElement(
    topLevelClass = LandingFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface LandingFragmentInjector {
  void injectLandingFragment(LandingFragment fragment);
}
