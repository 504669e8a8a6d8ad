/*
 * Inflates or binds the sign-in help layout and exposes its root ConstraintLayout and four buttons
 * as fields. Both inflate overloads go through bind, which looks up each button by id in turn and
 * builds the binding only when all four are found. The first missing button ends the search, and
 * its resource name goes into the thrown exception.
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
 * Binds sign_in_help: the sign-in help screen; each view is required.
 */
public final class SignInHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button otherOptionButton;

  @NonNull
  public final Button resetAccountButton;

  @NonNull
  public final Button contactSupportButton;

  private SignInHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backButton,
      @NonNull Button otherOptionButton,
      @NonNull Button resetAccountButton,
      @NonNull Button contactSupportButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.otherOptionButton = otherOptionButton;
    this.resetAccountButton = resetAccountButton;
    this.contactSupportButton = contactSupportButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no layout params from a container and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the view is added by hand below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.sign_in_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInHelpBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the id that was
    // not found. For example, if the reset button is absent, id is
    // sign_in_help_reset_account_button when the block ends.
    missingId: {
      id = R.id.sign_in_help_back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.sign_in_help_other_option_button;
      Button otherOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (otherOptionButton == null) {
        break missingId;
      }

      id = R.id.sign_in_help_reset_account_button;
      Button resetAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (resetAccountButton == null) {
        break missingId;
      }

      id = R.id.sign_in_help_contact_support_button;
      Button contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new SignInHelpBinding((ConstraintLayout) rootView, backButton, otherOptionButton, resetAccountButton, contactSupportButton);
    }
    // Only a break reaches this line, so id is the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
