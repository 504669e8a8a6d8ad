/*
 * FragmentComponent extends this interface through InstallIn, so every fragment component offers
 * inject. Called with a RegenerateRecoveryFragment, inject sets that fragment's injected fields
 * and methods from the bindings the component reaches.
 */
package app.di.registry;

import com.zenvotro.zunucamera.ui.onboarding.recovery.regenerate_recovery.RegenerateRecoveryFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which RegenerateRecoveryFragment's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = RegenerateRecoveryFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RegenerateRecoveryFragmentInjector {
  void inject(RegenerateRecoveryFragment regenerateRecoveryFragment);
}
