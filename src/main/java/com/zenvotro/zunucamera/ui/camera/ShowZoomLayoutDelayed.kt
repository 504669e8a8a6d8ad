/*
 * After CameraFragment.ZOOM_DELAY, it swaps the zoom controls: the zoom layout is shown and the
 * ruler view is set to GONE.
 */
package com.zenvotro.zunucamera.ui.camera

import android.view.View
import kotlinx.coroutines.delay

class ShowZoomLayoutDelayed(
    private val fragment: CameraFragment
) {
    suspend operator fun invoke() {
        delay(CameraFragment.ZOOM_DELAY)
        fragment.binding.zoomLayout.visibility = View.VISIBLE
        fragment.binding.rulerView.visibility = View.GONE
    }
}
