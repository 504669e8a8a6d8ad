/*
 * Generated entry point installed in the fragment component. HiltFragmentBase casts its component
 * to this type and calls injectSettingsFragment when attached.
 */
package app.settings.di;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import com.zenvotro.zunucamera.ui.settings.SettingsFragment;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement
(
    topLevelClass = SettingsFragment.class
 )
@GeneratedEntryPoint
@InstallIn(
    FragmentComponent.class
 )
public interface SettingsFragmentInjector {
    void injectSettingsFragment(SettingsFragment settingsFragment);
}
