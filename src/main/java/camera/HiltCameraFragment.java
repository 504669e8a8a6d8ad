/*
 * Gives CameraFragment its Hilt wiring. The first attach wraps the host context and injects the
 * fragment once through CameraFragmentInjector. getContext and the layout inflater then hand out
 * that wrapped context. The fragment component manager is created lazily under a lock, and view
 * models come from Hilt's fragment factory.
 */
package camera;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.di.registry.CameraFragmentInjector;

import com.zenvotro.zunucamera.ui.camera.CameraFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.annotation.MainThread;

/**
 * CameraFragment's Hilt base, the same template as the other fragments' ones: inject() casts this to
 * CameraFragment and injects it through CameraFragmentInjector.
 */
public abstract class HiltCameraFragment extends androidx.fragment.app.Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built once and kept across detach; the Activity onAttach compares its activity against it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked creation in componentManager() never exposes a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards only the creation of the manager.
     */
    public final Object componentLock = new Object();
    /**
     * True when Hilt's getContext fix is disabled; getContext then keeps returning the wrapper
     * after the host context is gone.
     */
    public boolean hasBaseContext = false;
    /**
     * Never reset once set.
     */
    public boolean injected = false;

    public HiltCameraFragment() {
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Lazy, lock-guarded creation keeps a single manager per fragment, even under concurrent
        // calls.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        // Can be overridden; componentManager keeps whichever manager this first returns.
        return new FragmentComponentManager(this);
    }

    /**
     * Needs the concrete class to be CameraFragment; any other subclass throws ClassCastException.
     */
    public void inject() {
        // Marked injected before the call, so repeated onAttach callbacks inject only once.
        if (!this.injected) {
            this.injected = true;
            ((CameraFragmentInjector) generatedComponent()).inject((CameraFragment) this);
        }
    }

    @Override
    @androidx.annotation.CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // The Fragment superclass can call the Activity overload from super.onAttach, so this pair
        // may run twice for one attach. Both steps do nothing after their first run.
        initContext();
        inject();
    }

    @Override
    @MainThread
    @androidx.annotation.CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach must come from the activity the current wrapper was built for.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        // Built on first use only; hasBaseContext keeps the value seen at that moment.
        if (this.contextWrapper == null) {
            // super.getContext is the unwrapped host context. Calling the overridden getContext
            // here would loop back into initContext.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached instead of creating a wrapper over a null context.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        // Lets getContext build the wrapper before onAttach has, as long as a host context exists.
        initContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models with injected constructors are created through Hilt; others fall back to the
        // wrapped default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflate with a clone whose context wraps the original inflater plus this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
