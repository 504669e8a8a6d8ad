/*
 * Through InstallIn, each fragment component extends this interface. Calling inject with a
 * MigrateFragment sets its injected members from the bindings of the fragment component and its
 * parents.
 */
package app.di.registry;

import com.zenvotro.zunucamera.ui.onboarding.sign_in.migration.MigrateFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which MigrateFragment's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = MigrateFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MigrateFragmentInjector {
  void inject(MigrateFragment migrateFragment);
}
