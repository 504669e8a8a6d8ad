/*
 * Entry point installed in the activity component; MainActivityBase casts the component to it and
 * calls inject to set MainActivity's members.
 */
package app.di;

import com.zenvotro.zunucamera.MainActivity;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MainActivity.class)
@GeneratedEntryPoint
public interface MainActivityInjector {
  void inject(MainActivity mainActivity);
}
