/*
 * Every fragment component implements this interface because it is installed in FragmentComponent.
 * inject(DownloadRecoveryFragment) sets that fragment's injected fields and methods from the
 * bindings of the component and its parents.
 */
package app.di.registry;

import com.zenvotro.zunucamera.ui.onboarding.recovery.download_recovery.DownloadRecoveryFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which DownloadRecoveryFragment's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = DownloadRecoveryFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DownloadRecoveryFragmentInjector {
  void inject(DownloadRecoveryFragment downloadRecoveryFragment);
}
