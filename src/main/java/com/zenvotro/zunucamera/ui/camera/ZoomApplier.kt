/*
 * Called like a function, e.g. applier(2f), to pass that zoom ratio to the camera control manager.
 */
package com.zenvotro.zunucamera.ui.camera

class ZoomApplier(private val fragment: CameraFragment) {

    suspend operator fun invoke(zoom: Float) {
        fragment.cameraControlManager.setZoomRatio(zoom)
    }
}
