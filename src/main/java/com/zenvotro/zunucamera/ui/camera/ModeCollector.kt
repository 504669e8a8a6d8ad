/*
 * Applies every camera mode the view model emits to the binding, restarting when a newer mode
 * arrives.
 */
package com.zenvotro.zunucamera.ui.camera

import camera.applyCameraMode
import kotlinx.coroutines.flow.collectLatest

class ModeCollector(private val fragment: CameraFragment) {

    suspend fun collectMode(){
        fragment.cameraViewModel.cameraMode.collectLatest { mode ->
            fragment.binding.applyCameraMode(mode)
        }
    }
}
