/*
 * Installed in FragmentComponent, so every fragment component implements this interface. inject
 * takes a ProtectRecoveryFragment and fills its injected members from the bindings of the fragment
 * component and its parent components.
 */
package app.di.registry;

import com.zenvotro.zunucamera.ui.onboarding.recovery.protect_recovery.ProtectRecoveryFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which ProtectRecoveryFragment's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = ProtectRecoveryFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProtectRecoveryFragmentInjector {
  void inject(ProtectRecoveryFragment protectRecoveryFragment);
}
