/*
 * Connects the account item layout to nine typed view references. inflate creates the view tree
 * and always ends in bind, and bind can also be called on a view inflated elsewhere. bind resolves
 * eight children by ID in a fixed order, and the root view is the ninth reference. It either
 * returns a complete binding or throws an exception naming the first child it could not find, so a
 * binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView firstIconView;

  @NonNull
  public final ImageView secondIconView;

  @NonNull
  public final ImageView thirdIconView;

  @NonNull
  public final TextView primaryTextView;

  @NonNull
  public final TextView secondaryTextView;

  @NonNull
  public final TextView tertiaryTextView;

  @NonNull
  public final TextView quaternaryTextView;

  /**
   * Plain field assignment; all validation happens in bind, so direct construction skips it.
   */
  public AccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView firstIconView,
      @NonNull ImageView secondIconView, @NonNull ImageView thirdIconView,
      @NonNull TextView primaryTextView, @NonNull TextView secondaryTextView,
      @NonNull TextView tertiaryTextView, @NonNull TextView quaternaryTextView) {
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

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's layout_ attributes are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the attach step below runs once and bind always sees the
    // layout's own root view.
    View root = inflater.inflate(2131558476, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when control leaves the block early it still carries the ID
    // of the view that was absent.
    int id;
    // The labelled block gives all eight lookups one shared failure path: any break jumps to the
    // exception after the block.
    missingId: {
      id = 2131362005;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362269;
      ImageView firstIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIconView == null) {
        break missingId;
      }

      id = 2131362274;
      ImageView secondIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIconView == null) {
        break missingId;
      }

      id = 2131362280;
      ImageView thirdIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdIconView == null) {
        break missingId;
      }

      id = 2131362729;
      TextView primaryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = 2131362734;
      TextView secondaryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = 2131362823;
      TextView tertiaryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryTextView == null) {
        break missingId;
      }

      id = 2131362824;
      TextView quaternaryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quaternaryTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new AccountItemBinding((ConstraintLayout) rootView, contentLayout, firstIconView,
          secondIconView, thirdIconView, primaryTextView, secondaryTextView, tertiaryTextView,
          quaternaryTextView);
    }
    // Builds the message from the resource name rather than the raw number; an ID with no resource
    // makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
