/*
 * Holds the camera screen's state as flows and changes it from coroutines launched in
 * viewModelScope. Grid option and aspect ratio start from values stored in SharedPrefRepository
 * and are written back when toggled, while the other state starts at fixed defaults. cameraMode,
 * lensFacing and aspectRatio are merged into one CameraSettings stream, and a mode switch also
 * resets flash, timer and aspect ratio. Zoom values travel as one-shot events through a channel,
 * and countdownTimerFlow produces the ticks for the current timer mode.
 */
package com.zenvotro.zunucamera.ui.camera

import androidx.camera.core.CameraSelector
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.zenvotro.zunucamera.domain.enums.AspectRatio
import com.zenvotro.zunucamera.domain.enums.CameraMode
import com.zenvotro.zunucamera.domain.enums.GridOption
import com.zenvotro.zunucamera.domain.enums.GridOption.GRID_3_3
import com.zenvotro.zunucamera.domain.enums.GridOption.GRID_4_4
import com.zenvotro.zunucamera.domain.enums.GridOption.GRID_OFF
import com.zenvotro.zunucamera.domain.enums.TimerMode
import com.zenvotro.zunucamera.domain.model.CameraSettings
import repository.SharedPrefRepository
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CameraViewModel @Inject constructor(private val sharedPrefRepository: SharedPrefRepository) :
    ViewModel() {

    val workId = MutableStateFlow<UUID?>(null)
    /**
     * Holds a CameraMode value paired with a file, set by updateLatestCapturedMedia, and starts as
     * (-1, null) until one is reported.
     */
    val latestCapturedMedia = MutableStateFlow<Pair<Int, File?>>(Pair(-1, null))
    val cameraMode = MutableStateFlow(CameraMode.PHOTO)
    val timerMode = MutableStateFlow(TimerMode.TIMER_OFF)
    val gridOption = MutableStateFlow(getDefaultGridOption())
    val lensFacing = MutableStateFlow(CameraSelector.DEFAULT_BACK_CAMERA)
    /**
     * In PHOTO mode switchFlash cycles this 0, 1, 2, 0; in other modes it alternates between 1 and
     * 2. switchCameraMode resets it to 0 for PHOTO and 2 otherwise.
     */
    val flashMode = MutableStateFlow(0)
    val aspectRatio = MutableStateFlow(getDefaultAspectRatio())
    /**
     * A default Channel has no buffer, so send suspends until a collector of zoomState receives
     * the value, and each value reaches only one collector.
     */
    private val zoomEvents = Channel<Float>()
    val zoomState = zoomEvents.receiveAsFlow()

    /**
     * Kept between combine runs so each new CameraSettings is a copy, and any fields that combine
     * does not set keep their earlier values; it also seeds stateIn.
     */
    private var cameraSettings = CameraSettings(aspectRatio = getDefaultAspectRatio())
    /**
     * WhileSubscribed(5000) keeps combine running for five seconds after the last collector
     * leaves, so a short gap in collection does not restart it.
     */
    val cameraSettingsState = combine(
        cameraMode,
        lensFacing,
        aspectRatio
    ) { _cameraMode, _lensFacing, _aspectRatio ->
        cameraSettings = cameraSettings.copy(
            lensFacing = _lensFacing,
            aspectRatio = _aspectRatio,
            cameraMode = _cameraMode

        )
        return@combine cameraSettings
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), cameraSettings)

    fun switchCameraLens() {
        viewModelScope.launch {
            lensFacing.emit(if (lensFacing.value == CameraSelector.DEFAULT_BACK_CAMERA) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA)
        }
    }

    fun switchCameraMode(cameraMode: CameraMode) {
        viewModelScope.launch {
            // Returns early so tapping the current mode does not reset flash, timer and aspect
            // ratio.
            if (cameraMode == this@CameraViewModel.cameraMode.value) return@launch
            this@CameraViewModel.cameraMode.emit(cameraMode)
            // Switching to VIDEO gives flash 2, timer off and 16:9. Switching to PHOTO gives flash
            // 0 and 4:3 and leaves the timer alone. None of this is saved to preferences.
            flashMode.emit(if (cameraMode == CameraMode.PHOTO) 0 else 2)
            if (cameraMode == CameraMode.VIDEO) {
                timerMode.emit(TimerMode.TIMER_OFF)
            }
            aspectRatio.emit(if (cameraMode == CameraMode.PHOTO) AspectRatio.RATIO_4_3 else AspectRatio.RATIO_16_9)
        }
    }

    fun switchFlash() {
        viewModelScope.launch {
            flashMode.emit(
                if (cameraMode.value == CameraMode.PHOTO) when (flashMode.value) {
                    0 -> 1
                    1 -> 2
                    else -> 0
                } else {
                    // In non-PHOTO modes a value of 0 moves to 1, so the cycle leaves 0 behind.
                    when (flashMode.value) {
                        1 -> 2
                        else -> 1
                    }
                }
            )
        }
    }

    fun toggleGridOptions() {
        viewModelScope.launch {
            val newGridOption = when (gridOption.value) {
                GRID_OFF -> {
                    GRID_3_3
                }

                GRID_4_4 -> {
                    GRID_OFF
                }

                GRID_3_3 -> {
                    GRID_4_4
                }
            }
            // Saves the enum's value field, the same one getDefaultGridOption compares against on
            // the next start.
            sharedPrefRepository.setGridOption(newGridOption.value)
            gridOption.emit(newGridOption)
        }
    }

    fun toggleTimer() {
        viewModelScope.launch {
            val newTimerMode = when (timerMode.value) {
                TimerMode.TIMER_OFF -> {
                    TimerMode.TIMER_3S
                }

                TimerMode.TIMER_3S -> {
                    TimerMode.TIMER_10S
                }

                TimerMode.TIMER_10S -> {
                    TimerMode.TIMER_OFF
                }
            }
            // Not persisted, so the timer is off again in each new ViewModel.
            timerMode.emit(newTimerMode)
        }
    }

    fun updateLatestCapturedMedia(cameraMode: CameraMode, file: File?) {
        viewModelScope.launch {
            latestCapturedMedia.emit(Pair(cameraMode.value, file))
        }
    }

    fun updateWorkId(uuid: UUID) {
        viewModelScope.launch {
            workId.emit(uuid)
        }
    }

    fun changeZoom(zoom: Float) {
        viewModelScope.launch {
            zoomEvents.send(zoom)
        }
    }

    fun countdownTimerFlow(): Flow<Int> {
        return flow {
            // Reads timerMode when collection starts, so a flow built earlier follows the mode at
            // collect time; when the timer is off it completes with no values.
            if (timerMode.value == TimerMode.TIMER_OFF) return@flow

            var counter = if (timerMode.value == TimerMode.TIMER_10S) 10 else 3
            // Counts down to 0 inclusive: TIMER_3S emits 3, 2, 1, 0, which takes about four
            // seconds because a delay also follows the 0.
            while (counter >= 0) {
                emit(counter)
                delay(1000) // Delay for 1 second
                counter--
            }
        }
    }


    fun switchAspectRatio() {
        viewModelScope.launch {
            aspectRatio.emit(
                when (aspectRatio.value) {
                    AspectRatio.RATIO_16_9 -> {
                        // Stores 0 for 4:3 and 1 for 16:9, matching getDefaultAspectRatio, which
                        // maps 0 to 4:3 and any other number to 16:9.
                        sharedPrefRepository.setAspectRatio(0)
                        AspectRatio.RATIO_4_3

                    }

                    else -> {
                        sharedPrefRepository.setAspectRatio(1)
                        AspectRatio.RATIO_16_9
                    }
                }
            )
        }
    }


    private fun getDefaultAspectRatio(): AspectRatio {
        val ratio = sharedPrefRepository.getAspectRatio()
        return if (ratio == 0) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    private fun getDefaultGridOption(): GridOption {
        val gridOption = sharedPrefRepository.getGridOption()
        // Any stored value that matches neither GRID_OFF nor GRID_3_3 falls through to GRID_4_4.
        return if (gridOption == GRID_OFF.value)
            GRID_OFF
        else if (sharedPrefRepository.getGridOption() == GRID_3_3.value)
            GRID_3_3
        else
            GRID_4_4
    }
}
