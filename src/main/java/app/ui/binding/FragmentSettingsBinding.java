/*
 * Binds fragment_settings with an id array and a loop instead of one labeled block per view. bind
 * looks up the eleven ids in array order, throws on the first missing one, and passes the found
 * views as an array to the private constructor. The constructor casts each slot to its field's
 * type, so the array order and the field order must stay in step. The root must be a ScrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvotro.zunucamera.R;

/** Binds fragment_settings: the settings screen's profile, login-file, account and log-out views. */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final Button buttonEditProfile;

  @NonNull
  public final TextView textViewLoginFile;

  @NonNull
  public final Button buttonLoginFile;

  @NonNull
  public final Button buttonDevices;

  @NonNull
  public final Button buttonLinkDevice;

  @NonNull
  public final Button buttonSubscription;

  @NonNull
  public final Button buttonFeedback;

  @NonNull
  public final Button buttonAbout;

  @NonNull
  public final Button buttonLogout;

  /**
   * Slot 0 is the profile image and slot 10 the log-out button. Reordering either this list or the
   * ids in bind makes a cast throw ClassCastException, or silently binds the wrong button where
   * both slots are Buttons.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.imageViewProfile = (ImageView) views[0];
    this.textViewName = (TextView) views[1];
    this.buttonEditProfile = (Button) views[2];
    this.textViewLoginFile = (TextView) views[3];
    this.buttonLoginFile = (Button) views[4];
    this.buttonDevices = (Button) views[5];
    this.buttonLinkDevice = (Button) views[6];
    this.buttonSubscription = (Button) views[7];
    this.buttonFeedback = (Button) views[8];
    this.buttonAbout = (Button) views[9];
    this.buttonLogout = (Button) views[10];
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root stays the ScrollView; the parent, when
    // given, is added to only on request.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Eleven ids matching the eleven fields; each array index is the constructor's slot index.
    int[] ids = {R.id.image_view_profile, R.id.text_view_name, R.id.button_edit_profile,
        R.id.text_view_login_file, R.id.button_login_file, R.id.button_devices,
        R.id.button_link_device, R.id.button_subscription, R.id.button_feedback, R.id.button_about,
        R.id.button_logout};
    // Sized from ids, so adding an id also needs a matching field and cast in the constructor.
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop stops at the first null. For example, a layout without button_devices fails at i
      // = 5 after five successful lookups, and that id's name goes into the message.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The cast throws ClassCastException when the layout's root is not a ScrollView.
    return new FragmentSettingsBinding((ScrollView) rootView, views);
  }
}
