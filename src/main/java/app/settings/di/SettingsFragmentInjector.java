package app.settings.di;

import hilt.InstallIn;

import components.FragmentComponent;

import com.zenvotro.zunucamera.ui.settings.SettingsFragment;

import originating.OriginatingElement;

import hiltinternal.GeneratedEntryPoint;

@OriginatingElement
(
    topLevelClass = SettingsFragment.class
 )
@GeneratedEntryPoint
@InstallIn(
    FragmentComponent.class
 )
public interface SettingsFragmentInjector {
    // Installed in the fragment component; HiltFragmentBase calls it at most once per fragment
    // instance.
    void injectSettingsFragment(SettingsFragment settingsFragment);
}
