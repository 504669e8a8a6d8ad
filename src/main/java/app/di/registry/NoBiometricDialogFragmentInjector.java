/*
 * FragmentComponent implements this interface. Its inject method takes an
 * InsecureModeDialogFragment and fills its injected fields and methods from the bindings that the
 * fragment component can reach.
 */
package app.di.registry;

import app.biometric.InsecureModeDialogFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which InsecureModeDialogFragment's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = InsecureModeDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NoBiometricDialogFragmentInjector {
  void inject(InsecureModeDialogFragment insecureModeDialogFragment);
}
