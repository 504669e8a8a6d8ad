/*
 * Installed in ServiceComponent rather than a fragment component. The service's component
 * therefore implements inject, which fills the imported messaging service's injected members from
 * the service component's bindings and its parents'.
 */
package app.di.registry;

import com.zenvotro.zunucamera.service.ZunuFirebaseMessagingService;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which ZunuFirebaseMessagingService's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = ZunuFirebaseMessagingService.class)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface FirebaseMessagingServiceInjector {
  void inject(ZunuFirebaseMessagingService zunuFirebaseMessagingService);
}
