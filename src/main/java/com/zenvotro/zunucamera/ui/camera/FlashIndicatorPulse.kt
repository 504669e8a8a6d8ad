/*
 * Shows the controls layout for 100 ms and then sets it to GONE, suspending the calling coroutine
 * for that time.
 */
package com.zenvotro.zunucamera.ui.camera

import android.view.View
import kotlinx.coroutines.delay

class FlashIndicatorPulse(
    private val fragment: CameraFragment
) {
    suspend operator fun invoke() {
        fragment.binding.layoutControls.visibility = View.VISIBLE
        delay(100)
        fragment.binding.layoutControls.visibility = View.GONE
    }
}
