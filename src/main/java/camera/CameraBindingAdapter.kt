/*
 * Extension functions on CameraBinding that turn camera state into view visibility, enabled flags,
 * icons and overlay size. They keep no state of their own and write straight to the views. Several
 * of them set the same views (imageFlash, imageSettings, linearStrip), so call order decides what
 * is shown. applyCameraMode and setAspectRatioIcon go through applyAspectRatio, which reads
 * previewView.width, so they need the preview already laid out.
 */
package camera

import app.ui.binding.CameraBinding
import app.utils.formatTrimmed
import androidx.constraintlayout.widget.ConstraintSet
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.AspectRatio
import com.zenvotro.zunucamera.domain.enums.CameraMode
import com.zenvotro.zunucamera.domain.enums.GridOption
import com.zenvotro.zunucamera.domain.enums.TimerMode
import androidx.camera.core.CameraSelector
import androidx.camera.core.ZoomState
import androidx.transition.TransitionManager

internal fun CameraBinding.applyAspectRatio(aspectRatio: AspectRatio) {
    // Integer division happens before the multiply. Width 1080 gives 1080/9*16 = 1920 for 16:9 and
    // 1080/3*4 = 1440 for 4:3. Width 1085 still gives 1920, because 1085/9 truncates to 120. A
    // width of 0 gives height 0.
    val height = when (aspectRatio) {
        AspectRatio.RATIO_16_9 -> previewView.width / 9 * 16 // 9:16
        AspectRatio.RATIO_4_3 -> previewView.width / 3 * 4  // 3:4
    }

    // Update grid overlay
    gridOverlay.layoutParams = gridOverlay.layoutParams.apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = height
    }
    // Only the grid overlay is resized. Reassigning layoutParams schedules a relayout, and
    // invalidate redraws the lines at the new height.
    gridOverlay.invalidate()
}

internal fun CameraBinding.updateCameraModeLayout(selectedCameraMode: CameraMode) {
    val chainBias = if (selectedCameraMode == CameraMode.PHOTO) 0.6f else 0.4f
    val constraintSet = ConstraintSet()
    constraintSet.clone(constraintLayoutCameraMode)
    constraintSet.setHorizontalBias(R.id.imageSwitch, chainBias)
    // Cloning keeps every other constraint as it is. The transition must begin before applyTo, or
    // the bias change is applied instantly instead of animated.
    TransitionManager.beginDelayedTransition(constraintLayoutCameraMode)
    constraintSet.applyTo(constraintLayoutCameraMode)
}

/**
 * False means the countdown is running: cancel and the centered counter show, and capture controls
 * hide or disable. linearStrip becomes INVISIBLE rather than GONE, so it keeps its space.
 */
internal fun CameraBinding.applyCountdownState(isCountdownFinished: Boolean) {
    imageCancelTimer.isVisible = !isCountdownFinished
    textViewTimerCenter.isVisible = !isCountdownFinished
    imageFlash.isEnabled = isCountdownFinished
    textViewTimer.isVisible = isCountdownFinished
    zoomLayout.isVisible = isCountdownFinished
    linearStrip.isEnabled = isCountdownFinished
    constraintLayoutCameraMode.isVisible = isCountdownFinished
    imageViewPreview.isVisible = isCountdownFinished
    imageViewCameraSwitch.isVisible = isCountdownFinished
    if (isCountdownFinished) {
        linearStrip.isInvisible = false
    } else {
        linearStrip.isInvisible = true
    }
}

/**
 * While running, the mode layout and strip are INVISIBLE so neighbouring views don't shift.
 * Stopping restores them and resets imageFlash's icon and textFocus's text.
 */
internal fun CameraBinding.applyTimerLayout(isTimerRunning: Boolean) {
    timerLayout.isVisible = isTimerRunning
    imageViewCameraSwitch.isVisible = !isTimerRunning
    constraintLayoutCameraMode.isEnabled = !isTimerRunning
    linearStrip.isEnabled = !isTimerRunning
    imageViewPreview.isEnabled = !isTimerRunning
    if (isTimerRunning) {
        imageFlash.setImageResource(R.drawable.ic_baseline_timer_off_24)
        constraintLayoutCameraMode.isInvisible = true
        linearStrip.isInvisible = true
    } else {
        imageFlash.setImageResource(R.drawable.ic_baseline_flash_off_24)
        constraintLayoutCameraMode.isInvisible = false
        linearStrip.isInvisible = false
        textFocus.text = rootLayout.context.getString(R.string.h26821)
    }
}

/**
 * The ratio icon goes on imageTimer, then applyAspectRatio resizes the overlay.
 */
internal fun CameraBinding.setAspectRatioIcon(aspectRatio: AspectRatio) {
    when (aspectRatio) {
        AspectRatio.RATIO_16_9 -> imageTimer.setImageResource(R.drawable.ic_16_9)
        AspectRatio.RATIO_4_3 -> imageTimer.setImageResource(R.drawable.ic_4_3)
    }
    applyAspectRatio(aspectRatio)
}

internal fun CameraBinding.applyCameraSelector(selectedCameraSelector: CameraSelector) {
    // Only a selector equal to DEFAULT_FRONT_CAMERA disables imageGallery.
    imageGallery.isEnabled = selectedCameraSelector != CameraSelector.DEFAULT_FRONT_CAMERA
}

/**
 * PHOTO enables timer and settings and uses a 4:3 overlay. Other modes disable them and use 16:9.
 * Only PHOTO hides timerLayout.
 */
internal fun CameraBinding.applyCameraMode(cameraMode: CameraMode) {
    if (cameraMode == CameraMode.PHOTO) {
        imageTimer.isEnabled = true
        textSubtitle.isActivated = false
        textTitle.isActivated = true
        imageFlash.setImageResource(R.drawable.ic_baseline_flash_auto_24)
        timerLayout.isGone = true
        imageSettings.isEnabled = true
        imageSettings.setImageResource(R.drawable.ic_baseline_settings_24)
        applyAspectRatio(AspectRatio.RATIO_4_3)
    } else {
        imageFlash.setImageResource(R.drawable.ic_baseline_flash_off_24)
        imageTimer.isEnabled = false
        textSubtitle.isActivated = true
        textTitle.isActivated = false
        imageSettings.isEnabled = false
        imageSettings.setImageResource(R.drawable.ic_baseline_settings_blue_24)
        applyAspectRatio(AspectRatio.RATIO_16_9)
    }
    updateCameraModeLayout(cameraMode)
}

/**
 * Any other value leaves the current icon unchanged.
 */
internal fun CameraBinding.setFlashIcon(flashMode: Int) {
    when (flashMode) {
        2 -> imageGallery.setImageResource(R.drawable.ic_flash_off)
        1 -> imageGallery.setImageResource(R.drawable.ic_baseline_flash_on_24)
        0 -> imageGallery.setImageResource(R.drawable.ic_baseline_flash_torch_24)
    }
}

internal fun CameraBinding.applyGridOption(gridOption: GridOption) {
    gridOverlay.isVisible = gridOption != GridOption.GRID_OFF

    when (gridOption) {
        // Only hides the overlay; rowCount and columnCount keep the previous option's values.
        GridOption.GRID_OFF -> {
            imageShutter.setImageResource(R.drawable.ic_gridline_off_icon)
        }

        GridOption.GRID_3_3 -> {
            imageShutter.setImageResource(R.drawable.ic_gridline_1_icon)
            gridOverlay.rowCount = 3
            gridOverlay.columnCount = 3
            gridOverlay.invalidate()
        }

        GridOption.GRID_4_4 -> {
            imageShutter.setImageResource(R.drawable.ic_gridline_2_icon)
            gridOverlay.rowCount = 4
            gridOverlay.columnCount = 4
            gridOverlay.invalidate()
        }
    }
}

internal fun CameraBinding.applyTimerMode(timerMode: TimerMode) {
    textViewTimer.isVisible = timerMode != TimerMode.TIMER_OFF

    when (timerMode) {
        // textViewTimer is hidden but keeps its last text.
        TimerMode.TIMER_OFF -> imageSettings.setImageResource(R.drawable.ic_baseline_settings_24)
        TimerMode.TIMER_3S -> {
            imageSettings.setImageResource(R.drawable.ic_timer_3s)
            textViewTimer.text = "3"
        }

        TimerMode.TIMER_10S -> {
            imageSettings.setImageResource(R.drawable.ic_timer_10s)
            textViewTimer.text = "10"
        }
    }
}

// Update zoom level labels
internal fun CameraBinding.applyZoomState(zoomState: ZoomState) {

    // Holds the minimum ratio; the current one is zoomState.zoomRatio.
    val zoomRatio = zoomState.minZoomRatio

    // Exact float compare: shown only when minZoomRatio is not exactly 1f.
    textViewZoomMinValue.isVisible = zoomRatio != 1f

    // Below 0.9, textZoom is highlighted with a fixed "1" and the min label shows zoomRatio; otherwise
    // the min label is highlighted with minZoomRatio and textZoom shows zoomRatio.
    val placeTextView = if (zoomState.zoomRatio < 0.9f) {
        textZoom.setBackgroundResource(R.drawable.selected_camera_zoom_bg)
        textZoom.text = rootLayout.context.getString(
            R.string.h20746, "1"
        )
        textViewZoomMinValue.setBackgroundResource(R.drawable.text_zoom_bg)
        textViewZoomMinValue
    } else {
        textViewZoomMinValue.setBackgroundResource(R.drawable.selected_camera_zoom_bg)
        textViewZoomMinValue.text = rootLayout.context.getString(
            R.string.h20746, zoomRatio.formatTrimmed()
        )
        textZoom.setBackgroundResource(R.drawable.text_zoom_bg)
        textZoom
    }

    // With minZoomRatio 0.5 at zoomRatio 0.6, textZoom shows "1" and the min label shows 0.6. At
    // 2.0, the min label shows 0.5 and textZoom shows 2, each via formatTrimmed.
    placeTextView.text = rootLayout.context.getString(
        R.string.h20746, zoomState.zoomRatio.formatTrimmed()
    )
}
