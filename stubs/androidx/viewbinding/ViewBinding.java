// Stand-in for androidx.viewbinding.ViewBinding (the viewbinding AAR is not on Maven Central).
package androidx.viewbinding;

import android.view.View;

/** A generated view binding: the root view of the layout it binds. */
public interface ViewBinding {
  View getRoot();
}
