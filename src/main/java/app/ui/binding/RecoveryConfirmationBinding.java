/*
 * Binds the four TextViews of recovery_confirmation under a ConstraintLayout root. Both inflate
 * overloads end in bind, which checks title, subtitle, confirm and cancel in that order. The
 * binding is built only when all four are present; the first gap stops the search and raises a
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvotro.zunucamera.R;

/**
 * Binds recovery_confirmation: the title, subtitle, confirm and cancel texts of the confirmation
 * dialog, each required.
 */
public final class RecoveryConfirmationBinding implements ViewBinding {
  /**
   * The inflated root, kept private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewConfirm;

  @NonNull
  public final TextView textViewCancel;

  /**
   * Private, so every instance comes from bind with all four views already checked non-null.
   */
  private RecoveryConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewTitle, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewConfirm, @NonNull TextView textViewCancel) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewConfirm = textViewConfirm;
    this.textViewCancel = textViewCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoveryConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are dropped and the caller sizes it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoveryConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.recovery_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecoveryConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids carry no layout prefix, so other layouts may reuse them; the search only covers
      // rootView's children, so only this layout's views match.
      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_subtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.text_view_confirm;
      TextView textViewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textViewConfirm == null) {
        break missingId;
      }

      // If only the cancel text is absent, three lookups succeed, id is left at text_view_cancel,
      // and the message ends with that name.
      id = R.id.text_view_cancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      // All four arguments are TextViews, so their order must match the constructor's parameters
      // or the texts bind to the wrong fields.
      return new RecoveryConfirmationBinding((ConstraintLayout) rootView, textViewTitle,
          textViewSubtitle, textViewConfirm, textViewCancel);
    }
    // Runs only after a break from the labeled block; a complete lookup returns before this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
