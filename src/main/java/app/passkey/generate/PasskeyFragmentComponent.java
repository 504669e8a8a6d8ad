package app.passkey.generate;

import dagger.hilt.codegen.OriginatingElement;

import com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey.GeneratePasskeyFragment;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

/**
 * Entry point through which members are injected into {@link GeneratePasskeyFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = GeneratePasskeyFragment.class
)
@GeneratedEntryPoint
public interface PasskeyFragmentComponent  {
  /**
   * Injects members into the given instance.
   */
   void inject(
       com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey.GeneratePasskeyFragment fragment);
}
