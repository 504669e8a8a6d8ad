/*
 * Applies the app's window setup to an activity through its decor view.
 */
package app.utils

import android.app.Activity

/** Shows the camera full screen: the system bars stay hidden until swiped in. */
fun setupActivity(activity: Activity) {
    activity.hideSystemBars(activity.window.decorView)
}
