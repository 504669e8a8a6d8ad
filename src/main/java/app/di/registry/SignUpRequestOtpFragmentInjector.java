/*
 * Declares a single injection method that Hilt adds to each fragment component. Because of
 * @InstallIn(FragmentComponent.class), that component implements this interface and can be cast to
 * it.
 */
package app.di.registry;

import com.zenvotro.zunucamera.ui.onboarding.signup.request_otp.SignUpRequestOtpFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which SignUpRequestOtpFragment's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = SignUpRequestOtpFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SignUpRequestOtpFragmentInjector {
  /**
   * Sets the given fragment's injected members from the component it is called on.
   */
  void inject(SignUpRequestOtpFragment signUpRequestOtpFragment);
}
