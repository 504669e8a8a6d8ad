// Stand-in for the editor's video encoder of a composition (a codec is not rebuilt): takes the frames the saver
// renders and writes them as the video track of the output file through the NativeMediaMuxer stand-in; the
// composition's sound goes through the in-tree CompositionAudioEncoder over Android's MediaCodec.
package ly.img.android.pesdk.backend.encoder.video

import android.media.MediaCodec
import android.media.MediaFormat
import android.net.Uri
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.encoder.AudioCodec
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

class NativeCompositionVideoEncoder(
    stateHandler: StateHandler,
    outputUri: Uri,
    width: Int,
    height: Int,
    frameRate: Int,
    bitRate: Int,
    mimeType: String,
    private val startTimeInNanoseconds: Long = 0L,
    private val endTimeInNanoseconds: Long = Long.MAX_VALUE,
    iFrameIntervalInSeconds: Int = 2,
    muted: Boolean = false,
    allowOrientationMatrixMetadata: Boolean = true
) : VideoEncoder {
    override val fastTrimMode: Boolean = false

    private val muxer = NativeMediaMuxer(outputUri)
    private val video = FrameTrackWriter(muxer, width, height, frameRate, bitRate, mimeType, iFrameIntervalInSeconds)
    private val audio: CompositionAudioEncoder? = if (!muted && stateHandler.getStateModel(VideoCompositionSettings::class.java)
            .videos.any { it.audioSource.hasAudio() }) {
        val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,
            CompositionAudioEncoder.DEFAULT_SAMPLE_RATE, CompositionAudioEncoder.DEFAULT_CHANNEL_COUNT).apply {
            setInteger(MediaFormat.KEY_BIT_RATE, 128_000)
        }
        val codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC).apply {
            configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        }
        CompositionAudioEncoder(stateHandler, muxer, AudioCodec(codec, format), startTimeInNanoseconds, endTimeInNanoseconds).also { it.start() }
    } else null

    override fun enable() {}

    override fun disable() {}

    /** The stand-in draws with no EGL surface, so a new GL context needs nothing. */
    fun onGlContextSwitch() {}

    /** Takes [texture] as the next frame; a frame that starts at or past the end time is left out. */
    override fun addFrame(texture: GlTexture) {
        if (startTimeInNanoseconds + video.frameTimeInUs(video.frameCount) * 1000L >= endTimeInNanoseconds) return
        video.addFrame(texture)
        audio?.decodeSource(startTimeInNanoseconds + video.frameTimeInUs(video.frameCount) * 1000L)
    }

    /** Renders frames, copies none. */
    override fun copyRemainingFramesFromSource(): Long = -1L

    override fun finalizeVideo() {
        audio?.signalEndOfInputStream()
        audio?.stop()
        video.flush()
        muxer.stop()
    }
}
