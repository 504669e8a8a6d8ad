/*
 * Base Application that owns the app-wide component and injects the application into it.
 * componentHolder builds the component through its supplier when it is first requested, and
 * onCreate injects the ZunuCameraApplication subclass through ApplicationInjector before the
 * framework onCreate runs. generatedComponent and componentManager both go through the same
 * holder.
 */
package app.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.zenvotro.zunucamera.ZunuCameraApplication;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class ApplicationBase extends Application implements GeneratedComponentManagerHolder {
  /**
   * The supplier attaches an ApplicationContextModule wrapping this application, so bindings that
   * need the application context resolve to this instance.
   */
  public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      DaggerAppComponent.Builder builder = new DaggerAppComponent.Builder();
      builder.applicationContextModule = new ApplicationContextModule(ApplicationBase.this);
      return builder.build();
    }
  });

  public boolean injected = false;

  public final ApplicationComponentManager getComponentHolder() {
    return componentHolder;
  }

  public void injectApplication() {
    // The flag turns repeated calls into no-ops, so fields are injected once.
    if (!(injected)) {
      injected = true;
      ApplicationInjector injector = ((ApplicationInjector) componentHolder.generatedComponent());
      injector.inject((ZunuCameraApplication) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentHolder.generatedComponent();
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return componentHolder;
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting first means fields are set by the time subclass code after its super.onCreate call
    // runs.
    injectApplication();
    super.onCreate();
  }
}
