/*
 * Holds the whole camera state as one immutable value; changes come from copy().
 */
package com.zenvotro.zunucamera.domain.model

import androidx.camera.core.CameraSelector
import com.zenvotro.zunucamera.domain.enums.AspectRatio
import com.zenvotro.zunucamera.domain.enums.CameraMode

/**
 * Defaults: back lens, 4:3, photo mode, zoom 1.0; flash and quality are raw ints starting at 0.
 */
data class CameraSettings(
    val lensFacing: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
    val aspectRatio: AspectRatio = AspectRatio.RATIO_4_3,
    val cameraMode: CameraMode = CameraMode.PHOTO,
    val flashMode: Int = 0,
    val zoomFactor: Float = 1.0f,
    val imageCaptureQuality: Int = 0
)
