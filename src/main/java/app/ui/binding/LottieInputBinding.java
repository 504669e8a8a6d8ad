/*
 * Binds the password input layout, which has a text field, a clear icon, a content area, a Lottie
 * animation, and three text views. inflate produces the view tree and passes its root to bind.
 * bind resolves each child by resource ID in a set order. It returns the populated binding only
 * when all seven are found, and otherwise throws an exception naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LottieInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView clearIconView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LottieAnimationView proceedLoading;

  @NonNull
  public final TextView proceedTextView;

  @NonNull
  public final TextView textViewTogglePasswordVisibility;

  @NonNull
  public final TextView errorView;

  /**
   * No lookups happen here; the arguments are trusted to be the matching views, which bind
   * ensures.
   */
  public LottieInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPassword,
      @NonNull ImageView clearIconView, @NonNull ConstraintLayout contentLayout,
      @NonNull LottieAnimationView proceedLoading, @NonNull TextView proceedTextView,
      @NonNull TextView textViewTogglePasswordVisibility, @NonNull TextView errorView) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.clearIconView = clearIconView;
    this.contentLayout = contentLayout;
    this.proceedLoading = proceedLoading;
    this.proceedTextView = proceedTextView;
    this.textViewTogglePasswordVisibility = textViewTogglePasswordVisibility;
    this.errorView = errorView;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes do not apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so addView below runs at most once and
    // returns nothing but the new root.
    View root = inflater.inflate(2131558480, parent, false);
    // parent may be null only while attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieInputBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup; on failure its last value is the ID used in the error
    // message.
    int id;
    // Each null check breaks here, and the views are resolved in declaration order with the first
    // missing one ending the search.
    missingId: {
      id = 2131362192;
      EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = 2131362308;
      ImageView clearIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearIconView == null) {
        break missingId;
      }

      id = 2131362561;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362562;
      LottieAnimationView proceedLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (proceedLoading == null) {
        break missingId;
      }

      id = 2131362564;
      TextView proceedTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (proceedTextView == null) {
        break missingId;
      }

      id = 2131362834;
      TextView textViewTogglePasswordVisibility = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTogglePasswordVisibility == null) {
        break missingId;
      }

      id = 2131362835;
      TextView errorView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // All seven children were found; the cast throws if the root is not a ConstraintLayout.
      return new LottieInputBinding((ConstraintLayout) rootView, etPassword, clearIconView,
          contentLayout, proceedLoading, proceedTextView, textViewTogglePasswordVisibility, errorView);
    }
    // Converts the failing ID to its resource name for a readable message; an unknown ID makes
    // this call throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
