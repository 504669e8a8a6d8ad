/*
 * Binds image_preview, whose only required child is one ImageView. inflate builds the layout,
 * optionally adds it to a parent, and passes the root to bind. bind checks the single id and
 * either returns the binding or throws a NullPointerException naming the absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvotro.zunucamera.R;

/**
 * Binds image_preview: one photo of the gallery preview; each view is required.
 */
public final class ImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The one child view; a non-null value is guaranteed because bind throws before construction
   * when it is absent.
   */
  @NonNull
  public final ImageView imageView;

  private ImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes cannot become layout params and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_preview_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      // With a single lookup, the only ways out are this break or a finished binding.
      if (imageView == null) {
        break missingId;
      }

      // Fails with ClassCastException when the layout's root is not a ConstraintLayout.
      return new ImagePreviewBinding((ConstraintLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
