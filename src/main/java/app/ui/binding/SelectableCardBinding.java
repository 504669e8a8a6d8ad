package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import k.O_2;
import k.Q_2;

import F3.b_2;
import F3.c_2;

/**
 * Holds the views of one selectable card, whose root is a MaterialCardView rather than a
 * ConstraintLayout.
 */
public final class SelectableCardBinding implements b_2 {
  @O_2
  public final MaterialCardView rootView;

  @O_2
  public final CheckBox checkBox;

  @O_2
  public final ConstraintLayout contentLayout;

  @O_2
  public final TextView titleView;

  @O_2
  public final TextView subtitleView;

  @O_2
  public final TextView detailView;

  @O_2
  public final TextView amountView;

  @O_2
  public final TextView dateView;

  public SelectableCardBinding(@O_2 MaterialCardView rootView, @O_2 CheckBox checkBox,
      @O_2 ConstraintLayout contentLayout, @O_2 TextView titleView,
      @O_2 TextView subtitleView, @O_2 TextView detailView, @O_2 TextView amountView,
      @O_2 TextView dateView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.amountView = amountView;
    this.dateView = dateView;
  }

  @O_2
  public MaterialCardView getRootView() {
    return rootView;
  }

  @Override
  @O_2
  public View getRoot() {
    return rootView;
  }

  @O_2
  public static SelectableCardBinding inflate(@O_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @O_2
  public static SelectableCardBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; attaching is done explicitly
    // below.
    View root = inflater.inflate(2131558478, parent, false);
    // A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @O_2
  public static SelectableCardBinding bind(@O_2 View rootView) {
    int id;
    // id tracks the current check, so after a break it names the first missing view in this order.
    missingId: {
      id = 2131362067;
      CheckBox checkBox = (CheckBox) c_2.a(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362101;
      ConstraintLayout contentLayout = (ConstraintLayout) c_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362746;
      TextView titleView = (TextView) c_2.a(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362778;
      TextView subtitleView = (TextView) c_2.a(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131362779;
      TextView detailView = (TextView) c_2.a(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = 2131362830;
      TextView amountView = (TextView) c_2.a(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = 2131362834;
      TextView dateView = (TextView) c_2.a(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after every child is found; any other root type
      // throws ClassCastException here.
      return new SelectableCardBinding((MaterialCardView) rootView, checkBox, contentLayout,
          titleView, subtitleView, detailView, amountView, dateView);
    }
    // The message uses the resource name rather than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
