/*
 * Binds a video player layout with a ConstraintLayout root. The layout holds a VideoView, a
 * thumbnail image, a controls layout, a play ImageButton, a SeekBar and two time text views.
 * inflate builds the tree and passes the root to bind. bind requires all seven children by ID and
 * constructs the binding only if every lookup succeeds; otherwise it throws naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final VideoView videoView;

  /**
   * Parameter order differs from field order, and currentTimeText and durationText share a type,
   * so swapping them compiles but exchanges the two text views. bind passes arguments in this
   * order.
   */
  public VideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView thumbnailImage, @NonNull LinearLayout controlsLayout,
      @NonNull TextView currentTimeText, @NonNull ImageButton playButton,
      @NonNull TextView durationText, @NonNull SeekBar seekBar, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.thumbnailImage = thumbnailImage;
    this.controlsLayout = controlsLayout;
    this.currentTimeText = currentTimeText;
    this.playButton = playButton;
    this.durationText = durationText;
    this.seekBar = seekBar;
    this.videoView = videoView;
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
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached only by addView when attachToParent is true, which requires a non-null
   * parent. Otherwise a non-null parent just supplies layout params.
   */
  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558499, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before every lookup, so a break leaves it holding the ID of the view that was
   * not found. Views are searched in a fixed order and the first absent one ends the search.
   */
  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362061;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = 2131362110;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = 2131362119;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = 2131362483;
      // The view under this ID must be an ImageButton or a subclass of it; another class makes the
      // assignment throw ClassCastException.
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = 2131362876;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = 2131362900;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = 2131362901;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or ClassCastException is thrown here after all seven
      // lookups pass.
      return new VideoPlayerBinding((ConstraintLayout) rootView, thumbnailImage, controlsLayout,
          currentTimeText, playButton, durationText, seekBar, videoView);
    }
    // Reached only through a break. For example, a tree missing only the VideoView fails at the
    // final lookup, and the message names that ID's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
