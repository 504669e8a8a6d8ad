/*
 * Entry point installed in the activity component; SettingsActivityBase casts the component to it
 * and calls inject to set SettingsActivity's members.
 */
package app.di;

import com.zenvotro.zunucamera.SettingsActivity;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = SettingsActivity.class)
@GeneratedEntryPoint
public interface SettingsActivityInjector {
  void inject(SettingsActivity settingsActivity);
}
