/*
 * Exports the edited video to the save state's output URI by choosing and driving a video encoder.
 * startExport derives export size, frame rate and bit rate, then builds either a
 * NativeVideoEncoder that pulls frames straight from one source clip (fast trim) or a
 * NativeCompositionVideoEncoder fed with rendered tiles. processChunk is then called repeatedly:
 * fast trim copies all remaining frames in one call, otherwise each call hands one rendered frame
 * to the encoder until the video state has no next frame. An IllegalStateException during fast
 * trim clears allowFastTrim and reruns startExport to re-encode instead. processChunk writes
 * progressTime, and while progressUpdateEnabled is true a self-reposting main-thread task
 * publishes it to ProgressState.
 */
package ly.img.android.pesdk.backend.operator.rox.saver

import androidx.annotation.Keep
import kotlin.math.max
import kotlin.math.roundToInt
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.encoder.video.NativeCompositionVideoEncoder
import ly.img.android.pesdk.backend.encoder.video.NativeVideoEncoder
import ly.img.android.pesdk.backend.encoder.video.VideoEncoder
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.VideoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.ThreadUtils

@Keep
class RoxSaverVideo
@Keep
constructor(saveOperation: RoxSaveOperation) : AbstractRoxSaver(saveOperation) {
    private lateinit var videoEncoder: VideoEncoder

    // Position reported as export progress: written by processChunk and read by the main-thread
    // progress loop.
    var progressTime: Long = 0L

    var progressDuration: Long = 0L

    // Only a false-to-true change starts the progress loop, so setting true twice never runs two
    // loops; setting false ends the loop at its next tick.
    var progressUpdateEnabled = false
        set(value) {
            if (value && !field) {
                field = true
                doUpdateProgress()
            } else {
                field = value
            }
        }

    // Each posted task recomputes the duration, publishes progress and posts itself again, so the
    // loop runs until progressUpdateEnabled is false when this method is entered.
    private fun doUpdateProgress() {
        if (progressUpdateEnabled) {
            ThreadUtils.postToMainThread {
                val startTrim = trimSettings.startTimeInNanoseconds
                // An end trim of zero or less means no end trim, so the whole video is used; start
                // 2 s with a 10 s video gives an 8 s duration.
                val endTrim = trimSettings.endTimeInNanoseconds.takeIf { it > 0L }
                progressDuration = ((endTrim ?: videoState.durationInNano) - startTrim).butMin(1)
                progressState.setExportProgress(0, progressDuration, progressTime)

                doUpdateProgress()
            }
        }
    }

    // State models are fetched from stateHandler on first use and then cached.
    private val loadState: LoadState by lazy { stateHandler.getStateModel(LoadState::class.java) }
    private val showState: EditorShowState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
    private val saveState: EditorSaveState by lazy { stateHandler.getStateModel(EditorSaveState::class.java) }
    private val videoState: VideoState by lazy { stateHandler.getStateModel(VideoState::class.java) }
    private val trimSettings: TrimSettings by lazy { stateHandler.getStateModel(TrimSettings::class.java) }
    private val loadSettings: LoadSettings by lazy { stateHandler.getStateModel(LoadSettings::class.java) }
    private val progressState: ProgressState by lazy { stateHandler.getStateModel(ProgressState::class.java) }
    private val transformSettings: TransformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }
    private val videoSaveSettings: VideoEditorSaveSettings by lazy { stateHandler.getStateModel(VideoEditorSaveSettings::class.java) }
    private val videoCompositionSettings: VideoCompositionSettings by lazy { stateHandler.getStateModel(VideoCompositionSettings::class.java) }

    // Cleared after fast trim fails once and never set back, so every later startExport builds the
    // composition encoder.
    private var allowFastTrim = true
    private var exportWidth = 0
    private var exportHeight = 0
    private var exportFPS = 0

    // Most recent tile sent to the encoder; interruptChunkBench shows it once as the preview and
    // then clears it.
    private var previewTexture: GlTexture? = null

    @Keep
    override fun finishingExport() {
        videoEncoder.finalizeVideo()
    }

    @Keep
    override fun startChunkBench() {
        // The fast-trim encoder is not toggled around chunk work because processChunk never gives
        // it rendered tiles.
        if (!videoEncoder.fastTrimMode) {
            videoEncoder.enable()
        }
    }

    @Keep
    override fun interruptChunkBench() {
        if (!videoEncoder.fastTrimMode) {
            videoEncoder.disable()
        }

        // Returns early when no tile was rendered since the last interruption.
        updatePreviewTexture(previewTexture ?: return)
        previewTexture = null
    }

    @Keep
    override fun startExport() {
        // Size order: fixed crop size of the aspect, then the current crop region when no export
        // size is set, then the explicit export size.
        if (transformSettings.aspectConfig.isHasFixedSize) {
            exportWidth = transformSettings.aspectConfig.cropWidth
            exportHeight = transformSettings.aspectConfig.cropHeight
        } else if (videoSaveSettings.exportSize.isZero) {
            val cropRect = showState.getCropRegion(MultiRect.obtain())
            exportWidth = cropRect.width.roundToInt()
            exportHeight = cropRect.height.roundToInt()
            cropRect.recycle()
        } else {
            exportWidth = videoSaveSettings.exportSize.width
            exportHeight = videoSaveSettings.exportSize.height
        }
        // A frame rate of -1 means use the source rate, or 60 without a source; toInt truncates,
        // so 29.97 becomes 29.
        exportFPS = (videoSaveSettings.exportFrameRate.takeIf { it != -1 }
                ?: loadState.videoSource?.fetchFormatInfo()?.frameRate ?: 60.0).toInt()

        try {
            val videoConfig = videoCompositionSettings.videos
            // This RuntimeException is not an IllegalStateException, so the catch below lets it
            // through.
            val videoUri = saveState.outputUri ?: throw RuntimeException("SaveState outputUri must be set")

            val globalStartInNano = trimSettings.startTimeInNanoseconds
            // End falls back from the end trim to the video duration to the global end of the last
            // clip; last() throws if there are no clips.
            val globalEndInNano = trimSettings.endTimeInNanoseconds.takeIf { it > 0 }
                    ?: videoState.durationInNano.takeIf { it > 0 }
                    ?: videoConfig.last().globalEndInNano

            // Bits per pixel times pixels times fps wins, e.g. 0.1 × 1920 × 1080 × 30 ≈ 6,220,800;
            // otherwise a positive bitRate, otherwise a rate derived from the source.
            val exportedBitRate = videoSaveSettings.bitsPerPixel?.let {
                        (it * exportWidth * exportHeight * exportFPS).roundToInt()
                    } ?: videoSaveSettings.bitRate.takeIf { it > 0 } ?: run {
                        val oldBitrate = videoConfig.firstOrNull()?.videoSource?.run {
                            val bitrate = fetchBitrate()
                            val formatInfo = fetchFormatInfo()

                            // Source bits per pixel per frame is rescaled to the export: 8,000,000
                            // at 1280×720 and 30 fps gives about 0.289, which at 640×360 and 30
                            // fps yields 2,000,000.
                            if (bitrate > 0 && formatInfo != null) {
                                (bitrate / formatInfo.size.pixelCount / formatInfo.frameRate * exportWidth * exportHeight * exportFPS).roundToInt()
                            } else -1
                        }?.takeIf { it > 0 }

                        // Default of 0.08 bits per pixel, e.g. 1920×1080 at 30 fps gives
                        // 4,976,640.
                        oldBitrate
                                ?: (0.08f * exportWidth * exportHeight * exportFPS).roundToInt()
                    }

            val mimeType = saveState.determineExportFormat().mimeType
            val interval = videoSaveSettings.iFrameIntervalInSeconds

            val isEmptyVideo = loadState.videoSource?.sourceType == VideoSource.SOURCE_TYPE.EMPTY

            // Fast trim needs no earlier failure, the save setting, no edit operations reported by
            // hasOperations and a non-empty source.
            val isFastTrim = allowFastTrim
                    && videoSaveSettings.allowFastTrim
                    && !saveState.hasOperations(videoSaveSettings.allowFastTrim)
                    && !isEmptyVideo

            // Fast trim handles exactly one clip; its range is the overlap of global and clip
            // trims, so global 1–9 s and clip 3–12 s give 3–9 s.
            videoEncoder = if (videoConfig.size == 1 && isFastTrim) {
                val video1 = videoConfig[0]
                NativeVideoEncoder(
                        video1.videoSource,
                        videoUri, loadState.videoSource?.fetchFormatInfo()?.rotation ?: 0,
                        exportWidth, exportHeight, exportFPS, exportedBitRate, mimeType,
                        startTimeInNanoseconds = max(globalStartInNano, video1.trimStartInNano),
                        endTimeInNanoseconds = kotlin.math.min(globalEndInNano, video1.trimEndInNano),
                        iFrameIntervalInSeconds = interval,
                        fastTrimMode = isFastTrim,
                        muted = trimSettings.isMuted,
                        allowOrientationMatrixMetadata = videoSaveSettings.allowOrientationMatrixMetadata
                )
            } else {
                // The composition encoder gets frames through addFrame in processChunk instead of
                // reading a source.
                NativeCompositionVideoEncoder(
                        stateHandler,
                        videoUri,
                        exportWidth, exportHeight, exportFPS,
                        exportedBitRate,
                        mimeType,
                        startTimeInNanoseconds = globalStartInNano, endTimeInNanoseconds = globalEndInNano,
                        iFrameIntervalInSeconds = interval,
                        muted = trimSettings.isMuted,
                        allowOrientationMatrixMetadata = videoSaveSettings.allowOrientationMatrixMetadata
                )
            }
        } catch (e: IllegalStateException) {
            // Any IllegalStateException in the try triggers one retry without fast trim; a second
            // one propagates.
            if (!allowFastTrim) {
                throw e
            }
            allowFastTrim = false
            startExport()
        }

        // Reached after the encoder exists, including after a retry; the setter keeps a second
        // true from starting another loop.
        progressUpdateEnabled = true
    }

    override fun onGlContextCreated() {
        super.onGlContextCreated()
        // The GL context can be created before startExport runs, so the encoder may not exist yet.
        if (::videoEncoder.isInitialized) {
            (videoEncoder as? NativeCompositionVideoEncoder)?.onGlContextSwitch()
        }
    }

    @Keep
    override fun processChunk(iterationStep: Int): ProcessResult {
        val startTrim = trimSettings.startTimeInNanoseconds
        // Fast trim does the whole export in this single call and returns DONE.
        return if (videoEncoder.fastTrimMode) {
            try {
                var time: Long
                do {
                    time = videoEncoder.copyRemainingFramesFromSource()
                    // A negative time from the encoder marks the end of the copied frames.
                    if (time < 0L) {
                        break
                    }
                    // Progress is counted from the start trim so it lines up with the computed
                    // duration.
                    progressTime = time - startTrim

                } while (true)
            } catch (e: IllegalStateException) {
                // Fast trim failed, restart the export with re-encoding
                allowFastTrim = false
                // PROCESSING makes the next call run the re-encoding branch with the new encoder.
                startExport()
                return ProcessResult.PROCESSING
            }
            ProcessResult.DONE
        } else {
            if (videoState.hasNextFrame) {
                val rect = showState.getCropRegion(MultiRect.obtain())
                // No tile yet returns INIT_PHASE without consuming the frame, so the same frame is
                // tried next call.
                val tile = requestTile(rect)
                rect.recycle()
                if (tile != null) {
                    previewTexture = tile
                    progressTime = videoState.resultFramePresentationTimeInNano

                    videoEncoder.addFrame(tile)

                    // Requested only after the frame was encoded, so no frame is skipped.
                    videoState.wantNextFrame()

                    ProcessResult.PROCESSING
                } else {
                    ProcessResult.INIT_PHASE
                }
            } else {
                // Stops the progress loop once every frame has been encoded.
                progressUpdateEnabled = false
                ProcessResult.DONE
            }
        }
    }
}
