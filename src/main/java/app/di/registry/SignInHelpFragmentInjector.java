/*
 * Each fragment component implements this interface because it is installed in FragmentComponent.
 * inject fills a SignInHelpFragment's injected members from that component's bindings and those of
 * its parents.
 */
package app.di.registry;

import com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInHelpFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which SignInHelpFragment's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = SignInHelpFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SignInHelpFragmentInjector {
  void inject(SignInHelpFragment signInHelpFragment);
}
