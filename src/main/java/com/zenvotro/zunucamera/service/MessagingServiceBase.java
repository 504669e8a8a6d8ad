/*
 * Makes the messaging service a Hilt component holder. componentManager creates the
 * ServiceComponentManager on first use, generatedComponent reads the component from it, and inject
 * casts that component to the registry's injector to fill the service's fields. onCreate runs
 * inject before the superclass's onCreate, so injected members are in place before the messaging
 * service does any of its own work.
 */
package com.zenvotro.zunucamera.service;

import androidx.annotation.CallSuper;

import app.di.registry.FirebaseMessagingServiceInjector;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base class for ZunuFirebaseMessagingService: builds the service component lazily and injects the
 * service in onCreate, before the messaging service starts.
 */
public abstract class MessagingServiceBase extends FirebaseMessagingService
    implements GeneratedComponentManagerHolder {
  /**
   * Null until componentManager is first called; volatile so a manager built on one thread is seen
   * fully built on others.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Makes inject a no-op after its first run, whoever calls it.
   */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Injection has to come first so fields are set before super.onCreate and anything it starts.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the unsynchronized check keeps later calls cheap, and the second
    // check under componentLock keeps two first callers from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Injects once; the cast needs the concrete class to be ZunuFirebaseMessagingService. */
  protected void inject() {
    if (!injected) {
      // The flag is set before the injection call, so an inject that throws is not retried.
      injected = true;
      ((FirebaseMessagingServiceInjector) generatedComponent())
          .inject((ZunuFirebaseMessagingService) this);
    }
  }
}
