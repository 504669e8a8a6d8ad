/*
 * Sends every countdown value, in order, to one CountdownListener made for the fragment.
 */
package com.zenvotro.zunucamera.ui.camera

class CountdownCollector(private val fragment: CameraFragment) {

    suspend fun collectCountdown() {
        fragment.cameraViewModel.countdownTimerFlow().collect(CountdownListener<Int>(fragment))
    }
}
