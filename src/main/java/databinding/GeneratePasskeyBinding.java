/*
 * Holds fixed references to the four views of the passkey request layout and its ScrollView root.
 * Both inflate overloads end in bind, which looks each view up by id inside a try block and builds
 * the object only when all four are found. A null lookup throws, and the catch rethrows with the
 * id being resolved at that moment.
 */
package databinding;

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

/** Binds generate_passkey: the account a sibling app asks a passkey for. */
public final class GeneratePasskeyBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot; both give the same ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView continueButton;

  private GeneratePasskeyBinding(@NonNull ScrollView rootView, @NonNull ImageView closeButton, @NonNull ImageView imageViewProfile, @NonNull TextView nameText, @NonNull TextView continueButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imageViewProfile = imageViewProfile;
    this.nameText = nameText;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneratePasskeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneratePasskeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does any attaching, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.generate_passkey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Each view is required: a missing one names its id. */
  @NonNull
  public static GeneratePasskeyBinding bind(@NonNull View rootView) {
    // Starts at 0 so the catch block can read it; each step overwrites it before its lookup.
    int id = 0;
    try {
      id = R.id.close_button;
      // Null when no view under the root has this id; a wrong class throws ClassCastException,
      // which the catch below does not handle.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        throw new NullPointerException();
      }
      id = R.id.image_view_profile;
      ImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        throw new NullPointerException();
      }
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        throw new NullPointerException();
      }
      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        throw new NullPointerException();
      }
      // The root must be a ScrollView; another root class fails this cast.
      return new GeneratePasskeyBinding((ScrollView) rootView, closeButton, imageViewProfile, nameText, continueButton);
    } catch (NullPointerException e) {
      // With name_text absent, the first two lookups succeed, the third throws, and the message
      // ends in id/name_text.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
  }
}
