/*
 * Holds typed references to the views of the new_account_fragment layout, so a screen can reach
 * them without doing its own lookups. Callers get an instance in one of two ways: through inflate,
 * which inflates the layout and hands its root to bind, or by calling bind on a view they already
 * inflated. bind finds each child by id and passes all of them to the private constructor. The
 * result holds one ConstraintLayout per step of the flow plus the controls inside those steps.
 * Nothing here shows, hides or fills them; the caller does that. Every field is final and set
 * once, so an instance stays tied to one inflated tree.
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
import com.zenvotro.zunucamera.R;

/** Binds new_account_fragment: the recovery key steps: protect, generate, download, back up, secure mail. */
public final class NewAccountFragmentBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns. bind casts the root to ScrollView, so a layout
   * with another root type fails there with a ClassCastException, which the NullPointerException
   * handler does not catch.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView imageViewStatus;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final ConstraintLayout layoutProtectKey;

  /**
   * The password field of the protect-key step. It and the toggle below fit
   * View.togglePasswordVisibility, called on the toggle with this field as the argument.
   */
  @NonNull
  public final EditText etPassword;

  /**
   * This is an ImageView whatever its id says, so a click listener and its selected state are all
   * it offers as a toggle.
   */
  @NonNull
  public final ImageView textViewTogglePasswordVisibility;

  @NonNull
  public final ConstraintLayout layoutGeneratingKeys;

  @NonNull
  public final ImageView imageViewGeneratingAnimation;

  @NonNull
  public final ConstraintLayout layoutDownloadingKeys;

  @NonNull
  public final ImageView lottieAnimationView2;

  @NonNull
  public final TextView textViewDownloadedPath;

  @NonNull
  public final ConstraintLayout layoutBackupKeys;

  @NonNull
  public final ImageView imageViewBackupAnimation;

  /**
   * btnShare, btnInstallDrive and btnContinue are TextViews, so only TextView methods are
   * reachable through these fields.
   */
  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ConstraintLayout layoutSecureEmails;

  @NonNull
  public final TextView btnInstallDrive;

  @NonNull
  public final ConstraintLayout layoutSecureEmailComplete;

  @NonNull
  public final ImageView lottieSecuredEmail;

  @NonNull
  public final TextView btnContinue;

  /**
   * The constructor is private, so bind is the only way in, and bind calls it only after every
   * lookup has returned a view. The argument order must match bind's call exactly: several
   * parameters share a type, so a swap would still compile.
   */
  private NewAccountFragmentBinding(@NonNull ScrollView rootView, @NonNull ImageView imageViewStatus, @NonNull TextView textViewTitle, @NonNull TextView tvHint, @NonNull ConstraintLayout layoutProtectKey, @NonNull EditText etPassword, @NonNull ImageView textViewTogglePasswordVisibility, @NonNull ConstraintLayout layoutGeneratingKeys, @NonNull ImageView imageViewGeneratingAnimation, @NonNull ConstraintLayout layoutDownloadingKeys, @NonNull ImageView lottieAnimationView2, @NonNull TextView textViewDownloadedPath, @NonNull ConstraintLayout layoutBackupKeys, @NonNull ImageView imageViewBackupAnimation, @NonNull TextView btnShare, @NonNull ConstraintLayout layoutSecureEmails, @NonNull TextView btnInstallDrive, @NonNull ConstraintLayout layoutSecureEmailComplete, @NonNull ImageView lottieSecuredEmail, @NonNull TextView btnContinue) {
    this.rootView = rootView;
    this.imageViewStatus = imageViewStatus;
    this.textViewTitle = textViewTitle;
    this.tvHint = tvHint;
    this.layoutProtectKey = layoutProtectKey;
    this.etPassword = etPassword;
    this.textViewTogglePasswordVisibility = textViewTogglePasswordVisibility;
    this.layoutGeneratingKeys = layoutGeneratingKeys;
    this.imageViewGeneratingAnimation = imageViewGeneratingAnimation;
    this.layoutDownloadingKeys = layoutDownloadingKeys;
    this.lottieAnimationView2 = lottieAnimationView2;
    this.textViewDownloadedPath = textViewDownloadedPath;
    this.layoutBackupKeys = layoutBackupKeys;
    this.imageViewBackupAnimation = imageViewBackupAnimation;
    this.btnShare = btnShare;
    this.layoutSecureEmails = layoutSecureEmails;
    this.btnInstallDrive = btnInstallDrive;
    this.layoutSecureEmailComplete = layoutSecureEmailComplete;
    this.lottieSecuredEmail = lottieSecuredEmail;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A shortcut for an unattached inflate. With a null parent, the root's layout_ attributes have
   * no parent to apply to until the caller adds the view somewhere.
   */
  @NonNull
  public static NewAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates unattached, because inflate with attach set to true returns the parent
    // rather than the new root, and bind needs the root. The view is then added by hand when
    // asked.
    View root = inflater.inflate(R.layout.new_account_fragment, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true; otherwise this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Each view is required: a missing one names its id. */
  @NonNull
  public static NewAccountFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the catch below can name the one that was
    // missing. It starts at 0 but is reassigned before any lookup can throw.
    int id = 0;
    try {
      id = R.id.image_view_status;
      // findChildViewById searches below rootView; a null result means the id is absent from this
      // inflated tree.
      ImageView imageViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStatus == null) {
        // The bare exception only jumps to the catch. The first missing view ends the lookups, so
        // later ones are never checked.
        throw new NullPointerException();
      }
      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        throw new NullPointerException();
      }
      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        throw new NullPointerException();
      }
      id = R.id.layout_protect_key;
      ConstraintLayout layoutProtectKey = ViewBindings.findChildViewById(rootView, id);
      if (layoutProtectKey == null) {
        throw new NullPointerException();
      }
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        throw new NullPointerException();
      }
      id = R.id.text_view_toggle_password_visibility;
      ImageView textViewTogglePasswordVisibility = ViewBindings.findChildViewById(rootView, id);
      if (textViewTogglePasswordVisibility == null) {
        throw new NullPointerException();
      }
      id = R.id.layout_generating_keys;
      ConstraintLayout layoutGeneratingKeys = ViewBindings.findChildViewById(rootView, id);
      if (layoutGeneratingKeys == null) {
        throw new NullPointerException();
      }
      id = R.id.image_view_generating_animation;
      ImageView imageViewGeneratingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGeneratingAnimation == null) {
        throw new NullPointerException();
      }
      id = R.id.layout_downloading_keys;
      ConstraintLayout layoutDownloadingKeys = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadingKeys == null) {
        throw new NullPointerException();
      }
      id = R.id.lottie_animation_view2;
      ImageView lottieAnimationView2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView2 == null) {
        throw new NullPointerException();
      }
      id = R.id.text_view_downloaded_path;
      TextView textViewDownloadedPath = ViewBindings.findChildViewById(rootView, id);
      if (textViewDownloadedPath == null) {
        throw new NullPointerException();
      }
      id = R.id.layout_backup_keys;
      ConstraintLayout layoutBackupKeys = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackupKeys == null) {
        throw new NullPointerException();
      }
      id = R.id.image_view_backup_animation;
      ImageView imageViewBackupAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackupAnimation == null) {
        throw new NullPointerException();
      }
      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        throw new NullPointerException();
      }
      id = R.id.layout_secure_emails;
      ConstraintLayout layoutSecureEmails = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecureEmails == null) {
        throw new NullPointerException();
      }
      id = R.id.btn_install_drive;
      TextView btnInstallDrive = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallDrive == null) {
        throw new NullPointerException();
      }
      id = R.id.layout_secure_email_complete;
      ConstraintLayout layoutSecureEmailComplete = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecureEmailComplete == null) {
        throw new NullPointerException();
      }
      id = R.id.lottie_secured_email;
      ImageView lottieSecuredEmail = ViewBindings.findChildViewById(rootView, id);
      if (lottieSecuredEmail == null) {
        throw new NullPointerException();
      }
      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        throw new NullPointerException();
      }
      // Reached only when all nineteen children were found; the arguments follow the constructor's
      // parameter order.
      return new NewAccountFragmentBinding((ScrollView) rootView, imageViewStatus, textViewTitle, tvHint, layoutProtectKey, etPassword, textViewTogglePasswordVisibility, layoutGeneratingKeys, imageViewGeneratingAnimation, layoutDownloadingKeys, lottieAnimationView2, textViewDownloadedPath, layoutBackupKeys, imageViewBackupAnimation, btnShare, layoutSecureEmails, btnInstallDrive, layoutSecureEmailComplete, lottieSecuredEmail, btnContinue);
    } catch (NullPointerException e) {
      // Turns the id into its full resource name. For example, if et_password is absent, the first
      // four lookups pass, id holds R.id.et_password, and the message ends with
      // <package>:id/et_password.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
  }
}
