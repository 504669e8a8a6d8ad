/*
 * Installed in FragmentComponent, so the fragment component implements inject. inject fills a
 * DownloadKeyFragment's injected members, which hold their values only after inject has run.
 */
package app.di.registry;

import com.zenvotro.zunucamera.ui.onboarding.recovery.regenerate_recovery_new.DownloadKeyFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which DownloadKeyFragment's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = DownloadKeyFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DownloadKeyFragmentInjector {
  void inject(DownloadKeyFragment downloadKeyFragment);
}
