/*
 * Reports status bar visibility for a window, returning false when its decor view has no root
 * insets.
 */
package app.gallery.preview

import android.annotation.SuppressLint
import android.view.Window
import android.view.WindowInsets

@SuppressLint("NewApi")
fun isStatusBarVisible(window: Window): Boolean {
    val rootWindowInsets = window.decorView.rootWindowInsets
    val isVisible = rootWindowInsets?.isVisible(WindowInsets.Type.statusBars())
    return isVisible ?: false
}
