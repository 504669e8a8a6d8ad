/*
 * HiltFragment.inject casts the fragment component to this interface and passes itself as
 * SuccessFragment. The @InstallIn on FragmentComponent is what makes that cast succeed.
 */
package app.success.args;

import com.zenvotro.zunucamera.ui.onboarding.signup.success.SuccessFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** The fragment component's entry point that injects SuccessFragment. */
@OriginatingElement(topLevelClass = SuccessFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SuccessFragmentInjector {
    void inject(SuccessFragment successFragment);
}
