/*
 * Binds a scrollable layout rooted at a NestedScrollView that holds a PinView, a
 * LottieAnimationView, two images, four nested layouts and nine text views. inflate builds the
 * tree and hands the root to bind. bind looks up all seventeen children by ID in a fixed order,
 * throwing with the name of the first one absent. Otherwise it passes them with the cast root to
 * the constructor, which stores each in a final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.chaos.view.PinView;

public final class ScrollPinBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView valueText;

  /**
   * Arguments are positional and follow neither the field order nor any grouping by type. Nine are
   * TextViews and three are ConstraintLayouts, so a swap among them compiles but binds the wrong
   * view. bind passes them in exactly this order.
   */
  public ScrollPinBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull PinView pinView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull LinearLayout containerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull LottieAnimationView animationView, @NonNull TextView captionText,
      @NonNull TextView detailText, @NonNull TextView errorText, @NonNull TextView footerText,
      @NonNull TextView labelText, @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull TextView messageText, @NonNull TextView titleText,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.pinView = pinView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.animationView = animationView;
    this.captionText = captionText;
    this.detailText = detailText;
    this.errorText = errorText;
    this.footerText = footerText;
    this.labelText = labelText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.messageText = messageText;
    this.titleText = titleText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as NestedScrollView so scrolling calls need no cast.
   */
  @NonNull
  public NestedScrollView getScrollView() {
    return rootView;
  }

  @NonNull
  public static ScrollPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; a non-null parent only supplies layout params. addView runs when
   * attachToParent is true, which therefore needs a non-null parent to avoid a
   * NullPointerException.
   */
  @NonNull
  public static ScrollPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558498, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each search, id is set to the ID about to be looked up. A break then leaves the block
   * with id naming the missing view, and later lookups are skipped.
   */
  @NonNull
  public static ScrollPinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362104;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131362216;
      // The found view must be a PinView or a subclass of it, or the assignment throws
      // ClassCastException.
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = 2131362268;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362275;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131362367;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131362381;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362562;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131362744;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131362751;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131362787;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = 2131362790;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362804;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362817;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362821;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131362832;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The same ID constant is used for titleText in RecyclerListBinding. Each lookup searches
      // only under the rootView it is given, so the two bindings do not interfere.
      id = 2131362834;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362873;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or ClassCastException is thrown here after all
      // seventeen lookups pass.
      return new ScrollPinBinding((NestedScrollView) rootView, bottomLayout, pinView,
          firstImage, secondImage, containerLayout, contentLayout, animationView, captionText,
          detailText, errorText, footerText, labelText, subtitleText, valueText, messageText,
          titleText, topLayout);
    }
    // Reached only through a break. For example, a tree lacking both the error text and the top
    // layout reports only the error text's ID, because that lookup comes earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
