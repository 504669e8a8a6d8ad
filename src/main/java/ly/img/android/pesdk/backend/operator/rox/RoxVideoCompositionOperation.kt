/*
 * Renders the composition frame for the current time into a framebuffer texture and keeps an audio
 * player in step with preview playback. In preview the part is found from the play time with
 * looping, and the following part is preloaded into the second of two decoder textures. The two
 * textures swap roles by index parity. In export the time comes from a frame counter, which
 * EXPORT_START resets and REQUEST_NEXT_FRAME advances. doOperation and sourceChanged share
 * changeSourceLock, and the event handlers return early until doOperation has set
 * compositionLoaded.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.Color
import android.graphics.Matrix
import android.opengl.GLES20
import java.util.concurrent.locks.ReentrantLock
import ly.img.android.pesdk.annotations.Dirty
import androidx.annotation.WorkerThread
import kotlin.concurrent.withLock
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.opengl.textures.GlVideoTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.decoder.sound.AudioCompositionPCMData
import ly.img.android.pesdk.backend.decoder.sound.AudioSourcePlayer
import ly.img.android.pesdk.backend.model.CompositionPart
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.VideoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.roundToNextStep

/**
 * Renders the current frame of the video composition into a texture and keeps the audio playback in sync.
 * Two video textures are used, so the next part of the composition can be preloaded.
 */
open class RoxVideoCompositionOperation : RoxGlOperation() {
    /**
     * @inheritDoc
     */
    override val estimatedMemoryConsumptionFactor: Float = 1f

    /**
     * Check if the current source produce an error.
     * If so notify the [videoState] about it.
     */
    private fun checkIfSourceIsValid() {
        // When the texture's decoder has been pointed at another source, the getter yields null,
        // so a stale part is never reported as broken.
        val source = currentTexture.source ?: return
        if (currentTexture.videoUnsupported) videoState.notifyVideoIsBroken(source)
    }

    /**
     * A decoder texture that also remembers which composition part it was loaded for, so getPart
     * results can be matched against it.
     */
    inner class VideoPartTexture : GlVideoTexture() {

        init {
            setBehave(GLES20.GL_LINEAR)
        }

        /**
         * Forgetting the part here makes later comparisons in setActiveTexture and doOperation
         * fail, so the next frame request reassigns a source.
         */
        override fun clearLoadState() {
            super.clearLoadState()
            source = null
        }

        /**
         * The getter returns null once the stored part's videoSource differs from the decoder's.
         * The setter forwards only non-null parts to setSource, so assigning null clears the field
         * and leaves the decoder untouched.
         */
        var source: CompositionPart? = null
            get() {
                val source = field
                return if (source?.videoSource != videoSource) null else source
            }
            set(value) {
                field = value
                if (value != null)
                    setSource(value.videoSource)
            }
    }

    /**
     * Each state model is resolved through stateHandler on first access rather than at
     * construction.
     */
    private val loadState: LoadState by lazy { stateHandler.getStateModel(LoadState::class.java) }
    private val videoState: VideoState by lazy { stateHandler.getStateModel(VideoState::class.java) }
    private val trimSettings: TrimSettings by lazy { stateHandler.getStateModel(TrimSettings::class.java) }
    private val editorShowState: EditorShowState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
    private val editorSaveState: EditorSaveState by lazy { stateHandler.getStateModel(EditorSaveState::class.java) }
    private val videoComposition: VideoCompositionSettings by lazy { stateHandler.getStateModel(VideoCompositionSettings::class.java) }
    private val editorSaveSettings: SaveSettings by lazy { stateHandler.getStateModel(SaveSettings::class.java) }

    /**
     * The parts last assigned to the textures; comparing against them skips redundant source
     * changes and preloads.
     */
    private var currentVideo: CompositionPart? = null
    private var nextVideo: CompositionPart? = null

    /**
     * The player exists only after updateAudioState(true) creates it; forceDestroy runs release
     * through onDoDestroy.
     */
    private val audioSourcePlayer = SingletonReference<AudioSourcePlayer>(
        onCreate = { AudioSourcePlayer(stateHandler, AudioCompositionPCMData(stateHandler), true, true) },
        onDoDestroy = { it.release() }
    )

    /**
     * Starts at 1x1; doOperation resizes it per request and returns null while either side is
     * still 1 or less.
     */
    private val resultTexture by SetupInit {
        GlFrameBufferTexture(1, 1).apply {
            setBehave(GLES20.GL_LINEAR)
        }
    }

    /**
     * Two decoders: one shows the current part while the other preloads the next.
     */
    private val videoTextureBuffer by SetupInit {
        Array(size = 2) { VideoPartTexture() }
    }

    private var currentTextureIndex = 0

    /**
     * Forces the export branch to reassign the source even for an unchanged part. onRelease and
     * onVideoExportStarts set it; the export branch of doOperation and onVideoExportDone clear it.
     */
    var exportNeedSourceReload: Boolean = true

    private inline var currentTexture: VideoPartTexture
        get() {
            return videoTextureBuffer[currentTextureIndex]
        }
        set(value) {
            videoTextureBuffer[currentTextureIndex] = value
        }

    private inline var nextTexture: VideoPartTexture
        get() {
            // Picks the other slot: index 0 gives 1, and index 1 gives (2 and 1) = 0.
            return videoTextureBuffer[(currentTextureIndex + 1) and 1]
        }
        set(value) {
            videoTextureBuffer[(currentTextureIndex + 1) and 1] = value
        }

    private inline val exportFrameRate: Double
        get() {
            // The rate falls back in steps: 1.0 without video save settings, the configured rate
            // unless it is -1, then the source's reported rate, then 60.0. A configured 30 yields
            // 30.0.
            val settings = editorSaveSettings as? VideoEditorSaveSettings ?: return 1.0
            val exportFrameRate = settings.exportFrameRate
            return if (exportFrameRate != -1) {
                exportFrameRate.toDouble()
            } else {
                loadState.videoSource?.fetchFormatInfo()?.frameRate ?: 60.0
            }
        }

    private inline val videos get() = videoComposition.videos
    private inline val isInExportMode get() = editorSaveState.isInExportMode

    private inline fun setActiveTexture(videoSource: CompositionPart) {
        // If the wanted part is already preloaded in the other texture, the roles swap instead of
        // decoding it again. Only when neither texture holds the part is the current one
        // re-pointed, which drops what it held.
        if (currentTexture.source != videoSource && nextTexture.source == videoSource) {
            setCurrentTextureIndex(currentTextureIndex + 1)
        }

        if (currentTexture.source != videoSource) {
            currentTexture.source = videoSource
        }
    }

    private var oldPresentationTimeInNano = 0L

    /**
     * Display time
     */
    private inline val internalPresentationTimeInNano: Long
        get() = if (isInExportMode) {
            // In export the time is the trim start plus the export clock, so the first exported
            // frame is taken at the trim start.
            trimSettings.startTimeInNanoseconds + nextExportPresentationTimeInNanoseconds
        } else
            videoState.previewPlayTimeInNano

    private inline fun setCurrentTextureIndex(value: Int) {
        // Masking with 1 keeps a non-empty composition's index at 0 or 1; for example, 2 becomes
        // 0.
        currentTextureIndex = if (videos.isEmpty()) -1 else (value and 1)
    }

    /**
     * Creates the player only on request, and only in an interactive preview with videos while not
     * finishing. It destroys the player when the editor finishes or the list is empty. Any
     * existing instance then plays, pauses while seeking, or stops in every other case, including
     * export.
     */
    @Suppress("RedundantIf")
    private fun updateAudioState(doCreate: Boolean = false) {
        val finishingNow = editorShowState.isFinishingNow
        val empty = videos.isEmpty()

        if (doCreate && !isHeadlessRendered && !isInExportMode && !finishingNow && !empty) {
            audioSourcePlayer.create()
        } else if (finishingNow || empty) {
            audioSourcePlayer.forceDestroy()
        }

        audioSourcePlayer.readLock.withLock {
            val instance = audioSourcePlayer.getIfExists()
            if (instance != null) {
                if (videoState.isPlaying() && !videoState.inSeekMode && !isInExportMode) {
                    // The isPlaying check keeps repeated state events from calling play again on a
                    // running player.
                    if (!instance.isPlaying) instance.play()
                } else if (videoState.inSeekMode) {
                    instance.pause()
                } else {
                    instance.stop()
                }
            }
        }
    }

    /**
     * Whether the first frame of the current source has already been loaded.
     */
    private var firstVideoFrameIsAvailable = false

    /**
     * Set once doOperation finds a part and reset on an empty composition; the event handlers do
     * nothing while it is false.
     */
    private var compositionLoaded = false

    /**
     * A fair lock shared by doOperation and sourceChanged, so clearing the textures cannot
     * interleave with a render.
     */
    private var changeSourceLock = ReentrantLock(true)

    /**
     * Returns null for an empty composition. Otherwise, under the lock, it picks the part for the
     * current time, drives the decoders and copies the requested region of the frame into
     * resultTexture.
     */
    override fun doOperation(requested: Requested): GlTexture? {
        if (videos.isEmpty()) {
            compositionLoaded = false
            return null
        }

        changeSourceLock.withLock {
            // sourceChanged re-arms this flag, so the ready and preloaded notifications fire once
            // per source, on the first frame the current texture reports as loaded.
            if (!firstVideoFrameIsAvailable && currentTexture.videoIsLoaded) {
                firstVideoFrameIsAvailable = true
                videoState.notifyVideoIsReadyToPlay()
                loadState.notifySourcePreloaded()
            }

            if (requested.isPreviewMode) {
                compositionLoaded = true
                // The same rounded time is used for the part lookup, the offset and the reported
                // frame time, so all three agree.
                val realNeededTimeInNano = roundToNextStep(internalPresentationTimeInNano, 1000L)
                val oldPart = videoState.selectedPart // If a part is selected this should be in use
                // A selected part overrides the lookup and also becomes nextPart, which skips the
                // preload below. Otherwise the looping lookup gives the part and its follower
                // (offset 1); when there is no follower, nextPart falls back to part.
                var part = oldPart ?: videoComposition.getPart(realNeededTimeInNano, loop = true)
                    ?: return null
                val nextPart = oldPart
                    ?: videoComposition.getPart(realNeededTimeInNano, 1, loop = true)
                    ?: part

                oldPresentationTimeInNano = realNeededTimeInNano

                /**
                 * update current frame
                 */
                if (part != currentVideo) {
                    setActiveTexture(part)
                    currentVideo = part
                }

                /**
                 * Preload the next part into the second texture
                 */
                if (part != nextPart && nextPart != nextVideo) {
                    if (nextTexture.source != nextPart) {
                        nextTexture.source = nextPart
                    }
                    nextTexture.requestNextFrame(
                        nextPart.trimStartInNano.butMin(nextPart.getInternalPresentationTimeInNano(minStartTimeInNano)),
                        false
                    )
                    nextVideo = nextPart
                }

                // Converts the composition time into a position inside this part's own video.
                val offset = part.getInternalPresentationTimeInNano(realNeededTimeInNano)

                // The reported time is measured from minStartTimeInNano, which is the trim start,
                // or 0 when a part is selected, and snapped using exportFrameRate.
                videoState.resultFramePresentationTimeInNano = VideoSource.durationSnapToFrame(
                    realNeededTimeInNano - minStartTimeInNano,
                    exportFrameRate
                )
                currentTexture.requestNextFrame(offset, false)
                checkIfSourceIsValid()
            } else {
                var part: CompositionPart? = null
                val realNeededTimeInNano = internalPresentationTimeInNano
                // Without looping, a time past the last part yields null, which sets hasNextFrame
                // to false and ends the export.
                part = videoComposition.getPart(realNeededTimeInNano, loop = false)

                if (part != null) {
                    compositionLoaded = true
                    // When exportNeedSourceReload is set, the source is reassigned even for the
                    // same part, so the export starts from a freshly set decoder.
                    if (part != currentVideo || exportNeedSourceReload) {
                        exportNeedSourceReload = false
                        currentTexture.source = part
                        currentVideo = part
                    }
                    val offset = part.getInternalPresentationTimeInNano(internalPresentationTimeInNano)
                    val end = currentTexture.waitForNextFame(offset - 1)
                    // For any part that is not last, hasNextFrame stays true. For the last part it
                    // follows the result of waitForNextFame.
                    videoState.hasNextFrame = end || !part.isLast
                    videoState.resultFramePresentationTimeInNano = nextExportPresentationTimeInNanoseconds
                } else {
                    videoState.hasNextFrame = false
                }
            }

            resultTexture.changeSize(requested.width, requested.height)

            /** first loading video frame */
            if (requested.isPreviewMode && !currentTexture.videoIsLoaded) {
                resultTexture.apply {
                    try {
                        startRecord(true, Color.TRANSPARENT)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        stopRecord()
                    }
                }
            } else {
                MultiRect.obtain(requested.region).let { region ->
                    Transformation.obtain().let { transform ->
                        /**
                         * Image displayed on screen
                         */
                        val rotated = currentTexture.rotation % 180 != 0
                        val displayRect = MultiRect.generateCenteredRect(
                                MultiRect.obtain(),
                                loadState.sourceSize.width.toDouble(),
                                loadState.sourceSize.height.toDouble(),
                                (if (rotated) currentTexture.height else currentTexture.width).toDouble(),
                                (if (rotated) currentTexture.width else currentTexture.height).toDouble(),
                                false
                        )

                        // Crop margins are in texture pixels and are scaled to display units. A
                        // display width of 960 for a 1920-wide texture gives sx = 0.5, so cropLeft
                        // 40 moves the left edge by 20.
                        val sx = displayRect.width / currentTexture.width
                        val sy = displayRect.height / currentTexture.height
                        displayRect.top += currentTexture.cropTop * sy
                        displayRect.left += currentTexture.cropLeft * sx
                        displayRect.right -= currentTexture.cropRight * sx
                        displayRect.bottom -= currentTexture.cropBottom * sy

                        // Maps the editor's image rectangle onto the cropped display rectangle;
                        // the requested region is then carried through the same transform into
                        // texture space.
                        transform.setRectToRect(
                            editorShowState.getImageRectF(),
                            displayRect,
                            Matrix.ScaleToFit.CENTER
                        )

                        // Pooled objects are recycled after their last read; region is recycled
                        // only after copyChunkOf has used it.
                        displayRect.recycle()

                        transform.mapRect(region)

                        transform.recycle()
                        resultTexture.copyChunkOf(
                            currentTexture,
                            region,
                            backgroundColor = Color.BLACK
                        )

                        region.recycle()
                    }
                }
            }

            flagAsDirty()
            val texture: GlTexture = resultTexture
            // The 1x1 placeholder size is never returned as a frame.
            return if (texture.width > 1 && texture.height > 1) {
                texture
            } else {
                null
            }
        }
    }

    /**
     * The export clock: the time of the next frame to render, and the count of frames used to
     * compute it.
     */
    private var nextExportPresentationTimeInNanoseconds = 0L
    private var exportedFrames = 0

    override fun glSetup(): Boolean {
        val glSetup = super.glSetup()

        // Setup resumes the export clock at the last reported result time and converts it to a
        // frame count, so the next frame request continues from there.
        nextExportPresentationTimeInNanoseconds = videoState.resultFramePresentationTimeInNano
        exportedFrames = VideoSource.durationInNanoToFrame(nextExportPresentationTimeInNanoseconds, exportFrameRate)

        videoState.hasNextFrame = true
        updateAudioState(true)
        return glSetup
    }

    @OnEvent(
        doInitCall = false,
        value = [
            "VideoState.SEEK_START",
            "VideoState.SEEK_STOP",
            "VideoState.VIDEO_START",
            "VideoState.VIDEO_STOP",
            "EditorSaveState.EXPORT_START",
            "EditorSaveState.EXPORT_DONE"
        ]
    )
    /**
     * Re-evaluates play, pause or stop on seek, playback and export events, without creating a
     * player.
     */
    open fun onAudioStateShouldChange() = updateAudioState()

    /**
     * Releases the audio player and the decoders of both video textures,
     * unless the operation still needs a setup.
     */
    override fun onOperatorReleased() {
        if (needSetup) return

        audioSourcePlayer.forceDestroy()
        currentTexture.decoderRelease()
        nextTexture.decoderRelease()
    }

    /**
     * Releases the audio player and the gl context of both video textures.
     * The source has to be reloaded for the next export.
     */
    override fun onRelease() {
        super.onRelease()

        audioSourcePlayer.forceDestroy()
        currentTexture.releaseGlContext()
        nextTexture.releaseGlContext()

        exportNeedSourceReload = true
    }

    @WorkerThread
    @OnEvent(doInitCall = false,
        value = ["EditorShowState.RESUME"])
    open fun onResumeEditor() {
        if (compositionLoaded && !isInExportMode) {
            // Reassigning the part to itself runs the setter again, which calls setSource with the
            // same video source. When the getter yields null, nothing is reloaded.
            currentTexture.source = currentTexture.source
            updateAudioState()
        }
    }

    @WorkerThread
    @OnEvent(
        doInitCall = false,
        value = ["EditorSaveState.EXPORT_DONE"],
        triggerDelay = 1000
    )
    /**
     * Runs 1000 ms after EXPORT_DONE. It resets the result time to 0 and marks a next frame as
     * available, so the preview renders again from the start, unless the editor is finishing.
     */
    open fun onVideoExportDone() {
        if (!compositionLoaded) return
        if (editorShowState.isFinishingNow) return
        exportNeedSourceReload = false
        videoState.hasNextFrame = true
        videoState.resultFramePresentationTimeInNano = 0
        flagAsDirty()
    }

    @OnEvent(doInitCall = false,
        value = ["VideoState.REQUEST_NEXT_FRAME"])
    open fun onVideoExportRequestNextFrame() {
        if (!compositionLoaded) return
        // The post-increment uses the current count and then advances it: count 0 yields the time
        // of frame 0 and leaves 1.
        nextExportPresentationTimeInNanoseconds = VideoSource.framesDurationInNano(exportedFrames++, exportFrameRate)
        flagAsDirty()
    }

    @OnEvent(doInitCall = false,
        value = ["EditorSaveState.EXPORT_START"])
    open fun onVideoExportStarts() {
        if (!compositionLoaded) return
        // A new export restarts the clock at zero and forces the source to be reassigned on the
        // first export frame.
        exportedFrames = 0
        nextExportPresentationTimeInNanoseconds = 0
        exportNeedSourceReload = true

        flagAsDirty()
    }

    /** Trim start time, or 0 while a single part is selected */
    private val minStartTimeInNano: Long
        get() = if (videoState.selectedPart == null) {
            trimSettings.startTimeInNanoseconds
        } else {
            0L
        }

    @WorkerThread
    @OnEvent(
        doInitCall = false,
        value = ["VideoCompositionSettings.VIDEO_LIST_CHANGED"])
    open fun onVideoReorder() {
        // The audio state is refreshed on every list change, which may create or destroy the
        // player. The seek back to 0 happens only in a loaded preview.
        updateAudioState(true)
        if (!compositionLoaded || isInExportMode) {
            return
        }

        videoState.seekTimeInNano = 0L
    }

    @Dirty
    @OnEvent("LoadSettings.SOURCE")
    fun sourceChanged() {
        // Before setup there are no textures yet; setup makes them with no load state.
        if (needSetup) return
        // Under the render lock, both textures drop their load state and parts, and the ready
        // notification is re-armed for the new source.
        changeSourceLock.withLock {
            currentTexture.clearLoadState()
            nextTexture.clearLoadState()
            firstVideoFrameIsAvailable = false
        }
    }
}
