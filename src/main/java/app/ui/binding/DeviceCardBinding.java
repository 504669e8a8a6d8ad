/*
 * Binds the nine children of the device_card layout under a MaterialCardView root: a
 * ConstraintLayout, an image, four text views, a divider and two buttons. bind resolves the
 * children one at a time in a fixed order and stops at the first that is missing. It then throws a
 * NullPointerException whose message carries that child's resource name. The inflate overloads
 * inflate the layout unattached, optionally add it to a parent, and route through bind. The result
 * is a binding whose public final fields are all non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvotro.zunucamera.R;

public final class DeviceCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View divider;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button unlockBtn;

  public DeviceCardBinding(@NonNull MaterialCardView rootView, @NonNull ConstraintLayout layout,
      @NonNull ImageView image, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView dateText, @NonNull TextView statusText, @NonNull View divider,
      @NonNull Button cancelBtn, @NonNull Button unlockBtn) {
    this.rootView = rootView;
    this.layout = layout;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.divider = divider;
    this.cancelBtn = cancelBtn;
    this.unlockBtn = unlockBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as MaterialCardView for callers that need
   * card-specific methods.
   */
  @NonNull
  public MaterialCardView getRootCard() {
    return rootView;
  }

  @NonNull
  public static DeviceCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id for the error message
    int id;
    // Each lookup assigns id before searching, so breaking out of this block leaves id naming the
    // child that could not be found. The lookups after it are never attempted.
    missingId: {
      id = R.id.device_card_layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The search runs in layout order, starting from the layout child. If both device_card_image
      // and subtitle_text were absent, only device_card_image would be reported.
      id = R.id.device_card_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.device_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Both buttons are required even though other code may hide them; a layout variant without
      // either one fails to bind.
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.unlock_btn;
      Button unlockBtn = ViewBindings.findChildViewById(rootView, id);
      if (unlockBtn == null) {
        break missingId;
      }

      // The cast requires a MaterialCardView root. All nine children are non-null by this point.
      return new DeviceCardBinding((MaterialCardView) rootView, layout, image, titleText,
          subtitleText, dateText, statusText, divider, cancelBtn, unlockBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing date_text produces a message that ends in id/date_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives the MaterialCardView root. The card is
    // then added to parent only when attachToParent is true, and in that case parent must not be
    // null.
    View root = inflater.inflate(R.layout.device_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
