/*
 * Binds a card item layout whose ConstraintLayout root also serves as its content layout, along
 * with an icon, a CardView, an AppCompatTextView title and five text views. inflate builds the
 * tree and passes its root to bind. bind looks up eight child views by ID, casts the root for the
 * content layout, and hands everything to the constructor. If a view is missing, bind throws with
 * the first missing ID instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final ImageView iconImage;

  /**
   * The same view as the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * bind passes the same object for rootView and contentLayout. The constructor itself accepts any
   * two layouts and does not check that they match.
   */
  public CardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull CardView cardView,
      @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself, so a non-null parent only supplies layout params.
   * addView runs only when attachToParent is true, which then needs a non-null parent, or a
   * NullPointerException follows.
   */
  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558431, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before every lookup, so after a break it names the view that was not found. The
   * search stops at the first absent view.
   */
  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362023;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362044;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362389;
      // The found view must be an AppCompatTextView or a subclass of it; a view of another class
      // under this ID makes the assignment throw ClassCastException.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root itself serves as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // This runs only after the root has been cast to ConstraintLayout above. A root of any other
      // type throws ClassCastException there, so text views missing below are never reported for
      // it.
      id = 2131362724;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362768;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362792;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131362814;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131362815;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // contentLayout is passed twice, so rootView, contentLayout, getRoot and getRootLayout all
      // yield one object.
      return new CardItemBinding(contentLayout, iconImage, cardView, titleText, contentLayout,
          firstText, secondText, thirdText, fourthText, fifthText);
    }
    // Reached only through a break. For example, a tree missing both the icon and the fifth text
    // view reports only the icon's ID, because that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
