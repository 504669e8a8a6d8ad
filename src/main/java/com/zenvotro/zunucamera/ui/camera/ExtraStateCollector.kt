package com.zenvotro.zunucamera.ui.camera

import cameracontrol.applyCameraSelector
import kotlinx.coroutines.flow.collectLatest

class ExtraStateCollector(private val fragment: CameraFragment) {

    suspend fun collectExtraState() {
        fragment.cameraViewModel.extraState.collectLatest { selector ->
            applyCameraSelector(fragment.binding, selector!!)
        }
    }
}
