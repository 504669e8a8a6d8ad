/*
 * Inflates or binds the regenerate-recovery layout and exposes its scroll view root, back image,
 * created-on text and regenerate button, which is a TextView. Both inflate overloads end in bind.
 * bind looks up each view by id in order and turns the first missing one into an exception naming
 * that id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvotro.zunucamera.R;

/** Binds regenerate_recovery: the login file date, back and regenerate. */
public final class RegenerateRecoveryBinding implements ViewBinding {
  /**
   * getRoot also returns this field, as a plain View.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView createdOnText;

  @NonNull
  public final TextView regenerateButton;

  private RegenerateRecoveryBinding(@NonNull ScrollView rootView, @NonNull ImageView backButton, @NonNull TextView createdOnText, @NonNull TextView regenerateButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.createdOnText = createdOnText;
    this.regenerateButton = regenerateButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RegenerateRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegenerateRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. attachToParent adds the view afterwards, so parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.regenerate_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Each view is required: a missing one names its id. */
  @NonNull
  public static RegenerateRecoveryBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the catch block knows which id failed; 0 is only the starting
    // value.
    int id = 0;
    try {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        // Thrown only to jump to the catch below.
        throw new NullPointerException();
      }
      id = R.id.created_on_text;
      TextView createdOnText = ViewBindings.findChildViewById(rootView, id);
      if (createdOnText == null) {
        throw new NullPointerException();
      }
      id = R.id.regenerate_button;
      TextView regenerateButton = ViewBindings.findChildViewById(rootView, id);
      if (regenerateButton == null) {
        throw new NullPointerException();
      }
      // The cast needs a ScrollView root. Any other type throws ClassCastException, which the
      // catch does not handle.
      return new RegenerateRecoveryBinding((ScrollView) rootView, backButton, createdOnText, regenerateButton);
    } catch (NullPointerException e) {
      // Any NullPointerException raised in the try lands here and is reported under the id last
      // assigned. For example, a missing created_on_text is reported by that view's full resource
      // name.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
  }
}
