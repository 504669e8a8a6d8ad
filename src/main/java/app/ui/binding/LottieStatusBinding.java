/*
 * Gives typed access to the views of one inflated layout whose root is a ConstraintLayout holding
 * two ImageViews, a LottieAnimationView and two TextViews. Both inflate overloads build the tree
 * and pass its root to bind. bind looks up the five children by resource id in a fixed order and
 * calls the constructor only when all were found; otherwise it throws an exception naming the
 * first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieStatusBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final ImageView image1;

@NonNull
public final ImageView image2;

@NonNull
public final LottieAnimationView animationView;

@NonNull
public final TextView text1;

@NonNull
public final TextView text2;

public LottieStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image1,
    @NonNull ImageView image2, @NonNull LottieAnimationView animationView, @NonNull TextView text1,
    @NonNull TextView text2) {
  this.rootView = rootView;
  this.image1 = image1;
  this.image2 = image2;
  this.animationView = animationView;
  this.text1 = text1;
  this.text2 = text2;
}

@Override
@NonNull
public View getRoot() {
  return rootView;
}

@NonNull
public static LottieStatusBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static LottieStatusBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attach is false here so the parent only supplies layout params to the new root. The addView
  // below does the attaching and needs a non-null parent when attachToParent is true.
  View root = inflater.inflate(2131558496, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static LottieStatusBinding bind(@NonNull View rootView) {
  // id holds the view being looked up, so a missing one can be reported by name.
  int id;
  // A break leaves id at the lookup that failed and skips the rest. For example, if image1 is
  // present and image2 is absent, the last three lookups never run and the message names image2's
  // entry.
  missingId: {
    id = 2131362268;
      ImageView image1 = ViewBindings.findChildViewById(rootView, 2131362268);
      if (image1 == null) {
      break missingId;
    }

    id = 2131362276;
      ImageView image2 = ViewBindings.findChildViewById(rootView, 2131362276);
      if (image2 == null) {
      break missingId;
    }

    id = 2131362413;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, 2131362413);
      if (animationView == null) {
      break missingId;
    }

    id = 2131362834;
      TextView text1 = ViewBindings.findChildViewById(rootView, 2131362834);
      if (text1 == null) {
      break missingId;
    }

    id = 2131362836;
      TextView text2 = ViewBindings.findChildViewById(rootView, 2131362836);
      if (text2 == null) {
      break missingId;
    }

    // The cast throws ClassCastException if bind was given a root that is not a ConstraintLayout.
    return new LottieStatusBinding((ConstraintLayout) rootView, image1, image2, animationView,
        text1, text2);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
      return rootView;
  }
}
