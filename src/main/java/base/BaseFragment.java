/*
 * Supplies Hilt wiring for twelve onboarding fragments. On the first attach it builds a context
 * wrapper over the host context. It then injects the fragment once through the injector for its
 * concrete class, picked by a chain of instanceof checks. getContext and the layout inflater hand
 * out the wrapped context, and view models come from Hilt's fragment factory. The component
 * manager is made lazily under a lock.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.registry.EnterPasskeyFragmentInjector;
import app.di.registry.MigrateFragmentInjector;
import app.di.registry.ProtectRecoveryFragmentInjector;
import app.di.registry.RegenerateRecoveryFragmentInjector;
import app.di.registry.SignInHelpFragmentInjector;
import app.di.registry.SignInQrFragmentInjector;
import app.di.registry.SignInRecoveryFragmentInjector;
import app.di.registry.SignInRequestOtpFragmentInjector;
import app.di.registry.SignInRequestPasskeyFragmentInjector;
import app.di.registry.SignInVerifyOtpFragmentInjector;
import app.di.registry.SignUpRequestOtpFragmentInjector;
import app.di.registry.SignUpVerifyOtpFragmentInjector;
import com.zenvotro.zunucamera.ui.onboarding.passkey.enter_passkey.EnterPasskeyFragment;
import com.zenvotro.zunucamera.ui.onboarding.recovery.protect_recovery.ProtectRecoveryFragment;
import com.zenvotro.zunucamera.ui.onboarding.recovery.regenerate_recovery.RegenerateRecoveryFragment;
import com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInHelpFragment;
import com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInRequestPasskeyFragment;
import com.zenvotro.zunucamera.ui.onboarding.sign_in.migration.MigrateFragment;
import com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code.SignInQrFragment;
import com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code.SignInRequestOtpFragment;
import com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code.SignInVerifyOtpFragment;
import com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_recovery.SignInRecoveryFragment;
import com.zenvotro.zunucamera.ui.onboarding.signup.request_otp.SignUpRequestOtpFragment;
import com.zenvotro.zunucamera.ui.onboarding.signup.verify_otp.SignUpVerifyOtpFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt-style base of the sign-in, sign-up OTP and recovery-key screens and the passkey entry: it
 * wraps the host context, creates view models through the Hilt factories and injects the fragment
 * once, on first attach, through the fragment component's injector for its concrete class.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built once, on first attach or on a getContext call with a host present, and never cleared on
   * detach.
   */
  public ContextWrapper contextWrapper;
  /**
   * Records, when the wrapper is made, whether Hilt's getContext fix is disabled. When true,
   * getContext keeps returning the wrapper after the host context is gone.
   */
  public boolean contextReady;
  /**
   * Volatile, so the double-checked creation in componentManager publishes a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Set before injecting, so the two onAttach overloads together inject only once.
   */
  public boolean injected = false;

  public BaseFragment() {
    super();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    // The Fragment superclass can call the Activity overload from super.onAttach, so these steps
    // may run twice for one attach. The null check and the injected flag make the second pass a
    // no-op.
    injectOnce();
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment re-attached to a different activity would keep the old activity's wrapper. This
    // check throws IllegalStateException in that case.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectOnce();
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      // super.getContext is the raw host context. Calling the overridden getContext here would
      // loop back into initializeContext.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Goes through componentManager, so the first call also creates the manager.
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Created inside the lock, so concurrent callers still share one manager per fragment.
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public void injectOnce() {
    if (injected) {
      return;
    }
    injected = true;
    // The component is cast to the injector interface of the matched class, so it must implement
    // that interface.
    Object component = generatedComponent();
    // The first matching instanceof picks the injector, so a class that extends another listed one
    // must come before it. Any subclass not named falls to the last branch, where the cast to
    // EnterPasskeyFragment throws ClassCastException.
    if (this instanceof SignInRequestOtpFragment) {
      ((SignInRequestOtpFragmentInjector) component).inject((SignInRequestOtpFragment) this);
    } else if (this instanceof SignInVerifyOtpFragment) {
      ((SignInVerifyOtpFragmentInjector) component).inject((SignInVerifyOtpFragment) this);
    } else if (this instanceof SignInQrFragment) {
      ((SignInQrFragmentInjector) component).inject((SignInQrFragment) this);
    } else if (this instanceof SignInRecoveryFragment) {
      ((SignInRecoveryFragmentInjector) component).inject((SignInRecoveryFragment) this);
    } else if (this instanceof SignInHelpFragment) {
      ((SignInHelpFragmentInjector) component).inject((SignInHelpFragment) this);
    } else if (this instanceof SignInRequestPasskeyFragment) {
      ((SignInRequestPasskeyFragmentInjector) component).inject((SignInRequestPasskeyFragment) this);
    } else if (this instanceof SignUpRequestOtpFragment) {
      ((SignUpRequestOtpFragmentInjector) component).inject((SignUpRequestOtpFragment) this);
    } else if (this instanceof SignUpVerifyOtpFragment) {
      ((SignUpVerifyOtpFragmentInjector) component).inject((SignUpVerifyOtpFragment) this);
    } else if (this instanceof ProtectRecoveryFragment) {
      ((ProtectRecoveryFragmentInjector) component).inject((ProtectRecoveryFragment) this);
    } else if (this instanceof RegenerateRecoveryFragment) {
      ((RegenerateRecoveryFragmentInjector) component).inject((RegenerateRecoveryFragment) this);
    } else if (this instanceof MigrateFragment) {
      ((MigrateFragmentInjector) component).inject((MigrateFragment) this);
    } else {
      ((EnterPasskeyFragmentInjector) component).inject((EnterPasskeyFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attach, and after detach unless contextReady is set, instead of a
    // wrapper over no context.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    // Builds the wrapper on demand when getContext runs before onAttach but a host context already
    // exists.
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models with injected constructors are created through Hilt; others fall back to the
    // wrapped default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapper around itself and this fragment, so inflated views get
    // a context tied to the fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
