/*
 * Binds the selectable card layout, whose root is a MaterialCardView, to a checkbox, a content
 * layout and six text views. inflate builds the view tree and always finishes in bind. bind
 * resolves the eight children by ID in declaration order, where one of the IDs comes from the R.id
 * constant rather than a literal. It either returns a full binding or throws an exception naming
 * the first child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.zenvotro.zunucamera.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectableCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView textViewCancel;

  /**
   * Assigns fields only; callers other than bind must supply matching, non-null views themselves.
   */
  public SelectableCardBinding(@NonNull MaterialCardView rootView, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView detailView, @NonNull TextView amountView,
      @NonNull TextView dateView, @NonNull TextView textViewCancel) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.amountView = amountView;
    this.dateView = dateView;
    this.textViewCancel = textViewCancel;
  }

  /**
   * Returns the root with its MaterialCardView type; getRoot returns the same object as a plain
   * View.
   */
  @NonNull
  public MaterialCardView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the manual step below is the only attach and bind gets the
    // card root.
    View root = inflater.inflate(2131558478, parent, false);
    // When true, a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableCardBinding bind(@NonNull View rootView) {
    // Always set to the ID being resolved, so the error after the block names the missing child.
    int id;
    // Any null lookup breaks here, so later views are not searched once one is missing.
    missingId: {
      id = 2131362067;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362101;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362746;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362778;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131362779;
      TextView detailView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = 2131362830;
      TextView amountView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = 2131362834;
      TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // Taken from R.id instead of a numeric literal, but it fails the same way as the others if
      // the view is absent.
      id = R.id.text_view_cancel;
      TextView textViewCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new SelectableCardBinding((MaterialCardView) rootView, checkBox, contentLayout,
          titleView, subtitleView, detailView, amountView, dateView, textViewCancel);
    }
    // getResourceName gives the readable ID name for the message and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
