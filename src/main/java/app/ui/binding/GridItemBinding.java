/*
 * Binds the eleven children of the grid_item layout under a ConstraintLayout root: a title text, a
 * cover image, eight numbered AppCompat image buttons and a footer text. bind resolves them by id
 * in a fixed order, title first and footer last. It stops at the first missing one and throws a
 * NullPointerException naming it, so a binding exists only when every child is present. The
 * inflate overloads inflate the layout unattached, optionally add it to a parent, and then call
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvotro.zunucamera.R;

public final class GridItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final AppCompatImageView button1;

  @NonNull
  public final AppCompatImageView button2;

  @NonNull
  public final AppCompatImageView button3;

  @NonNull
  public final AppCompatImageView button4;

  @NonNull
  public final AppCompatImageView button5;

  @NonNull
  public final AppCompatImageView button6;

  @NonNull
  public final AppCompatImageView button7;

  @NonNull
  public final AppCompatImageView button8;

  @NonNull
  public final TextView footerText;

  public GridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull ImageView coverImage,
      @NonNull AppCompatImageView button1, @NonNull AppCompatImageView button2,
      @NonNull AppCompatImageView button3, @NonNull AppCompatImageView button4,
      @NonNull AppCompatImageView button5, @NonNull AppCompatImageView button6,
      @NonNull AppCompatImageView button7, @NonNull AppCompatImageView button8,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static GridItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id for the error message
    int id;
    // Each lookup writes id before searching, so a break leaves id naming the child that failed.
    // Nothing after it is searched.
    missingId: {
      id = R.id.title_text;
      // The declared types are checked only at assignment: a title_text that is a plain TextView,
      // or a button that is not an AppCompatImageView, throws ClassCastException instead of the
      // missing-view error.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The eight buttons are resolved in numeric order from button_1 to button_8. If button_5
      // were missing, id would be R.id.button_5, buttons 6 to 8 and the footer would never be
      // searched, and the message would name button_5.
      id = R.id.button_1;
      AppCompatImageView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      AppCompatImageView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button_3;
      AppCompatImageView button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button_4;
      AppCompatImageView button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button_5;
      AppCompatImageView button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button_6;
      AppCompatImageView button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button_7;
      AppCompatImageView button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button_8;
      AppCompatImageView button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      // The footer is the last required child; once it is found, every field passed to the
      // constructor below is non-null.
      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new GridItemBinding((ConstraintLayout) rootView, titleText, coverImage, button1,
          button2, button3, button4, button5, button6, button7, button8, footerText);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps grid_item's own root as the view handed to bind. When
    // attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
