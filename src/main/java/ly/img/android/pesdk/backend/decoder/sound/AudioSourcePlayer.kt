/*
 * Streams PCM samples from an audio source into an AudioTrack on its own decoder thread. The play,
 * pause and stop calls and the editor events set flags that the thread loop reads on each pass.
 * Play starts the thread lazily through a singleton reference, and stop destroys the thread and
 * releases the source. On each pass the loop picks a sample index from the running index, a
 * pending seek or the video preview time. It fills a fixed short buffer from the source, writes it
 * to the track, and the returned end index becomes the next start.
 */
package ly.img.android.pesdk.backend.decoder.sound

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Process
import android.util.Log
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.kotlin_extension.AtomicSleep
import ly.img.android.pesdk.utils.FastArrayOp
import ly.img.android.pesdk.utils.IPCMAudioData
import ly.img.android.pesdk.utils.PCMAudioData
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.TerminableLoop
import ly.img.android.pesdk.utils.TerminableThread

/**
 * Plays the PCM data of an audio source on an [AudioTrack].
 */
internal class AudioSourcePlayer(
        override var stateHandler: StateHandler,
        audioSource: IPCMAudioData? = null,
        private val usePreviewTime: Boolean = false,
        private val listenToGlobalMuteState: Boolean = false) : StateHandlerBindable {

    /**
     * Next sample frame to play; the decoder thread sets it to the end index that playAudioAt
     * returns.
     */
    private var currentIndex: Long = 0L

    private val trimSettings: TrimSettings by lazy { stateHandler.getStateModel(TrimSettings::class.java) }
    private val videoPlayState: VideoState by lazy { stateHandler.getStateModel(VideoState::class.java) }

    /**
     * The initializer bypasses the setter, so doDecodeAndPlay, which is declared later, is not
     * touched before it exists; reading trimSettings here makes its lazy lookup run during
     * construction.
     */
    private var isMuted: Boolean = trimSettings.isMuted
        set(value) {
            field = value
            updateShouldDecodeAndPlay()
        }

    var isPlaying: Boolean = false
        private set(value) {
            field = value
            updateShouldDecodeAndPlay()
        }

    var isStopped = false

    /**
     * Pending seek in nanoseconds, or -1 for none; volatile because stop and the source setter
     * write it on the caller's thread while the decoder thread consumes and resets it.
     */
    @Volatile
    private var seekTime = -1L

    /**
     * Swapping the source queues a seek to time zero so the new data plays from its start.
     */
    var audioSource: IPCMAudioData? = audioSource
        set(value) {
            field = value
            seekTime = 0
            updateShouldDecodeAndPlay()
        }

    private var appIsInForeground: Boolean = true
        set(value) {
            field = value
            updateShouldDecodeAndPlay()
        }

    /**
     * Fair lock that play holds while reading decoderThread.value, so concurrent play calls take
     * turns at creating the thread.
     */
    private val startLock = ReentrantLock(true)
    private var doDecodeAndPlay = AtomicSleep(!isMuted && appIsInForeground && isPlaying)
    private var recentlyPlayedIndex: Long = -1
    private val lastPreviewTime = -1L

    /**
     * Every flag setter calls this; the result is true only when unmuted, in the foreground,
     * playing and with a source set.
     */
    private fun updateShouldDecodeAndPlay() {
        doDecodeAndPlay.set(!isMuted && appIsInForeground && isPlaying && audioSource != null )
    }

    /**
     * Returns the frame index where the next read should begin. If there is no source or
     * startIndex equals lastPlayedIndex, the cleared buffer is written as silence and the index
     * still advances by one buffer.
     */
    private fun playAudioAt(audioTrack: AudioTrack, startIndex: Long = Long.MAX_VALUE): Long {
        return try {
            val sourceSampleBuffer = sourceSampleBuffer
            FastArrayOp.clear(sourceSampleBuffer)

            // The buffer holds interleaved stereo shorts, so size / 2 is the frame count; for
            // example, 7072 shorts advance the index by 3536 frames.
            var readUntil = startIndex + (sourceSampleBuffer.size) / 2
            val source = audioSource
            if (source != null && lastPlayedIndex != startIndex) {
                readUntil = source.readData(sourceSampleBuffer, startIndex, SAMPLE_RATE, CHANNEL_COUNT)
                lastPlayedIndex = startIndex
            }
            // In stream mode this write blocks until the track takes the data, which paces the
            // loop to playback speed.
            audioTrack.write(sourceSampleBuffer, 0, sourceSampleBuffer.size);

            readUntil
        } catch (e: Exception) {
            // On failure the start index is returned, so the next pass retries the same position.
            e.printStackTrace()
            startIndex
        }
    }

    /**
     * Body of the decoder thread: it owns the AudioTrack for the whole loop and flushes and
     * releases it once the controller is no longer alive.
     */
    private val audioDecoderRunnable: (TerminableLoop) -> Unit = { controller ->
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)

        val audioTrack = AudioTrack(AudioManager.STREAM_MUSIC,
                SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSize, AudioTrack.MODE_STREAM)

        loop@ while (controller.isAlive) {
            // The flags are read again on every pass; while any of them blocks playback, nothing
            // is written and the loop only waits on the pause lock.
            if (appIsInForeground && !isMuted && isPlaying && !videoPlayState.videoNotReady) {
                var playIndex = currentIndex
                val playTime = PCMAudioData.sampleIndexToNanoTime(playIndex, SAMPLE_RATE)

                if (usePreviewTime) {
                    val previewPlayTimeInNano = videoPlayState.previewPlayTimeInNano
                    // lastPreviewTime is always -1, so an unset preview time keeps playback on
                    // lastPlayedIndex. Drift of more than one buffer duration either way jumps to
                    // the preview index, and inside that window audio runs on its own index.
                    if (previewPlayTimeInNano == lastPreviewTime) {
                        playIndex = lastPlayedIndex
                    } else if (playTime < previewPlayTimeInNano - bufferTime || playTime > previewPlayTimeInNano + bufferTime) {
                        playIndex = PCMAudioData.nanoTimeToSampleIndex(videoPlayState.previewPlayTimeInNano, SAMPLE_RATE)
                        Log.i("audio-play", "Correct time shifted index ${PCMAudioData.nanoTimeToSampleIndex(videoPlayState.previewPlayTimeInNano, SAMPLE_RATE)} ${currentIndex}")
                    }
                } else {
                    // A pending seek overrides the running index once and is reset to -1 so that
                    // it is not applied again.
                    if(seekTime >= 0) {
                        playIndex = PCMAudioData.nanoTimeToSampleIndex(seekTime, SAMPLE_RATE)
                        seekTime = -1
                    }
                }

                if (audioTrack.playState != AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack.play()
                }

                if (recentlyPlayedIndex != playIndex) {
                    val readUntil = playAudioAt(audioTrack, playIndex)

                    currentIndex = readUntil
                }
            }

            // While the controller has sleep enacted, each wait lasts at most one second, so flag
            // changes are picked up within that time even without a notify.
            val pauseLock = controller.pauseLock
            synchronized(pauseLock) {
                if (controller.isAlive) {
                    if (controller.sleepEnacted) {
                        try {
                            (pauseLock as java.lang.Object).wait(1000)
                        } catch (e: InterruptedException) {
                        }

                    }
                }
            }
        }

        audioTrack.flush()
        audioTrack.release()
    }

    /**
     * Created on the first read of value; destroying it sets doDecodeAndPlay to true and then asks
     * the thread to terminate asynchronously.
     */
    private var decoderThread: SingletonReference<out TerminableThread> = SingletonReference(onDoDestroy = {
        doDecodeAndPlay.set(true)
        it.terminateAsync()
    }) {
        TerminableThread("AudioSourceMixPlayer decoder", audioDecoderRunnable).apply { start() }
    }

    /**
     * getMinBufferSize returns a size in bytes, so half as many 16-bit shorts fill exactly one
     * minimum buffer.
     */
    private val sourceSampleBuffer = ShortArray(bufferSize / 2)
    /**
     * Start index of the last source read; asking again for the same start writes silence instead
     * of reading the same data twice.
     */
    private var lastPlayedIndex: Long = -1

    init {
        // Registration lets the OnEvent methods below receive editor and trim events; finalize
        // removes it.
        stateHandler.registerSettingsEventListener(this)
    }

    /**
     * Forwards bind call
     */
    override fun bindStateHandler(stateHandler: StateHandler) {
        super.bindStateHandler(stateHandler)
    }

    /**
     * Unregisters this player from the state handler events.
     */
    fun finalize() {
        stateHandler.unregisterSettingsEventListener(this)
    }

    @OnEvent("EditorShowState.PAUSE", doInitCall = false)
    fun onAppPause() {
        appIsInForeground = false
    }

    @OnEvent("EditorShowState.RESUME", doInitCall = false)
    fun onAppResume() {
        appIsInForeground = true
    }

    @OnEvent("EditorShowState.SHUTDOWN", doInitCall = false)
    fun onAppStop() {
        stop()
    }

    @OnEvent("TrimSettings.MUTE_STATE", doInitCall = false)
    fun onMuteChange() {
        // Players built without listenToGlobalMuteState ignore the global mute.
        if (listenToGlobalMuteState) {
            isMuted = trimSettings.isMuted
        }
    }

    /**
     * Only clears the flags; the decoder thread keeps running and idles.
     */
    fun pause() {
        isStopped = false
        isPlaying = false
    }

    /**
     * The flag is set before the thread is touched, so the first pass already sees playback
     * enabled.
     */
    fun play() {
        isStopped = false
        isPlaying = true
        startLock.withLock {
            decoderThread.value
        }
    }

    fun release() {
        // Removes the event registration first, then stops the thread and releases the source.
        finalize()
        stop()
    }

    fun stop() {
        // Queues a rewind so the next play outside preview mode starts at time zero.
        seekTime = 0
        isPlaying = false
        isStopped = true
        decoderThread.forceDestroy()
        audioSource?.release()
    }

    companion object {
        const val SAMPLE_RATE = 44100
        const val CHANNEL_COUNT = 2
        private val bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE,
                CHANNEL_COUNT,
                AudioFormat.ENCODING_PCM_16BIT)
        /**
         * Duration in nanoseconds of one minimum buffer across both channels, used as the allowed
         * drift from the preview clock.
         */
        private val bufferTime = PCMAudioData.sampleIndexToNanoTime(bufferSize.toLong(), SAMPLE_RATE, CHANNEL_COUNT)
    }
}
