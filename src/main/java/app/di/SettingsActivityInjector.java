package app.di;

import com.zenvotro.zunucamera.SettingsActivity;

import components.ActivityComponent;

import generated.GeneratedEntryPoint;

import install.InstallIn;

import origin.OriginatingElement;

/**
 * Entry point in the activity component that injects SettingsActivity's fields.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = SettingsActivity.class)
@GeneratedEntryPoint
public interface SettingsActivityInjector {
  void inject(SettingsActivity settingsActivity);
}
