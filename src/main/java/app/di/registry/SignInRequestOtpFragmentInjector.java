/*
 * Because it is installed in FragmentComponent, every fragment component extends this interface.
 * Its inject method sets a SignInRequestOtpFragment's injected fields and methods from the
 * bindings of that component and its parents.
 */
package app.di.registry;

import com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code.SignInRequestOtpFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which SignInRequestOtpFragment's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = SignInRequestOtpFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SignInRequestOtpFragmentInjector {
  void inject(SignInRequestOtpFragment signInRequestOtpFragment);
}
