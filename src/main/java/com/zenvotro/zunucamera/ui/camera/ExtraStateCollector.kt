/*
 * Applies each lens-facing selector from the view model to the binding, suspending the caller
 * while collecting.
 */
package com.zenvotro.zunucamera.ui.camera

import camera.applyCameraSelector
import kotlinx.coroutines.flow.collectLatest

class ExtraStateCollector(private val fragment: CameraFragment) {

    suspend fun collectExtraState() {
        // A newer selector cancels an application still suspended.
        fragment.cameraViewModel.lensFacing.collectLatest { selector ->
            fragment.binding.applyCameraSelector(selector)
        }
    }
}
