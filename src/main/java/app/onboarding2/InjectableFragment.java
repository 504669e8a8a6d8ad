package app.onboarding2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.CallSuper;
import annotation.EventHandler;

import fixes.FragmentGetContextFix;

import com.zenvotro.zunucamera.ui.onboarding.landing.LandingFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import managers.ComponentManager;
import managers.ViewComponentManager;

import generated.ComponentManagerHolder;
import generated.Preconditions;

/**
 * Base for LandingFragment. It wraps the host context and injects members once, on first attach.
 */
public abstract class InjectableFragment extends Fragment implements ComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public boolean contextReady;
    public volatile ComponentManager componentManager;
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

    @EventHandler
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to a different activity would keep a wrapper bound to the old one, so this
        // check fails instead.
        Preconditions.checkState(
                contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initializeContext();
        injectOnce();
    }

    /**
     * The wrapper is built on the first attach only, and later calls reuse it. contextReady comes
     * from the FragmentGetContextFix flag for the host context.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ComponentManager getComponentManager() {
        // Double-checked locking. The volatile field makes the manager built under componentLock
        // visible to other threads.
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
     * Override to return a new {@link ComponentManager} instead of the default one for the {@link
     * InjectableFragment}.
     */
    public ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    public void injectOnce() {
        // The flag keeps injection to one run, since androidx calls onAttach(Activity) from
        // onAttach(Context). The cast fails for any subclass that is not a LandingFragment.
        if (!injected) {
            injected = true;
            ((LandingFragmentInjector) generatedComponent()).injectLandingFragment(((LandingFragment) this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach there is no host context, so this returns null unless contextReady is set.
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
        // Views inflated through this inflater see a context wrapper tied to this fragment.
        return inflater.cloneInContext(
                new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
