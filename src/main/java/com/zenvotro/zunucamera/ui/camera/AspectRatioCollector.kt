/*
 * Mirrors the view model's aspect ratio onto the binding's icon, suspending the caller while
 * collecting.
 */
package com.zenvotro.zunucamera.ui.camera

import camera.setAspectRatioIcon
import kotlinx.coroutines.flow.collectLatest

class AspectRatioCollector(private val fragment: CameraFragment) {

    suspend fun collectAspectRatio() {
        // collectLatest cancels an unfinished update when a newer ratio arrives.
        fragment.cameraViewModel.aspectRatio.collectLatest { ratio ->
            fragment.binding.setAspectRatioIcon(ratio)
        }
    }
}
