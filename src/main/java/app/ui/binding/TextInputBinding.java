/*
 * Gives typed access to the views of one inflated layout whose root is a ConstraintLayout holding
 * an inner ConstraintLayout, a LottieAnimationView, a Material TextInputLayout and five TextViews.
 * inflate builds the tree and hands the root to bind, which runs eight lookups in a fixed order
 * and constructs the object only if all are found. Otherwise bind throws an exception naming the
 * first missing id.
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
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout contentLayout;

@NonNull
public final LottieAnimationView animationView;

@NonNull
public final TextInputLayout inputLayout;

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
 * inputLayout is the last parameter even though its field is declared before the TextViews. bind
 * passes arguments in this order, and the five TextView arguments could be swapped without a
 * compile error.
 */
public TextInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text1,
    @NonNull ConstraintLayout contentLayout, @NonNull LottieAnimationView animationView,
    @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
    @NonNull TextView text5, @NonNull TextInputLayout inputLayout) {
  this.rootView = rootView;
  this.text1 = text1;
  this.contentLayout = contentLayout;
  this.animationView = animationView;
  this.text2 = text2;
  this.text3 = text3;
  this.text4 = text4;
  this.text5 = text5;
  this.inputLayout = inputLayout;
}

@Override
@NonNull
public View getRoot() {
  return rootView;
}

@NonNull
public static TextInputBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static TextInputBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attach is false so the parent only lends layout params. The addView below attaches the root
  // and needs a non-null parent when attachToParent is true.
  View root = inflater.inflate(2131558494, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static TextInputBinding bind(@NonNull View rootView) {
  // id holds the view being looked up, so a missing one can be reported by name.
  int id;
  // A break leaves id at the failed lookup and skips the rest. For example, if only inputLayout is
  // absent, all seven earlier views are found and the message names inputLayout's entry.
  missingId: {
    id = 2131362030;
      TextView text1 = ViewBindings.findChildViewById(rootView, 2131362030);
      if (text1 == null) {
      break missingId;
    }

    id = 2131362387;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131362387);
      if (contentLayout == null) {
      break missingId;
    }

    id = 2131362406;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, 2131362406);
      if (animationView == null) {
      break missingId;
    }

    id = 2131362736;
      TextView text2 = ViewBindings.findChildViewById(rootView, 2131362736);
      if (text2 == null) {
      break missingId;
    }

    id = 2131362816;
      TextView text3 = ViewBindings.findChildViewById(rootView, 2131362816);
      if (text3 == null) {
      break missingId;
    }

    id = 2131362822;
      TextView text4 = ViewBindings.findChildViewById(rootView, 2131362822);
      if (text4 == null) {
      break missingId;
    }

    id = 2131362823;
      TextView text5 = ViewBindings.findChildViewById(rootView, 2131362823);
      if (text5 == null) {
      break missingId;
    }

    id = 2131362858;
      // The assignment casts to TextInputLayout, so a view of another class with this id throws
      // ClassCastException instead of reaching the break.
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, 2131362858);
      if (inputLayout == null) {
      break missingId;
    }

    // The cast requires bind's root to be a ConstraintLayout, or it throws ClassCastException.
    return new TextInputBinding((ConstraintLayout) rootView, text1, contentLayout, animationView,
        text2, text3, text4, text5, inputLayout);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
      return rootView;
  }
}
