/*
 * Gives typed access to the views of one inflated layout whose root is a NestedScrollView. That
 * root holds a country code picker, two EditTexts, images, a divider, nested ConstraintLayouts and
 * LinearLayouts, a CardView, a LottieAnimationView and seven TextViews. inflate builds the tree
 * and hands the root to bind, which runs 24 child lookups in a fixed order and passes the results
 * to the constructor only if every one is non-null. A single missing view aborts the whole bind
 * with an exception that names it, so bind never returns a partly filled instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hbb20.CountryCodePicker;

public final class PhoneInputBinding implements ViewBinding {
@NonNull
public final NestedScrollView rootView;

@NonNull
public final CountryCodePicker countryPicker;

@NonNull
public final EditText phoneInput;

@NonNull
public final EditText secondInput;

@NonNull
public final ImageView image1;

@NonNull
public final ImageView image2;

/**
 * Typed as a plain View, so a view of any class with this id satisfies the lookup.
 */
@NonNull
public final View divider;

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
public final ConstraintLayout layout4;

@NonNull
public final LottieAnimationView animationView;

@NonNull
public final CardView cardView;

@NonNull
public final LinearLayout linear1;

@NonNull
public final LinearLayout linear2;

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

@NonNull
public final TextView text6;

@NonNull
public final TextView text7;

/**
 * Parameter order differs from field order: text1 comes right after animationView, and layout4 is
 * last. Many arguments share a type, so swapping two of them at the call in bind would still
 * compile and would silently put views in the wrong fields.
 */
public PhoneInputBinding(@NonNull NestedScrollView rootView,
    @NonNull CountryCodePicker countryPicker, @NonNull EditText phoneInput,
    @NonNull EditText secondInput, @NonNull ImageView image1, @NonNull ImageView image2,
    @NonNull View divider, @NonNull ImageView image3, @NonNull ImageView image4,
    @NonNull ImageView image5, @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
    @NonNull ConstraintLayout layout3, @NonNull LottieAnimationView animationView,
    @NonNull TextView text1, @NonNull CardView cardView, @NonNull LinearLayout linear1,
    @NonNull LinearLayout linear2, @NonNull TextView text2, @NonNull TextView text3,
    @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6,
    @NonNull TextView text7, @NonNull ConstraintLayout layout4) {
  this.rootView = rootView;
  this.countryPicker = countryPicker;
  this.phoneInput = phoneInput;
  this.secondInput = secondInput;
  this.image1 = image1;
  this.image2 = image2;
  this.divider = divider;
  this.image3 = image3;
  this.image4 = image4;
  this.image5 = image5;
  this.layout1 = layout1;
  this.layout2 = layout2;
  this.layout3 = layout3;
  this.animationView = animationView;
  this.text1 = text1;
  this.cardView = cardView;
  this.linear1 = linear1;
  this.linear2 = linear2;
  this.text2 = text2;
  this.text3 = text3;
  this.text4 = text4;
  this.text5 = text5;
  this.text6 = text6;
  this.text7 = text7;
  this.layout4 = layout4;
}

@Override
@NonNull
public View getRoot() {
  return rootView;
}

@NonNull
public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
  // With no parent, the root gets no layout params from a container and is left unattached.
  return inflate(inflater, null, false);
}

@NonNull
public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attach is false so the parent only supplies layout params to the new root. The addView below
  // does the attaching and requires a non-null parent when attachToParent is true.
  View root = inflater.inflate(2131558495, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PhoneInputBinding bind(@NonNull View rootView) {
  // id holds the view being looked up, so a missing one can be reported by name.
  int id;
  // Each step records its id before searching, so a break leaves id at the failing lookup and
  // skips all later ones. If, say, both phoneInput and layout4 are absent, only phoneInput is
  // reported.
  missingId: {
    id = 2131362057;
      // The result is cast to the declared type on assignment. A view with this id but of another
      // class therefore throws ClassCastException instead of taking the break.
      CountryCodePicker countryPicker = ViewBindings.findChildViewById(rootView, 2131362057);
      if (countryPicker == null) {
      break missingId;
    }

    id = 2131362174;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, 2131362174);
      if (phoneInput == null) {
      break missingId;
    }

    id = 2131362181;
      EditText secondInput = ViewBindings.findChildViewById(rootView, 2131362181);
      if (secondInput == null) {
      break missingId;
    }

    id = 2131362268;
      ImageView image1 = ViewBindings.findChildViewById(rootView, 2131362268);
      if (image1 == null) {
      break missingId;
    }

    id = 2131362275;
      ImageView image2 = ViewBindings.findChildViewById(rootView, 2131362275);
      if (image2 == null) {
      break missingId;
    }

    id = 2131362277;
      View divider = ViewBindings.findChildViewById(rootView, 2131362277);
      if (divider == null) {
      break missingId;
    }

    id = 2131362293;
      ImageView image3 = ViewBindings.findChildViewById(rootView, 2131362293);
      if (image3 == null) {
      break missingId;
    }

    id = 2131362294;
      ImageView image4 = ViewBindings.findChildViewById(rootView, 2131362294);
      if (image4 == null) {
      break missingId;
    }

    id = 2131362306;
      ImageView image5 = ViewBindings.findChildViewById(rootView, 2131362306);
      if (image5 == null) {
      break missingId;
    }

    id = 2131362346;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, 2131362346);
      if (layout1 == null) {
      break missingId;
    }

    id = 2131362542;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, 2131362542);
      if (layout2 == null) {
      break missingId;
    }

    id = 2131362561;
      ConstraintLayout layout3 = ViewBindings.findChildViewById(rootView, 2131362561);
      if (layout3 == null) {
      break missingId;
    }

    id = 2131362562;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, 2131362562);
      if (animationView == null) {
      break missingId;
    }

    id = 2131362564;
      TextView text1 = ViewBindings.findChildViewById(rootView, 2131362564);
      if (text1 == null) {
      break missingId;
    }

    id = 2131362691;
      CardView cardView = ViewBindings.findChildViewById(rootView, 2131362691);
      if (cardView == null) {
      break missingId;
    }

    id = 2131362692;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, 2131362692);
      if (linear1 == null) {
      break missingId;
    }

    id = 2131362697;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, 2131362697);
      if (linear2 == null) {
      break missingId;
    }

    id = 2131362749;
      TextView text2 = ViewBindings.findChildViewById(rootView, 2131362749);
      if (text2 == null) {
      break missingId;
    }

    id = 2131362750;
      TextView text3 = ViewBindings.findChildViewById(rootView, 2131362750);
      if (text3 == null) {
      break missingId;
    }

    id = 2131362790;
      TextView text4 = ViewBindings.findChildViewById(rootView, 2131362790);
      if (text4 == null) {
      break missingId;
    }

    id = 2131362802;
      TextView text5 = ViewBindings.findChildViewById(rootView, 2131362802);
      if (text5 == null) {
      break missingId;
    }

    id = 2131362831;
      TextView text6 = ViewBindings.findChildViewById(rootView, 2131362831);
      if (text6 == null) {
      break missingId;
    }

    // The same id number is also bound by LottieStatusBinding and ScrollDetailBinding, since one
    // id can be reused across layouts; here it must resolve to a TextView.
    id = 2131362834;
      TextView text7 = ViewBindings.findChildViewById(rootView, 2131362834);
      if (text7 == null) {
      break missingId;
    }

    id = 2131362873;
      ConstraintLayout layout4 = ViewBindings.findChildViewById(rootView, 2131362873);
      if (layout4 == null) {
      break missingId;
    }

    // Arguments follow the constructor's parameter order, not the lookup order. The cast throws
    // ClassCastException if the root handed to bind is not a NestedScrollView.
    return new PhoneInputBinding((NestedScrollView) rootView, countryPicker, phoneInput,
        secondInput, image1, image2, divider, image3, image4, image5, layout1, layout2, layout3,
        animationView, text1, cardView, linear1, linear2, text2, text3, text4, text5, text6, text7,
        layout4);
  }
  // This line is reached only through a break, so id is definitely set here; getResourceName turns
  // it into a readable resource name for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

  /**
   * Returns the same object as getRoot, typed as NestedScrollView so callers can use its scrolling
   * methods without a cast.
   */
  @NonNull
  public NestedScrollView getScrollRoot() {
      return rootView;
  }
}
