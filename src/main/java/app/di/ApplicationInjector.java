/*
 * Entry point installed in the singleton component whose inject method sets
 * ZunuCameraApplication's injected fields; ApplicationBase reaches it by casting the component.
 */
package app.di;

import com.zenvotro.zunucamera.ZunuCameraApplication;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.components.SingletonComponent;

@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = ZunuCameraApplication.class)
@GeneratedEntryPoint
public interface ApplicationInjector {
  void inject(ZunuCameraApplication zunuCameraApplication);
}
