/*
 * Binds the account card layout to typed view fields. A caller either inflates the layout, which
 * then delegates to bind, or calls bind on a view that is already inflated. bind looks up each
 * required child by resource ID and builds the binding. If a child is missing, it throws an
 * exception naming the first ID it could not find. After that the binding only holds references,
 * and getRoot and getRootView return the same root.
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

public final class AccountCardBinding implements ViewBinding {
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
   * Only stores the views that bind has found; it does no lookups or checks, so a direct caller
   * must pass matching views.
   */
  public AccountCardBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * With no parent, the inflater ignores the root's layout_ attributes, and the view is left
   * detached.
   */
  @NonNull
  public static AccountCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and is done by hand below; passing parent still lets the
    // inflater build the right layout parameters.
    View root = inflater.inflate(2131558475, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCardBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a failed lookup it names the missing view
    // for the error below.
    int id;
    // Views are checked in field order, and the first null result breaks out of this block,
    // skipping the rest.
    missingId: {
      id = 2131362096;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362272;
      ImageView firstIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIconView == null) {
        break missingId;
      }

      id = 2131362304;
      ImageView secondIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIconView == null) {
        break missingId;
      }

      id = 2131362308;
      ImageView thirdIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdIconView == null) {
        break missingId;
      }

      id = 2131362730;
      TextView primaryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = 2131362731;
      TextView secondaryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = 2131362732;
      TextView tertiaryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryTextView == null) {
        break missingId;
      }

      id = 2131362733;
      TextView quaternaryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quaternaryTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root itself is not a ConstraintLayout.
      return new AccountCardBinding((ConstraintLayout) rootView, contentLayout, firstIconView,
          secondIconView, thirdIconView, primaryTextView, secondaryTextView, tertiaryTextView,
          quaternaryTextView);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable name, and
    // throws Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
