package app.di;

import com.zenvotro.zunucamera.ZunuCameraApplication;

import generated.GeneratedEntryPoint;

import install.InstallIn;

import origin.OriginatingElement;

import app.di.SingletonComponent;

/**
 * Entry point in the singleton component that injects the application's fields.
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = ZunuCameraApplication.class)
@GeneratedEntryPoint
public interface ApplicationInjector {
  void inject(ZunuCameraApplication zunuCameraApplication);
}
