package app.passkey.generate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey.GeneratePasskeyFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base class that wires Hilt injection into GeneratePasskeyFragment: it wraps the fragment's
 * context and owns its component manager.
 */
public abstract class PasskeyHiltFragment extends Fragment
    implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  /* When set, getContext() returns the wrapped context even if the fragment has no context yet. */
  public boolean disableGetContext;

  /* Lazily retrieve the FragmentComponentManager so that we don't attempt to create it unless needed. */
  public volatile FragmentComponentManager componentManager;

  /* An object used to guard the creation of the componentManager. */
  public final Object componentManagerLock = new Object();

  // Set once members have been injected into this fragment.
  public boolean injected = false;

  public PasskeyHiltFragment() {
    super();
  }

  public PasskeyHiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects attaching to a different activity than the first, since the wrapped context and the
    // injected members belong to the first one.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  /**
   * Only the first call creates the wrapper; later attaches and getContext() calls reuse it.
   */
  private void initContext() {
    if (componentContext == null) {
      /* Even with getContext allowed, it may be null if the parent context was null. */
      Context current = super.getContext();
      componentContext =
          FragmentComponentManager.createContextWrapper(current, this);
      disableGetContext =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    /* GetContext can be null but we want to return null only in cases it returned something
     * earlier. */
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the fragment's own default factory to Hilt's factory so that both kinds of view model
    // can be created.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context that wraps this fragment, so they can reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /** Returns the generated {@link FragmentComponentManager}. */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field publishes a fully built manager, and the lock
    // ensures only one is ever created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the generated {@link FragmentComponentManager}. This method can be overridden by subclasses if they
   * need a custom component manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    // The flag is set first, so repeated onAttach calls, including both overloads firing for one
    // attach, inject only once.
    if (!injected) {
      injected = true;
      ((PasskeyFragmentComponent) generatedComponent()).inject((GeneratePasskeyFragment) this);
    }
  }
}
