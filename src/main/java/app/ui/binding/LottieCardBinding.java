/*
 * Binds the children of the lottie_card layout under a MaterialCardView root: a ConstraintLayout,
 * a LottieAnimationView and a text view. bind resolves them in that order by id and returns the
 * binding only when all three exist. Otherwise it throws a NullPointerException naming the first
 * one missing. The inflate overloads inflate the layout without attaching, optionally add it to a
 * parent, and pass the root to bind.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.zenvotro.zunucamera.R;

public final class LottieCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView text;

  public LottieCardBinding(@NonNull MaterialCardView rootView, @NonNull ConstraintLayout layout,
      @NonNull LottieAnimationView animation, @NonNull TextView text) {
    this.rootView = rootView;
    this.layout = layout;
    this.animation = animation;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as MaterialCardView so callers need no cast.
   */
  @NonNull
  public MaterialCardView getRootCard() {
    return rootView;
  }

  @NonNull
  public static LottieCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id for the error message
    int id;
    // Every lookup updates id before searching, so a break carries the failed child's id out of
    // the block and skips the lookups after it.
    missingId: {
      id = R.id.lottie_card_layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.animation;
      // The child with id animation must be a LottieAnimationView, or the assignment throws
      // ClassCastException.
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.lottie_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException even though
      // all children were found.
      return new LottieCardBinding((MaterialCardView) rootView, layout, animation, text);
    }
    // For example, if lottie_text is missing while the other two are present, the message ends
    // with the lottie_text resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LottieCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the card as the view bind receives. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.lottie_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
