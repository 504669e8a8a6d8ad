/*
 * Collects countdown ticks into the quality text and the countdown styling; a zero tick schedules,
 * after 250 ms on the main looper, a capture chosen by the current camera mode.
 */
package com.zenvotro.zunucamera.ui.camera

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import camera.applyCountdownState
import com.zenvotro.zunucamera.domain.enums.CameraMode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CountdownListener<T>(
    private val fragment: CameraFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val isFinished = value == 0
        fragment.binding.applyCountdownState(isFinished)
        fragment.binding.textQuality.text = value.toString()
        // Only exactly zero ends the countdown; any other value is just displayed.
        if (isFinished) {
            Handler(Looper.getMainLooper()).postDelayed({
                onCountdownFinished(fragment)
            }, 250L)
        }
    }

    companion object {
        fun onCountdownFinished(fragment: CameraFragment) {
            fragment.binding.imageFlash.isEnabled = true
            if (fragment.cameraViewModel.cameraMode.value == CameraMode.PHOTO) {
                // This launch is not awaited, so takePhotoAction starts while the 100 ms pulse is
                // still running.
                fragment.lifecycleScope.launch {
                    CaptureIndicatorPulse(fragment).invoke()
                }
                fragment.takePhotoAction()
            } else {
                fragment.takePhotoOrRecord()
            }
        }
    }
}
