/*
 * Puts one inject method on every fragment component, so code holding that component can cast it
 * to this interface and inject SignUpVerifyOtpFragment with it.
 */
package app.di.registry;

import com.zenvotro.zunucamera.ui.onboarding.signup.verify_otp.SignUpVerifyOtpFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which SignUpVerifyOtpFragment's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = SignUpVerifyOtpFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SignUpVerifyOtpFragmentInjector {
  /**
   * Fills only the members declared for injection and leaves the fragment's other fields as they
   * are.
   */
  void inject(SignUpVerifyOtpFragment signUpVerifyOtpFragment);
}
