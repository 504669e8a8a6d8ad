/*
 * Holds fixed references to the eleven views of the recovery-file sign-in layout. Both inflate
 * overloads feed bind, which looks each view up by id in field order inside a labeled block; only
 * when all succeed does it call the private constructor with the root. The first null lookup
 * breaks out, and the id last assigned is turned into the NullPointerException message. The object
 * keeps no other state and its fields never change after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvotro.zunucamera.R;

/**
 * Binds fragment_sign_in_recovery: sign-in with the recovery (login) file and its password; each view is required.
 */
public final class FragmentSignInRecoveryBinding implements ViewBinding {
  /**
   * Private, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout layoutWithoutRecovery;

  @NonNull
  public final LinearLayout layoutSelectFile;

  @NonNull
  public final Button btnPickFile;

  @NonNull
  public final LinearLayout layoutWithRecovery;

  /**
   * Bound to recovery_file_name; imageViewDelete beside it is the view at recovery_delete.
   */
  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final EditText etPassword;

  /**
   * A TextView, not an image, at recovery_toggle_password; any class that is not a TextView there
   * throws ClassCastException in bind.
   */
  @NonNull
  public final TextView textViewTogglePasswordVisibility;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Called only from bind once every lookup returned a view, so no field is null.
   */
  private FragmentSignInRecoveryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack,
      @NonNull LinearLayout layoutWithoutRecovery,
      @NonNull LinearLayout layoutSelectFile,
      @NonNull Button btnPickFile,
      @NonNull LinearLayout layoutWithRecovery,
      @NonNull TextView tvFileName,
      @NonNull ImageView imageViewDelete,
      @NonNull EditText etPassword,
      @NonNull TextView textViewTogglePasswordVisibility,
      @NonNull Button btnContinue,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutWithoutRecovery = layoutWithoutRecovery;
    this.layoutSelectFile = layoutSelectFile;
    this.btnPickFile = btnPickFile;
    this.layoutWithRecovery = layoutWithRecovery;
    this.tvFileName = tvFileName;
    this.imageViewDelete = imageViewDelete;
    this.etPassword = etPassword;
    this.textViewTogglePasswordVisibility = textViewTogglePasswordVisibility;
    this.btnContinue = btnContinue;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Covariant return gives callers the LinearLayout type directly.
    return rootView;
  }

  @NonNull
  public static FragmentSignInRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the explicit addView does any attaching.
    View root = inflater.inflate(R.layout.fragment_sign_in_recovery, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInRecoveryBinding bind(@NonNull View rootView) {
    // Assigned before every exit from the block below, so it is always set when the error code
    // reads it.
    int id;
    // Each break skips the return and carries the id last tried. With only recovery_progress
    // missing, the first ten lookups succeed, the eleventh breaks, and the message names
    // recovery_progress.
    missingId: {
      id = R.id.recovery_btn_back;
      // Null means no view under the root has this id; a wrong view class throws
      // ClassCastException instead of breaking.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.recovery_layout_without;
      LinearLayout layoutWithoutRecovery = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithoutRecovery == null) {
        break missingId;
      }
      id = R.id.recovery_layout_select_file;
      LinearLayout layoutSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectFile == null) {
        break missingId;
      }
      id = R.id.recovery_btn_pick_file;
      Button btnPickFile = ViewBindings.findChildViewById(rootView, id);
      if (btnPickFile == null) {
        break missingId;
      }
      id = R.id.recovery_layout_with;
      LinearLayout layoutWithRecovery = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithRecovery == null) {
        break missingId;
      }
      id = R.id.recovery_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }
      id = R.id.recovery_delete;
      ImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelete == null) {
        break missingId;
      }
      id = R.id.recovery_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }
      id = R.id.recovery_toggle_password;
      TextView textViewTogglePasswordVisibility = ViewBindings.findChildViewById(rootView, id);
      if (textViewTogglePasswordVisibility == null) {
        break missingId;
      }
      id = R.id.recovery_btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      id = R.id.recovery_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Reached only after all eleven lookups; the root must be a LinearLayout for this cast.
      return new FragmentSignInRecoveryBinding((LinearLayout) rootView, btnBack, layoutWithoutRecovery, layoutSelectFile, btnPickFile, layoutWithRecovery, tvFileName, imageViewDelete, etPassword, textViewTogglePasswordVisibility, btnContinue, progressBar);
    }
    // Turns the numeric id into its full resource name, such as one ending in
    // id/recovery_password, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
