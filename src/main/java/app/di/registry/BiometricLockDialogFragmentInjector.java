/*
 * Each FragmentComponent implements this interface. Calling inject with an UnlockDialogFragment
 * fills that fragment's injected members from the bindings of the fragment component and its
 * parents.
 */
package app.di.registry;

import app.biometric.UnlockDialogFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which UnlockDialogFragment's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = UnlockDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BiometricLockDialogFragmentInjector {
  void inject(UnlockDialogFragment unlockDialogFragment);
}
