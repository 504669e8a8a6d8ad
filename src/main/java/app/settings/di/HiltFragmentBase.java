/*
 * Wires Hilt injection into a settings fragment. On attach it builds, once, a context wrapper tied
 * to this fragment, then injects through the generated component. The component manager is created
 * lazily under a lock and shared by generatedComponent and injection. getContext, the layout
 * inflater and the default ViewModel factory all go through Hilt's wrappers, so lookups reach the
 * fragment component. injectIfNeeded casts this to SettingsFragment, so injection works only when
 * the instance is one.
 */
package app.settings.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenvotro.zunucamera.ui.settings.SettingsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.annotation.CallSuper;

import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base fragment that wraps its context for component lookup and injects {@link SettingsFragment}
 * when it is attached.
 */
public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Returned by getContext. It stays null until first attach, is then reused, and is also what
     * the multi-attach check compares against.
     */
    public ContextWrapper componentContext;
    /**
     * Captured together with the wrapper. When true, getContext keeps returning the wrapper even
     * if the base context is null.
     */
    public boolean disableGetContext;
    /**
     * Volatile so the unlocked first read in componentManager sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Guards injectIfNeeded so repeated onAttach calls inject only once.
     */
    public boolean injected;

    public HiltFragmentBase() {
        // Both constructors set up the lock and the injected flag the same way.
        componentLock = new Object();    injected = false;
    }



    public HiltFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        componentLock = new Object();    injected = false;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // The Activity variant also requires that a repeated attach come from the same activity as
        // the stored wrapper. Otherwise checkState throws, because the wrapper is never rebuilt.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    private void ensureComponentContext() {
        // The wrapper and the flag are set together on the first call only; later calls keep the
        // first context.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null when there is no base context, unless disableGetContext is set. Otherwise
        // it returns the wrapper, creating it on demand.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt can supply view models for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a Hilt context wrapper, so views inflated here can also reach
        // this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Lazily creates the component manager, guarded by double-checked locking.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // The second null test inside the lock stops two threads that both saw null from creating
        // separate managers.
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
     * Creates and returns a {@link FragmentComponentManager} to be cached and returned in {@link
     * #componentManager()}. This method may be overridden to provide a custom implementation.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Injects this fragment once through the generated entry point. */
    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the inject call, so a failure during injection is not retried
            // on a later attach.
            injected = true;
            ((SettingsFragmentInjector) generatedComponent()).injectSettingsFragment((SettingsFragment) this);
        }
    }
}
