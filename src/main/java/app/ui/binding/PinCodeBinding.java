/*
 * Gives typed access to the views of one inflated layout whose root is a ConstraintLayout holding
 * an inner ConstraintLayout, a LottieAnimationView, a PinView and five TextViews. inflate builds
 * the tree and hands its root to bind, which runs eight lookups in a fixed order and constructs
 * the object only if all succeed. The first missing view ends bind with an exception naming it.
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
import com.chaos.view.PinView;

public final class PinCodeBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout contentLayout;

@NonNull
public final LottieAnimationView animationView;

@NonNull
public final PinView pinView;

@NonNull
public final TextView text1;

@NonNull
public final TextView text2;

@NonNull
public final TextView text3;

@NonNull
public final TextView text4;

@NonNull
public final TextView text5;

/**
 * text1 is the second parameter even though its field is declared after pinView. bind passes
 * arguments in this order, and mixing up the five TextView arguments would still compile.
 */
public PinCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text1,
    @NonNull ConstraintLayout contentLayout, @NonNull LottieAnimationView animationView,
    @NonNull PinView pinView, @NonNull TextView text2, @NonNull TextView text3,
    @NonNull TextView text4, @NonNull TextView text5) {
  this.rootView = rootView;
  this.text1 = text1;
  this.contentLayout = contentLayout;
  this.animationView = animationView;
  this.pinView = pinView;
  this.text2 = text2;
  this.text3 = text3;
  this.text4 = text4;
  this.text5 = text5;
}

@Override
@NonNull
public View getRoot() {
  return rootView;
}

@NonNull
public static PinCodeBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static PinCodeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attach is false so the parent only lends layout params. The addView below attaches the root
  // and needs a non-null parent when attachToParent is true.
  View root = inflater.inflate(2131558497, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PinCodeBinding bind(@NonNull View rootView) {
  // id holds the view being looked up, so a missing one can be reported by name.
  int id;
  // A break leaves id at the failed lookup and skips the rest; for example, if pinView is absent,
  // text2 through text5 are never looked up.
  missingId: {
    id = 2131362032;
      TextView text1 = ViewBindings.findChildViewById(rootView, 2131362032);
      if (text1 == null) {
      break missingId;
    }

    id = 2131362386;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131362386);
      if (contentLayout == null) {
      break missingId;
    }

    id = 2131362406;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, 2131362406);
      if (animationView == null) {
      break missingId;
    }

    id = 2131362554;
      // Assigning to PinView casts the result, so a view of another class under this id throws
      // ClassCastException instead of taking the break.
      PinView pinView = ViewBindings.findChildViewById(rootView, 2131362554);
      if (pinView == null) {
      break missingId;
    }

    id = 2131362739;
      TextView text2 = ViewBindings.findChildViewById(rootView, 2131362739);
      if (text2 == null) {
      break missingId;
    }

    id = 2131362811;
      TextView text3 = ViewBindings.findChildViewById(rootView, 2131362811);
      if (text3 == null) {
      break missingId;
    }

    id = 2131362820;
      TextView text4 = ViewBindings.findChildViewById(rootView, 2131362820);
      if (text4 == null) {
      break missingId;
    }

    id = 2131362822;
      TextView text5 = ViewBindings.findChildViewById(rootView, 2131362822);
      if (text5 == null) {
      break missingId;
    }

    // The cast requires bind's root to be a ConstraintLayout, or it throws ClassCastException.
    return new PinCodeBinding((ConstraintLayout) rootView, text1, contentLayout, animationView,
        pinView, text2, text3, text4, text5);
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
