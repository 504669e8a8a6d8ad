/*
 * Holds fixed references to the views of the recovery-password layout, so callers avoid repeated
 * id lookups. Both inflate overloads end in bind, which resolves eight views by id in a fixed
 * order and passes them with the root to the private constructor; nothing changes after that. A
 * layout lacking any of them fails inside bind with a NullPointerException naming the absent id,
 * rather than later when a field is read. getRoot returns the same ScrollView that the public
 * rootView field holds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.zenvotro.zunucamera.R;

/** Binds fragment_protect_recovery: the password that protects the recovery file. */
public final class FragmentProtectRecoveryBinding implements ViewBinding {
  /**
   * Public here as well as reachable through getRoot; both give the same ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView textViewTogglePasswordVisibility;

  @NonNull
  public final TextView textViewErrorPassword;

  @NonNull
  public final TextView buttonSaveContinue;

  /**
   * Typed as a Lottie animation view; any other class at proceed_loading fails with
   * ClassCastException in bind, not with the missing-view message.
   */
  @NonNull
  public final LottieAnimationView proceedLoading;

  private FragmentProtectRecoveryBinding(@NonNull ScrollView rootView, @NonNull ImageView buttonBack, @NonNull ConstraintLayout layoutContent, @NonNull TextView textViewFileName, @NonNull EditText etPassword, @NonNull TextView textViewTogglePasswordVisibility, @NonNull TextView textViewErrorPassword, @NonNull TextView buttonSaveContinue, @NonNull LottieAnimationView proceedLoading) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.layoutContent = layoutContent;
    this.textViewFileName = textViewFileName;
    this.etPassword = etPassword;
    this.textViewTogglePasswordVisibility = textViewTogglePasswordVisibility;
    this.textViewErrorPassword = textViewErrorPassword;
    this.buttonSaveContinue = buttonSaveContinue;
    this.proceedLoading = proceedLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProtectRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProtectRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_protect_recovery, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Each view is required: a missing one names its id. */
  @NonNull
  public static FragmentProtectRecoveryBinding bind(@NonNull View rootView) {
    // Starts at 0 only so the catch block sees an assigned value; each step overwrites it before
    // its lookup, so the handler reports the id being resolved when the null turned up.
    int id = 0;
    try {
      id = R.id.button_back;
      // Yields null when no view under the root has this id; the result is cast to ImageView on
      // assignment, and a wrong class throws ClassCastException, which the handler below does not
      // catch.
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        throw new NullPointerException();
      }
      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        throw new NullPointerException();
      }
      id = R.id.text_view_file_name;
      TextView textViewFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileName == null) {
        throw new NullPointerException();
      }
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        throw new NullPointerException();
      }
      id = R.id.text_view_toggle_password_visibility;
      TextView textViewTogglePasswordVisibility = ViewBindings.findChildViewById(rootView, id);
      if (textViewTogglePasswordVisibility == null) {
        throw new NullPointerException();
      }
      id = R.id.text_view_error_password;
      TextView textViewErrorPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorPassword == null) {
        throw new NullPointerException();
      }
      id = R.id.button_save_continue;
      TextView buttonSaveContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveContinue == null) {
        throw new NullPointerException();
      }
      id = R.id.proceed_loading;
      LottieAnimationView proceedLoading = ViewBindings.findChildViewById(rootView, id);
      if (proceedLoading == null) {
        throw new NullPointerException();
      }
      // The root itself must be a ScrollView; any other root fails this cast instead of the
      // missing-view check.
      return new FragmentProtectRecoveryBinding((ScrollView) rootView, buttonBack, layoutContent, textViewFileName, etPassword, textViewTogglePasswordVisibility, textViewErrorPassword, buttonSaveContinue, proceedLoading);
    } catch (NullPointerException e) {
      // getResourceName turns the numeric id into its full resource name, ending in id/et_password
      // when the password field is absent, so the message points at the exact layout entry.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
  }
}
