package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.CompositionPart
import ly.img.android.pesdk.backend.model.CompositionPartUpdateListener
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.utils.ImpulseNanosecondClock

/**
 * Holds playback, seek and trim-preview timing. It listens to the selected composition part so the
 * preview range follows that part's trim changes.
 */
open class VideoState : ImglyState(), CompositionPartUpdateListener {
    @ImglyEvents
    object Event {
        /**
         * Occurs when playback of a video entity start.
         *
         * Use [VideoState.startVideo] to start or continue playback.
         */
        const val VIDEO_START = "VideoState.VIDEO_START"

        /**
         * Occurs when playback of a video entity stops.
         *
         * Use [VideoState.stopVideo] to pause or stop playback.
         */
        const val VIDEO_STOP = "VideoState.VIDEO_STOP"

        /**
         * Occurs, when the video entity is ready for playback.
         *
         * Use [VideoState.notifyVideoIsReadyToPlay] to notify about a video ready state.
         */
        const val VIDEO_READY = "VideoState.VIDEO_READY"

        /**
         * Occurs, when another composition part has been selected.
         *
         * Use [VideoState.selectedPart] to set or get the selected part.
         */
        const val VIDEO_SELECTED = "VideoState.VIDEO_SELECTED"

        /**
         * Occurs, when a next frame from a video player is being requested.
         *
         * Use [VideoState.wantNextFrame] to explicit request a next video frame.
         */
        const val REQUEST_NEXT_FRAME = "VideoState.REQUEST_NEXT_FRAME"

        /**
         * Occurs, when a seek process for a video player request a frame for a specific time.
         *
         * Use [VideoState.seekTimeInNano] to set the target time for the seek process.
         */
        const val REQUEST_SEEK = "VideoState.REQUEST_SEEK"

        /**
         * Occurs, when a seek process has been finished.
         *
         * Use [VideoState.stopSeek] to end a seek process.
         */
        const val SEEK_STOP = "VideoState.SEEK_STOP"

        /**
         * Occurs, when a seek process has been started.
         *
         * Use [VideoState.startSeek] to start a seek process.
         */
        const val SEEK_START = "VideoState.SEEK_START"

        /**
         * Occurs, when a video other than the source video has been notified as broken.
         *
         * Use [VideoState.notifyVideoIsBroken] to notify about a broken video source.
         */
        const val VIDEO_BROKEN = "VideoState.VIDEO_BROKEN"

        /**
         * Occurs, when the source video has been notified as broken.
         *
         * Use [VideoState.notifyVideoIsBroken] to notify about broken video source.
         */
        const val SOURCE_VIDEO_BROKEN = "VideoState.SOURCE_VIDEO_BROKEN"

        /**
         * Occurs, when the result frame presentation time has been changed.
         *
         * Use [VideoState.resultFramePresentationTimeInNano] to set or get the result video presentation time.
         */
        const val PRESENTATION_TIME = "VideoState.PRESENTATION_TIME"

        private const val CLASS = "VideoState"
    }

    /**
     * Lazy, so the state models are resolved on first use rather than during construction.
     */
    private val loadState: LoadState by lazy { getStateModel(LoadState::class.java) }
    private val trimSettings: TrimSettings by lazy { getStateModel(TrimSettings::class.java) }

    var videoNotReady = true
        private set

    /**
     * -1 means unknown. The getter fills it from the source's format info and stays -1 while there
     * is no source or no info. onSourceChanged resets it.
     */
    var durationInNano = -1L
        get() {
            if (field == -1L) {
                loadState.videoSource?.fetchFormatInfo()?.let {
                    field = it.durationInNano
                }
            }
            return field
        }

    /**
     * Playback intent only. isPlaying() also reports false while waitForAudioBuffer is set.
     */
    private var isPlaying = true

    /**
     * Volatile because it may be read and written from different threads.
     */
    @Volatile
    var hasNextFrame = true

    var inSeekMode = false
        private set

    /**
     * A maxTimeInNano of 0 or less means no temporary range is active, so trim events set the
     * timer range.
     */
    private var minTimeInNano: Long = 0
    private var maxTimeInNano: Long = 0
    /**
     * Every assignment moves the timer and dispatches REQUEST_SEEK, even if the value is
     * unchanged.
     */
    var seekTimeInNano = -1L
        set(seekTimeInNanos) {
            field = seekTimeInNanos
            previewPlayTimer.update(seekTimeInNanos)
            dispatchEvent(Event.REQUEST_SEEK)
        }

    @Deprecated("Replaced by seekTimeInNanoseconds", ReplaceWith("seekTimeInNano"))
    var seekTimeInNanoseconds by this::seekTimeInNano

    /**
     * Example: a trim start of 2 s plus a result time of 1 s gives a source time of 3 s.
     */
    val framePresentationTimeInNano: Long
        get() = trimSettings.startTimeInNanoseconds + resultFramePresentationTimeInNano

    /**
     * A new part limits the timer range to its global bounds. The timer is reset to 0 while
     * running, or moved to the part's start while paused. Null restores the trim range.
     */
    var selectedPart: CompositionPart? = null
        set(value) {
            if (field != value) {
                field?.removeListener(this)
                field = value
                if (value != null) {
                    value.addListener(this)
                    onCompositionPartTrimUpdated(value)
                    if (previewPlayTimer.running)
                        previewPlayTimer.update(0)
                    else previewPlayTimer.update(value.globalStartInNano)

                } else {
                    disableTemporaryRange()
                    previewPlayTimer.update(0)
                }

                dispatchEvent(Event.VIDEO_SELECTED)
            }
        }

    @Deprecated("Replaced by frameTimeInNano", ReplaceWith("frameTimeInNano"))
    val presentationTimeInNanoseconds get() = framePresentationTimeInNano

    @Deprecated("Replaced by durationInNano", ReplaceWith("durationInNano"))
    val durationInNanoseconds get() = durationInNano

    /**
     * PRESENTATION_TIME is dispatched only when the value actually changes.
     */
    var resultFramePresentationTimeInNano: Long = 0
        set(value) {
            if (field != value) {
                field = value
                dispatchEvent(Event.PRESENTATION_TIME)
            }
        }

    open fun startVideo() {
        isPlaying = true
        updatePreviewPlayTimerState()

        dispatchEvent(Event.VIDEO_START)
    }

    open fun stopVideo() {
        isPlaying = false
        updatePreviewPlayTimerState()

        dispatchEvent(Event.VIDEO_STOP)
    }

    open fun wantNextFrame() {
        dispatchEvent(Event.REQUEST_NEXT_FRAME)
    }

    /**
     * With pauseVideo the playback intent is cleared and VIDEO_STOP is sent. Otherwise only the
     * timer pauses, so stopSeek resumes it.
     */
    @JvmOverloads
    open fun startSeek(pauseVideo: Boolean = true, isTrim: Boolean = false) {
        if (isPlaying()) {
            if (pauseVideo) {
                stopVideo()
            } else {
                previewPlayTimer.pause()
            }
        }
        inSeekMode = true
        inTrimMode = isTrim
        dispatchEvent(Event.SEEK_START)
    }

    private fun disableTemporaryRange() {
        minTimeInNano = 0
        // -1 marks the temporary range as disabled for onVideoTrimLengthChanges.
        maxTimeInNano = -1

        previewPlayTimer.setRange(trimSettings.startTimeInNanoseconds, trimSettings.endTimeInNanoseconds)
    }

    private fun enableTemporaryRange(minTimeInNanoseconds: Long, maxTimeInNanoseconds: Long) {
        minTimeInNano = minTimeInNanoseconds
        maxTimeInNano = maxTimeInNanoseconds

        previewPlayTimer.setRange(minTimeInNanoseconds, maxTimeInNanoseconds)
    }

    open fun stopSeek() {
        inSeekMode = false
        inTrimMode = false
        updatePreviewPlayTimerState()

        dispatchEvent(Event.SEEK_STOP)
    }

    private val previewPlayTimer = ImpulseNanosecondClock()

    var inTrimMode: Boolean = false
        private set


    /**
     * While this is true the timer pauses. Clearing it restarts the timer if playback is wanted
     * and no seek is active.
     */
    var waitForAudioBuffer = false
        set(value) {
            field = value
            updatePreviewPlayTimerState()
        }

    @JvmOverloads
    fun updatePreviewTime(time: Long, playing: Boolean = isPlaying()) {
        if (playing) {
            previewPlayTimer.start(time)
        } else {
            previewPlayTimer.pause(time)
        }
    }

    val previewPlayTimeInNano get() = previewPlayTimer.time

    fun isPlaying() = isPlaying && !waitForAudioBuffer

    /**
     * The timer runs only while playing, not buffering audio, and not seeking.
     */
    private fun updatePreviewPlayTimerState() {
        if (isPlaying() && !inSeekMode) {
            previewPlayTimer.start()
        } else {
            previewPlayTimer.pause()
        }
    }

    fun notifyVideoIsBroken(video: CompositionPart) {
        // A broken source also marks decoding as unsupported in LoadState before the event is
        // sent.
        if (loadState.videoSource == video.videoSource) {
            loadState.notifyVideoDecodingIsUnsupported()
            dispatchEvent(Event.SOURCE_VIDEO_BROKEN)
        } else {
            dispatchEvent(Event.VIDEO_BROKEN)
        }
    }

    fun notifyVideoIsReadyToPlay() {
        // Only the first ready notification resets the preview time to 0. VIDEO_READY is sent on
        // every call.
        if (videoNotReady) {
            updatePreviewTime(0)
            videoNotReady = false
        }
        dispatchEvent(Event.VIDEO_READY)
    }

    @OnEvent("LoadSettings.SOURCE")
    fun onSourceChanged() {
        // Forces the duration to be fetched again. Clearing the selection restores the trim range.
        durationInNano = -1
        selectedPart = null
    }

    @OnEvent("EditorSaveState.EXPORT_START")
    fun onStartExport() {
        updatePreviewTime(0)
        hasNextFrame = true
        resultFramePresentationTimeInNano = 0
    }

    @OnEvent(
        "TrimSettings.START_TIME",
        "TrimSettings.END_TIME",
        "TrimSettings.MIN_TIME",
        "TrimSettings.MAX_TIME",
        "LoadState.SOURCE_INFO"
    )
    /**
     * Ignored while a part's temporary range is active.
     */
    fun onVideoTrimLengthChanges() {
        if (maxTimeInNano <= 0) {
            previewPlayTimer.setRange(trimSettings.startTimeInNanoseconds, trimSettings.endTimeInNanoseconds)
        }
    }

    override fun onCompositionPartTrimUpdated(part: CompositionPart) {
        // Uses the current selection rather than the argument and does nothing when nothing is
        // selected.
        val selectedPart = selectedPart ?: return
        enableTemporaryRange(selectedPart.globalStartInNano, selectedPart.globalEndInNano)
    }
}
