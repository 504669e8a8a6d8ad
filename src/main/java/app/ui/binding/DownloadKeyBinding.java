/*
 * Holds typed references to the views of the download_key layout so callers avoid repeated
 * lookups. inflate builds the layout without attaching it, optionally adds it to the parent, then
 * hands the root to bind. bind looks up each id under the root in a fixed order and builds the
 * binding only if all twelve are found. The first id not found stops the lookups, and its resource
 * name goes into a NullPointerException. The root itself is cast to ConstraintLayout, so a layout
 * with another root type fails with ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvotro.zunucamera.R;

/**
 * Binds download_key: the screen that protects and downloads a new recovery key; each view is required.
 */
public final class DownloadKeyBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; unlike the child views it is private, so callers reach
   * it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBack;

  /**
   * The three container layouts are separate views; the binding never changes which of them is
   * visible, so that is left to the caller.
   */
  @NonNull
  public final ConstraintLayout layoutProtectKey;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView textViewTogglePasswordVisibility;

  @NonNull
  public final TextView textViewHint;

  @NonNull
  public final Button buttonGenerate;

  @NonNull
  public final ConstraintLayout layoutDownloadingKeys;

  /**
   * Typed as LottieAnimationView, so the layout only inflates when that library's class is
   * available.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView2;

  @NonNull
  public final ConstraintLayout layoutBackupKeys;

  @NonNull
  public final ImageView imageViewBackupAnimation;

  @NonNull
  public final TextView textViewDownloadedPath;

  @NonNull
  public final Button buttonShare;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DownloadKeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBack,
      @NonNull ConstraintLayout layoutProtectKey,
      @NonNull EditText etPassword,
      @NonNull TextView textViewTogglePasswordVisibility,
      @NonNull TextView textViewHint,
      @NonNull Button buttonGenerate,
      @NonNull ConstraintLayout layoutDownloadingKeys,
      @NonNull LottieAnimationView lottieAnimationView2,
      @NonNull ConstraintLayout layoutBackupKeys,
      @NonNull ImageView imageViewBackupAnimation,
      @NonNull TextView textViewDownloadedPath,
      @NonNull Button buttonShare) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.layoutProtectKey = layoutProtectKey;
    this.etPassword = etPassword;
    this.textViewTogglePasswordVisibility = textViewTogglePasswordVisibility;
    this.textViewHint = textViewHint;
    this.buttonGenerate = buttonGenerate;
    this.layoutDownloadingKeys = layoutDownloadingKeys;
    this.lottieAnimationView2 = lottieAnimationView2;
    this.layoutBackupKeys = layoutBackupKeys;
    this.imageViewBackupAnimation = imageViewBackupAnimation;
    this.textViewDownloadedPath = textViewDownloadedPath;
    this.buttonShare = buttonShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes have nothing to build layout params
    // from and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand lets the parent still supply
    // layout params, while the root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.download_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadKeyBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the exception below. For example, if download_key_et_password is absent,
    // buttonBack and layoutProtectKey are found and id is left at the et_password id.
    missingId: {
      id = R.id.download_key_button_back;
      // findChildViewById searches rootView's children, not rootView itself, and returns null when
      // no view matches.
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.download_key_layout_protect_key;
      ConstraintLayout layoutProtectKey = ViewBindings.findChildViewById(rootView, id);
      if (layoutProtectKey == null) {
        break missingId;
      }

      id = R.id.download_key_et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.download_key_text_view_toggle_password_visibility;
      TextView textViewTogglePasswordVisibility = ViewBindings.findChildViewById(rootView, id);
      if (textViewTogglePasswordVisibility == null) {
        break missingId;
      }

      id = R.id.download_key_text_view_hint;
      TextView textViewHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewHint == null) {
        break missingId;
      }

      id = R.id.download_key_button_generate;
      Button buttonGenerate = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenerate == null) {
        break missingId;
      }

      id = R.id.download_key_layout_downloading_keys;
      ConstraintLayout layoutDownloadingKeys = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadingKeys == null) {
        break missingId;
      }

      id = R.id.download_key_lottie_animation_view2;
      LottieAnimationView lottieAnimationView2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView2 == null) {
        break missingId;
      }

      id = R.id.download_key_layout_backup_keys;
      ConstraintLayout layoutBackupKeys = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackupKeys == null) {
        break missingId;
      }

      id = R.id.download_key_image_view_backup_animation;
      ImageView imageViewBackupAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackupAnimation == null) {
        break missingId;
      }

      id = R.id.download_key_text_view_downloaded_path;
      TextView textViewDownloadedPath = ViewBindings.findChildViewById(rootView, id);
      if (textViewDownloadedPath == null) {
        break missingId;
      }

      id = R.id.download_key_button_share;
      Button buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. Several arguments share a type, so a
      // swapped order would still compile and bind the wrong view.
      return new DownloadKeyBinding((ConstraintLayout) rootView, buttonBack, layoutProtectKey, etPassword, textViewTogglePasswordVisibility, textViewHint, buttonGenerate, layoutDownloadingKeys, lottieAnimationView2, layoutBackupKeys, imageViewBackupAnimation, textViewDownloadedPath, buttonShare);
    }
    // getResourceName yields the package:type/entry form, so the message ends with the missing
    // view's id name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returned, so a layout lacking any required view fails as soon as bind
    // runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
