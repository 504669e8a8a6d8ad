/*
 * Binds the seven children of the device_item layout, whose root is a ConstraintLayout: a
 * CardView, three images and three text views. bind looks them up by id in layout order and
 * returns the binding only when all are present. On the first missing child it throws a
 * NullPointerException that names that child's resource. The inflate overloads inflate the layout
 * without attaching it and attach it afterwards only on request, so bind always receives the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvotro.zunucamera.R;

public final class DeviceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView modelText;

  @NonNull
  public final TextView dateText;

  public DeviceItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ImageView iconImage, @NonNull ImageView deviceImage, @NonNull ImageView statusImage,
      @NonNull TextView nameText, @NonNull TextView modelText, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.card = card;
    this.iconImage = iconImage;
    this.deviceImage = deviceImage;
    this.statusImage = statusImage;
    this.nameText = nameText;
    this.modelText = modelText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DeviceItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id for the error message
    int id;
    // Each lookup sets id first, so a break leaves id naming the failed child. The later lookups
    // are skipped.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.device_image;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // The text fields are found under the ids name, model and date, which differ from their
      // field names.
      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.model;
      TextView modelText = ViewBindings.findChildViewById(rootView, id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after every
      // child was found.
      return new DeviceItemBinding((ConstraintLayout) rootView, card, iconImage, deviceImage,
          statusImage, nameText, modelText, dateText);
    }
    // For example, if status_image is absent, id is R.id.status_image and the message ends with
    // that resource's name. name, model and date were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root. parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
