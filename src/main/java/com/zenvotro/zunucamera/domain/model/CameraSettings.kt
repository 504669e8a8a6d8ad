package com.zenvotro.zunucamera.domain.model

import S.x_2
import com.zenvotro.zunucamera.domain.enums.AspectRatio
import com.zenvotro.zunucamera.domain.enums.CameraMode

/**
 * Defaults are 4:3 photo mode, zoom factor 1.0, and flash and quality codes 0.
 */
data class CameraSettings(
    val lensFacing: x_2 = x_2.g,
    val aspectRatio: AspectRatio = AspectRatio.RATIO_4_3,
    val cameraMode: CameraMode = CameraMode.PHOTO,
    val flashMode: Int = 0,
    val zoomFactor: Float = 1.0f,
    val imageCaptureQuality: Int = 0
)
