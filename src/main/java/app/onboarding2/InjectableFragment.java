/*
 * Base class for a Hilt fragment whose concrete subclass must be LandingFragment. On attach it
 * wraps the context once, builds the FragmentComponentManager lazily, and injects once by casting
 * the generated component to LandingFragmentInjector. getContext and the layout inflater both use
 * the wrapper context, so views and later lookups reach the same component. The order is onAttach,
 * then initializeContext, then injectOnce. The context wrapper, the component manager and the
 * injected flag persist across reattachment.
 */
package app.onboarding2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;

import com.zenvotro.zunucamera.ui.onboarding.landing.LandingFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created once in initializeContext and reused for the fragment's lifetime.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read by getContext to decide whether to return null while the base fragment has no context.
     */
    public boolean contextReady;
    /**
     * Volatile, because it is read outside the lock in the double-checked path of
     * componentManager().
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableFragment() {
        super();
    }

    /**
     * Constructor taking a layout resource id.
     */
    public InjectableFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectOnce();
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when a second attach comes from a different activity than the one the existing
        // wrapper was built from.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initializeContext();
        injectOnce();
    }

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set from the Hilt flag for this context, and only on the first call, because the
            // null check on contextWrapper guards it.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unsynchronized read is the fast path, and the second check
        // stops two threads from each creating a manager.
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
     * Override to return a new {@link FragmentComponentManager} instead of the default one for the {@link
     * InjectableFragment}.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a repeated onAttach does not inject twice. The
            // cast throws ClassCastException unless this is a LandingFragment.
            injected = true;
            ((LandingFragmentInjector) generatedComponent()).injectLandingFragment(((LandingFragment) this));
        }
    }

    @Override
    public Context getContext() {
        // With no base context and the flag unset, returns null rather than a wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned into a component-aware wrapper so that inflated views can reach
        // the fragment's component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
