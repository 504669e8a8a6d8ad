/*
 * Installed in ActivityComponent rather than a fragment component. The activity's component
 * therefore implements inject, which fills OnboardingActivity's injected members from that
 * component's bindings and its parents'.
 */
package app.di.registry;

import com.zenvotro.zunucamera.ui.onboarding.OnboardingActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which OnboardingActivity's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = OnboardingActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface OnboardingActivityInjector {
  void inject(OnboardingActivity onboardingActivity);
}
