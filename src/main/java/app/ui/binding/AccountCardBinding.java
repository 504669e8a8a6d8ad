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
 * Holds the views of one account card; bind either fills every field or throws.
 */
public final class AccountCardBinding implements b_2 {
  @O_2
  public final ConstraintLayout rootView;

  @O_2
  public final ConstraintLayout contentLayout;

  @O_2
  public final ImageView firstIconView;

  @O_2
  public final ImageView secondIconView;

  @O_2
  public final ImageView thirdIconView;

  @O_2
  public final TextView primaryTextView;

  @O_2
  public final TextView secondaryTextView;

  @O_2
  public final TextView tertiaryTextView;

  @O_2
  public final TextView quaternaryTextView;

  public AccountCardBinding(@O_2 ConstraintLayout rootView,
      @O_2 ConstraintLayout contentLayout, @O_2 ImageView firstIconView,
      @O_2 ImageView secondIconView, @O_2 ImageView thirdIconView,
      @O_2 TextView primaryTextView, @O_2 TextView secondaryTextView,
      @O_2 TextView tertiaryTextView, @O_2 TextView quaternaryTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstIconView = firstIconView;
    this.secondIconView = secondIconView;
    this.thirdIconView = thirdIconView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.tertiaryTextView = tertiaryTextView;
    this.quaternaryTextView = quaternaryTextView;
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
  public static AccountCardBinding inflate(@O_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @O_2
  public static AccountCardBinding inflate(@O_2 LayoutInflater inflater,
      @Q_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; attaching is done explicitly
    // below.
    View root = inflater.inflate(2131558475, parent, false);
    // A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @O_2
  public static AccountCardBinding bind(@O_2 View rootView) {
    int id;
    // id is reassigned before each check, so after a break it holds the ID that was missing.
    // Checks run in field order, and only the first missing view is reported.
    missingId: {
      id = 2131362096;
      ConstraintLayout contentLayout = (ConstraintLayout) c_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362272;
      ImageView firstIconView = (ImageView) c_2.a(rootView, id);
      if (firstIconView == null) {
        break missingId;
      }

      id = 2131362304;
      ImageView secondIconView = (ImageView) c_2.a(rootView, id);
      if (secondIconView == null) {
        break missingId;
      }

      id = 2131362308;
      ImageView thirdIconView = (ImageView) c_2.a(rootView, id);
      if (thirdIconView == null) {
        break missingId;
      }

      id = 2131362730;
      TextView primaryTextView = (TextView) c_2.a(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = 2131362731;
      TextView secondaryTextView = (TextView) c_2.a(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = 2131362732;
      TextView tertiaryTextView = (TextView) c_2.a(rootView, id);
      if (tertiaryTextView == null) {
        break missingId;
      }

      id = 2131362733;
      TextView quaternaryTextView = (TextView) c_2.a(rootView, id);
      if (quaternaryTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after all children are found, so
      // a wrong root type surfaces last.
      return new AccountCardBinding((ConstraintLayout) rootView, contentLayout, firstIconView,
          secondIconView, thirdIconView, primaryTextView, secondaryTextView, tertiaryTextView,
          quaternaryTextView);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
