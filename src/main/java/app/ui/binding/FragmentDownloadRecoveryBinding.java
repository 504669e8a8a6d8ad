/*
 * Binds the five views of fragment_download_recovery. Both inflate overloads end in bind, which
 * checks back, file name, created-on, share and continue in that order and builds the binding only
 * when all five are present. Any missing id stops the search at that point and raises a
 * NullPointerException naming it. The root must be a ConstraintLayout, because bind casts it
 * before calling the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvotro.zunucamera.R;

/**
 * Binds fragment_download_recovery: the screen that shows the downloaded recovery file; each view is required.
 */
public final class FragmentDownloadRecoveryBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView createdOnText;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final Button continueButton;

  /**
   * Only bind calls this, after confirming each view is non-null, so the fields never hold null.
   */
  private FragmentDownloadRecoveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backButton,
      @NonNull TextView fileNameText,
      @NonNull TextView createdOnText,
      @NonNull Button shareButton,
      @NonNull Button continueButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fileNameText = fileNameText;
    this.createdOnText = createdOnText;
    this.shareButton = shareButton;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; the manual addView below does the attaching, so bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_download_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadRecoveryBinding bind(@NonNull View rootView) {
    // After a break, this still holds the id whose lookup failed, which is what the message
    // reports.
    int id;
    missingId: {
      id = R.id.fragment_download_recovery_back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fragment_download_recovery_file_name_text;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.fragment_download_recovery_created_on_text;
      TextView createdOnText = ViewBindings.findChildViewById(rootView, id);
      if (createdOnText == null) {
        break missingId;
      }

      id = R.id.fragment_download_recovery_share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // If only this view is missing, the four earlier lookups succeed and the message ends with
      // fragment_download_recovery_continue_button.
      id = R.id.fragment_download_recovery_continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Three Buttons and two TextViews share types, so these arguments must follow the
      // constructor's order exactly.
      return new FragmentDownloadRecoveryBinding((ConstraintLayout) rootView, backButton, fileNameText, createdOnText, shareButton, continueButton);
    }
    // Runs only after a break from the labeled block, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
