package app.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.B0_2;

import bc.a_2;

import com.google.android.material.bottomsheet.b_2;

import gc.p_2;

import androidx.annotation.MainThread;

/**
 * inject() casts this to ProfileImageOptionsFragment, so any other subclass fails with
 * ClassCastException.
 */
public abstract class HiltBottomSheetFragment extends b_2 implements pc.d_2 {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked creation in k() publishes a fully built manager.
     */
    public volatile gc.g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean hasBaseContext = false;
    public boolean injected = false;

    public HiltBottomSheetFragment() {
    }

    public HiltBottomSheetFragment(int layoutId) {
        super(layoutId, 0);
    }

    @Override
    public final Object f() {
        return k().f();
    }

    @Override
    public final gc.g_2 k() {
        // Double-checked locking builds the manager at most once, even when k() races across
        // threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public gc.g_2 createComponentManager() {
        return new gc.g_2(this);
    }

    public void inject() {
        // The flag is set before injecting, so a second onAttach call never injects twice.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) f()).injectFragment((ProfileImageOptionsFragment) this);
        }
    }

    @Override
    @k.i_2
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    @MainThread
    @k.i_2
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Re-attaching is allowed only when the existing wrapper was built for this same activity.
        pc.f_2.d(contextWrapper == null || gc.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        // The wrapper is created once, and hasBaseContext is fixed at that moment.
        if (this.contextWrapper == null) {
            this.contextWrapper = new p_2.a_2(super.getContext(), this);
            this.hasBaseContext = a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach this returns null rather than wrapping a null base context.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public B0_2.c_2 getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation uses a clone whose context wraps the original inflater together with this
        // fragment.
        return onGetLayoutInflater.cloneInContext(new p_2.a_2(onGetLayoutInflater, this));
    }
}
