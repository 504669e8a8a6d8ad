/*
 * Keeps flash mode in sync: each emitted value first updates the binding's icon, then the camera
 * control manager.
 */
package com.zenvotro.zunucamera.ui.camera

import camera.setFlashIcon
import kotlinx.coroutines.flow.collectLatest

class IntCollector(private val fragment: CameraFragment) {

    suspend fun collectFlashMode() {
        fragment.cameraViewModel.flashMode.collectLatest { value ->
            fragment.binding.setFlashIcon(value)
            // If a newer mode arrives while the icon update is suspended, this call is skipped.
            fragment.cameraControlManager.setFlashMode(value)
        }
    }
}
