/*
 * Hilt entry point installed in the fragment component; BaseHiltFragment.injectOnce casts the
 * generated component to this type to member-inject SetupKeyProtectionFragment.
 */
package app.recovery.di;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import com.zenvotro.zunucamera.ui.onboarding.recovery.SetupKeyProtectionFragment;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = SetupKeyProtectionFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentInjector {
  void injectFragment(SetupKeyProtectionFragment fragment);
}
