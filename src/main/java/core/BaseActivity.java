/*
 * Wires Hilt into SubscriptionActivity by hand. Each constructor registers a context-available
 * listener that runs injectActivity as soon as the activity has a context. That method gets the
 * lazily built ActivityComponentManager through componentManager, casts its component to
 * SubscriptionActivityInjector and injects. generatedComponent and the default ViewModel factory
 * both go through the same manager, so injection and ViewModel creation share one component per
 * activity instance.
 */
package core;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import app.di.registry.SubscriptionActivityInjector;
import com.zenvotro.zunucamera.feature_subscription.SubscriptionActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base class for SubscriptionActivity. It builds the activity component lazily and injects the activity
 * once a context is available.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Null until componentManager() first runs, so it is read through that method rather than
   * directly.
   */
  public volatile ActivityComponentManager componentManager;

  /**
   * Used only to guard the one-time creation of the manager.
   */
  public final Object componentLock = new Object();

  /**
   * Set before the injection call, so an inject that throws is not run a second time.
   */
  public boolean injected = false;

  public BaseActivity(int contentLayoutId) {
    super(contentLayoutId);
    // Both constructors register the listener, so injection is set up whichever constructor runs.
    registerContextListener();
  }

  public BaseActivity() {
    super();
    registerContextListener();
  }

  public final void registerContextListener() {
    // The listener runs during ComponentActivity's onCreate, so injected fields can be used once
    // the subclass's super.onCreate call returns.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * Returns the component manager for this.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking. The field is volatile, so other threads see a fully built manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a {@link ActivityComponentManager} instance. Subclasses can
   * override this method to provide their own managers.
   */
  public ActivityComponentManager createComponentManager() {
    // Called at most once per instance, under componentLock, from componentManager.
    return new ActivityComponentManager(this);
  }

  /**
   * Injects the activity.
   */
  public void injectActivity() {
    // The flag makes later callbacks a no-op, so injection happens at most once per instance.
    if (!(injected)) {
      injected = true;
      SubscriptionActivityInjector injector = ((SubscriptionActivityInjector) generatedComponent());
      // This cast needs the concrete class to be SubscriptionActivity; any other subclass throws
      // ClassCastException.
      injector.inject((SubscriptionActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // The first caller of either this method or componentManager creates the manager.
    return this.componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels are created through the Hilt components.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
