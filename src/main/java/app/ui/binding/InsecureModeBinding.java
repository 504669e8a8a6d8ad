/*
 * Binds insecure_mode's two buttons under a ConstraintLayout root. inflate builds the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up the insecure-mode
 * button first and the exit button second. It constructs the binding only when both exist, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvotro.zunucamera.R;

/**
 * Binds insecure_mode: the dialog that offers insecure mode or exit; each view is required.
 */
public final class InsecureModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button insecureModeButton;

  @NonNull
  public final Button exitButton;

  /**
   * Reached only through bind, so both buttons arrive already checked for null.
   */
  private InsecureModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button insecureModeButton,
      @NonNull Button exitButton) {
    this.rootView = rootView;
    this.insecureModeButton = insecureModeButton;
    this.exitButton = exitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsecureModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsecureModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false; the addView below attaches when asked, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.insecure_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsecureModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both buttons are absent the message names this id.
      id = R.id.insecure_mode_insecure_mode_button;
      Button insecureModeButton = ViewBindings.findChildViewById(rootView, id);
      if (insecureModeButton == null) {
        break missingId;
      }

      // Reached only after the first button was found; if this one alone is missing, the message
      // ends with insecure_mode_exit_button.
      id = R.id.insecure_mode_exit_button;
      Button exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      // Both arguments are Buttons, so swapping them would compile yet wire each action to the
      // other view.
      return new InsecureModeBinding((ConstraintLayout) rootView, insecureModeButton, exitButton);
    }
    // id still holds the failed lookup's id, which getResourceName turns into the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
