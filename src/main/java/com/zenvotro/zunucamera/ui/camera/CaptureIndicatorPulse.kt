/*
 * Briefly flashes the controls layout: it is shown, held for 100 ms, then set to GONE, suspending
 * the calling coroutine meanwhile.
 */
package com.zenvotro.zunucamera.ui.camera

import android.view.View
import kotlinx.coroutines.delay

class CaptureIndicatorPulse(
    private val fragment: CameraFragment
) {
    suspend operator fun invoke() {
        fragment.binding.layoutControls.visibility = View.VISIBLE
        delay(100)
        fragment.binding.layoutControls.visibility = View.GONE
    }
}
