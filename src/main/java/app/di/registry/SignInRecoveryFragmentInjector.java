/*
 * FragmentComponent implements this interface. inject takes a SignInRecoveryFragment and fills its
 * injected members from the fragment component's bindings, which include those of the components
 * above it.
 */
package app.di.registry;

import com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_recovery.SignInRecoveryFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which SignInRecoveryFragment's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = SignInRecoveryFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SignInRecoveryFragmentInjector {
  void inject(SignInRecoveryFragment signInRecoveryFragment);
}
