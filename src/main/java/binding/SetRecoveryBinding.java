/*
 * Inflates or binds the set-recovery layout: a scroll view root holding one continue button, which
 * is a TextView. inflate goes through bind, which fails with the continue button's resource name
 * when it is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvotro.zunucamera.R;

/** Binds set_recovery: the recovery set-up introduction and its continue button. */
public final class SetRecoveryBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView continueButton;

  /**
   * Private, so instances come only from bind after the lookup has succeeded.
   */
  private SetRecoveryBinding(@NonNull ScrollView rootView, @NonNull TextView continueButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SetRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.set_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Each view is required: a missing one names its id. */
  @NonNull
  public static SetRecoveryBinding bind(@NonNull View rootView) {
    // With a single lookup, id is always continue_button by the time the catch runs.
    int id = 0;
    try {
      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        throw new NullPointerException();
      }
      // The root must be a ScrollView; any other type throws ClassCastException outside the catch.
      return new SetRecoveryBinding((ScrollView) rootView, continueButton);
    } catch (NullPointerException e) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
  }
}
