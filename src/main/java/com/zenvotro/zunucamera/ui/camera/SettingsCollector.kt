/*
 * Forwards each emitted camera settings state from the view model to the camera control manager.
 */
package com.zenvotro.zunucamera.ui.camera

import kotlinx.coroutines.flow.collectLatest

class SettingsCollector(private val fragment: CameraFragment) {

    suspend fun collectSettings() {
        fragment.cameraViewModel.cameraSettingsState.collectLatest { settings ->
            fragment.cameraControlManager.setCameraSettings(settings)
        }
    }
}
