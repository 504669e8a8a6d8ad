/*
 * Provides stateless helpers that an Activity calls for window setup, permission checks and
 * starting another app by package name. Nothing is cached, so each permission check reads the
 * current grant state.
 */
package app.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentContainerView

object ActivityUtility {

    fun enableLayoutNoLimits(window: Window) {
        // The flag is passed as both value and mask, so only FLAG_LAYOUT_NO_LIMITS is set and the
        // window's other flags stay as they are.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    fun configureCameraWindow(fragmentcontainer: FragmentContainerView, window: Window) {
        // With decor fitting off, the content is laid out under the system bars, and hiding the
        // bars next leaves the camera view full screen.
        WindowCompat.setDecorFitsSystemWindows(window,false)
        val windowInsetsController = WindowInsetsControllerCompat(window, fragmentcontainer)
        with(windowInsetsController) {
            // Hide the system bars
            hide(WindowInsetsCompat.Type.systemBars())
            // Configure the behavior of the hidden system bars
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * This only checks the grant and never requests it, so a denied permission returns false.
     */
    fun hasAudioPermission(activity: Activity) : Boolean = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED

    fun hasCameraPermission(activity: Activity) : Boolean = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED

    fun launchDriveApp(activity: Activity) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and in that case nothing is started.
        val driveIntent = activity.packageManager.getLaunchIntentForPackage("com.zenvotro.zunudrive")
        driveIntent?.let {
            activity.startActivity(it)
        }
    }
}
