/*
 * Runs view setup in a fixed order: camera first, then listeners, then the latest-photo observer.
 */
package com.zenvotro.zunucamera.ui.camera

class OnViewCreatedSetup(
    private val fragment: CameraFragment
) {
    operator fun invoke() {
        fragment.setupCamera()
        fragment.bindListeners()
        fragment.observeLatestPhoto()
    }
}
