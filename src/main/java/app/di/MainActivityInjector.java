package app.di;

import com.zenvotro.zunucamera.MainActivity;

import components.ActivityComponent;

import generated.GeneratedEntryPoint;

import install.InstallIn;

import origin.OriginatingElement;

/**
 * Entry point in the activity component that injects MainActivity's fields.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MainActivity.class)
@GeneratedEntryPoint
public interface MainActivityInjector {
  void inject(MainActivity mainActivity);
}
