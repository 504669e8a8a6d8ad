/*
 * Installed in FragmentComponent, so each fragment component provides inject. Calling inject with
 * a SignInRequestPasskeyFragment fills that fragment's injected members from the bindings the
 * fragment component and its parent components hold.
 */
package app.di.registry;

import com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInRequestPasskeyFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which SignInRequestPasskeyFragment's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = SignInRequestPasskeyFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SignInRequestPasskeyFragmentInjector {
  void inject(SignInRequestPasskeyFragment signInRequestPasskeyFragment);
}
