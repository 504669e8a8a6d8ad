/*
 * Waits one second after being started, then clears the fragment's isScaling flag.
 */
package com.zenvotro.zunucamera.ui.camera

import kotlinx.coroutines.delay

class ScaleEndResetJob(
    private val fragment: CameraFragment
) {
    suspend operator fun invoke() {
        delay(1000)
        fragment.isScaling = false
    }
}
