/*
 * Binds the three children of the card_summary layout (an image, a ConstraintLayout and a title)
 * under a CardView root. The inflate overloads inflate that layout without attaching it, add it to
 * the parent if asked, and hand the root to bind. bind looks up each child by id in a fixed order
 * and builds the binding only when all three are found; otherwise it throws.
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

public final class CardSummaryBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView title;

  public CardSummaryBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull ConstraintLayout layout, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.layout = layout;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as CardView so callers need no cast.
   */
  @NonNull
  public CardView getCardView() {
    return rootView;
  }

  @NonNull
  public static CardSummaryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id for the error message
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path below.
    // Reaching the return inside it means every child was found, so that return is the only normal
    // exit.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; another root type throws ClassCastException
      // here, not the missing-view error.
      return new CardSummaryBinding((CardView) rootView, image, layout, title);
    }
    // id still holds the lookup that failed. For example, if image and layout were found but title
    // was not, the message names the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout root as the returned view, so bind gets the card
    // itself. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.card_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
