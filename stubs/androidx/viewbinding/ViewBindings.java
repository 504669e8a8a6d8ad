// Stand-in for androidx.viewbinding.ViewBindings (the viewbinding AAR is not on Maven Central).
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookup that generated bindings use for the views below a layout's root. */
public final class ViewBindings {
  private ViewBindings() {}

  /** The first view with this id among the root's descendants (the root itself is not checked), or null. */
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View found = group.getChildAt(i).findViewById(id);
      if (found != null) {
        return (T) found;
      }
    }
    return null;
  }
}
