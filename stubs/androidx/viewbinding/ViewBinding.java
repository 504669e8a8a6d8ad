// Stand-in for androidx.viewbinding.ViewBinding (Android Gradle plugin's view-binding runtime,
// not served by Maven Central): the interface every generated binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
