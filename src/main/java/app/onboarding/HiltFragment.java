package app.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.B0_2;

import bc.a_2;

import com.zenvotro.zunucamera.ui.onboarding.profile.SetUpProfileFragment;

import gc.p_2;

import androidx.annotation.MainThread;

/**
 * inject() casts this to SetUpProfileFragment, so any other subclass fails with
 * ClassCastException.
 */
public abstract class HiltFragment extends androidx.fragment.app.r_2 implements pc.d_2 {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked creation in k() never exposes a partly built manager.
     */
    public volatile gc.g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean hasBaseContext = false;
    public boolean injected = false;

    public HiltFragment() {
    }

    public HiltFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final Object f() {
        return k().f();
    }

    @Override
    public final gc.g_2 k() {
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

    public gc.g_2 createComponentManager() {
        return new gc.g_2(this);
    }

    public void inject() {
        // Marked injected before the call, so repeated onAttach callbacks inject only once.
        if (!this.injected) {
            this.injected = true;
            ((SetUpProfileInjector) f()).injectProfileFragment((SetUpProfileFragment) this);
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
        // A second attach must come from the activity the current wrapper was built for.
        pc.f_2.d(contextWrapper == null || gc.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        // Built on first use only; hasBaseContext keeps the value seen at that moment.
        if (this.contextWrapper == null) {
            this.contextWrapper = new p_2.a_2(super.getContext(), this);
            this.hasBaseContext = a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached instead of creating a wrapper over a null context.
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
        // Views inflate with a clone whose context wraps the original inflater plus this fragment.
        return onGetLayoutInflater.cloneInContext(new p_2.a_2(onGetLayoutInflater, this));
    }
}
