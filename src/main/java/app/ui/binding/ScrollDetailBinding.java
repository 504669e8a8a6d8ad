/*
 * Gives typed access to the views of one inflated layout whose root is a NestedScrollView holding
 * five ImageViews, three ConstraintLayouts and five TextViews. inflate builds the tree and passes
 * the root to bind, which performs 13 child lookups in a fixed order and calls the constructor
 * only when every one returns a view. The first lookup that returns null stops bind with an
 * exception naming that id, so callers get either a complete binding or none.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollDetailBinding implements ViewBinding {
@NonNull
public final NestedScrollView rootView;

@NonNull
public final ImageView image1;

@NonNull
public final ImageView image2;

@NonNull
public final ImageView image3;

@NonNull
public final ImageView image4;

@NonNull
public final ImageView image5;

@NonNull
public final ConstraintLayout layout1;

@NonNull
public final ConstraintLayout layout2;

@NonNull
public final ConstraintLayout layout3;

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
 * Parameters follow field order, and bind passes its locals in the same order. Many share a type,
 * so a reordering here must be mirrored there, or views land in the wrong fields without a compile
 * error.
 */
public ScrollDetailBinding(@NonNull NestedScrollView rootView, @NonNull ImageView image1,
    @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
    @NonNull ImageView image5, @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
    @NonNull ConstraintLayout layout3, @NonNull TextView text1, @NonNull TextView text2,
    @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5) {
  this.rootView = rootView;
  this.image1 = image1;
  this.image2 = image2;
  this.image3 = image3;
  this.image4 = image4;
  this.image5 = image5;
  this.layout1 = layout1;
  this.layout2 = layout2;
  this.layout3 = layout3;
  this.text1 = text1;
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
public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater) {
  // With no parent, the root is inflated without layout params from a container and stays
  // detached.
  return inflate(inflater, null, false);
}

@NonNull
public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attach is false so the parent only supplies layout params. Attaching is left to the addView
  // below, which requires a non-null parent when attachToParent is true.
  View root = inflater.inflate(2131558493, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ScrollDetailBinding bind(@NonNull View rootView) {
  // id holds the view being looked up, so a missing one can be reported by name.
  int id;
  // A break leaves id at the failing lookup and skips the remaining ones. For example, with
  // layout2 missing, the six lookups after it never run and layout2's entry appears in the
  // message.
  missingId: {
    id = 2131362279;
      ImageView image1 = ViewBindings.findChildViewById(rootView, 2131362279);
      if (image1 == null) {
      break missingId;
    }

    id = 2131362282;
      ImageView image2 = ViewBindings.findChildViewById(rootView, 2131362282);
      if (image2 == null) {
      break missingId;
    }

    id = 2131362283;
      ImageView image3 = ViewBindings.findChildViewById(rootView, 2131362283);
      if (image3 == null) {
      break missingId;
    }

    id = 2131362305;
      ImageView image4 = ViewBindings.findChildViewById(rootView, 2131362305);
      if (image4 == null) {
      break missingId;
    }

    id = 2131362308;
      ImageView image5 = ViewBindings.findChildViewById(rootView, 2131362308);
      if (image5 == null) {
      break missingId;
    }

    id = 2131362388;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, 2131362388);
      if (layout1 == null) {
      break missingId;
    }

    id = 2131362545;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, 2131362545);
      if (layout2 == null) {
      break missingId;
    }

    // This id number is also bound as layout3 in PhoneInputBinding, since one id can serve several
    // layouts.
    id = 2131362561;
      ConstraintLayout layout3 = ViewBindings.findChildViewById(rootView, 2131362561);
      if (layout3 == null) {
      break missingId;
    }

    id = 2131362564;
      TextView text1 = ViewBindings.findChildViewById(rootView, 2131362564);
      if (text1 == null) {
      break missingId;
    }

    id = 2131362735;
      TextView text2 = ViewBindings.findChildViewById(rootView, 2131362735);
      if (text2 == null) {
      break missingId;
    }

    id = 2131362810;
      TextView text3 = ViewBindings.findChildViewById(rootView, 2131362810);
      if (text3 == null) {
      break missingId;
    }

    id = 2131362822;
      TextView text4 = ViewBindings.findChildViewById(rootView, 2131362822);
      if (text4 == null) {
      break missingId;
    }

    id = 2131362834;
      TextView text5 = ViewBindings.findChildViewById(rootView, 2131362834);
      if (text5 == null) {
      break missingId;
    }

    // The cast throws ClassCastException if bind was handed a root that is not a NestedScrollView.
    return new ScrollDetailBinding((NestedScrollView) rootView, image1, image2, image3, image4,
        image5, layout1, layout2, layout3, text1, text2, text3, text4, text5);
  }
  // This line is reached only via a break, so id holds the value of the lookup that failed;
  // getResourceName renders it as a resource name for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

  /**
   * Returns the same object as getRoot, typed as NestedScrollView.
   */
  @NonNull
  public NestedScrollView getScrollRoot() {
      return rootView;
  }
}
