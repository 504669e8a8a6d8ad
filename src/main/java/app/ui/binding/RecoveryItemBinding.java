package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import k.O_2;
import k.Q_2;

import F3.b_2;
import F3.c_2;

/**
 * Holds the views of one recovery item; once bind returns, every field is non-null because bind
 * throws on any missing view.
 */
public final class RecoveryItemBinding implements b_2 {
  @O_2
  public final ConstraintLayout rootView;

  @O_2
  public final ConstraintLayout contentLayout;

  @O_2
  public final ImageView iconView;

  @O_2
  public final TextView titleView;

  @O_2
  public final TextView subtitleView;

  public RecoveryItemBinding(@O_2 ConstraintLayout rootView,
      @O_2 ConstraintLayout contentLayout, @O_2 ImageView iconView,
      @O_2 TextView titleView, @O_2 TextView subtitleView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @O_2
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @O_2
  public View getRoot() {
    return rootView;
  }

  @O_2
  public static RecoveryItemBinding inflate(@O_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @O_2
  public static RecoveryItemBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout params; attaching happens once, below, only
    // if requested.
    View root = inflater.inflate(2131558474, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @O_2
  public static RecoveryItemBinding bind(@O_2 View rootView) {
    int id;
    // id keeps the last ID tried, so the exception names the first missing view.
    missingId: {
      // The root doubles as contentLayout, so a non-ConstraintLayout root fails here before any
      // child check.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131362321;
      ImageView iconView = (ImageView) c_2.a(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362797;
      TextView titleView = (TextView) c_2.a(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362828;
      TextView subtitleView = (TextView) c_2.a(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new RecoveryItemBinding((ConstraintLayout) rootView, contentLayout, iconView,
          titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
