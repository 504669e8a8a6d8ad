/*
 * Installed in FragmentComponent, so the fragment component implements it. Its single inject
 * method fills the injected members of an EnterPasskeyFragment from the bindings that the
 * component can reach.
 */
package app.di.registry;

import com.zenvotro.zunucamera.ui.onboarding.passkey.enter_passkey.EnterPasskeyFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which EnterPasskeyFragment's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = EnterPasskeyFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EnterPasskeyFragmentInjector {
  void inject(EnterPasskeyFragment enterPasskeyFragment);
}
