package app.recovery.di;

import install.Module;

import hiltcomponents.FragmentLevelComponent;

import com.zenvotro.zunucamera.ui.onboarding.recovery.SetupKeyProtectionFragment;

/**
 * BaseHiltFragment casts its generated component to this interface to inject
 * SetupKeyProtectionFragment.
 */
@Module(FragmentLevelComponent.class)
@origin.TopLevelOrigin(topLevelClass = SetupKeyProtectionFragment.class)
@hiltinternal.InjectorEntryPoint
public interface FragmentInjector {
  void injectFragment(SetupKeyProtectionFragment fragment);
}
