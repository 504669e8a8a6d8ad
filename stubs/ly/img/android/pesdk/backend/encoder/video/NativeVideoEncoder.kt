// Stand-in for the editor's video encoder of one video (a codec is not rebuilt): in fast trim mode it copies the
// source's encoded samples between the trim times into the output file through the NativeMediaMuxer stand-in,
// with Android's MediaExtractor; otherwise it writes the frames the saver renders, as the composition encoder does.
package ly.img.android.pesdk.backend.encoder.video

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import java.nio.ByteBuffer
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.decoder.VideoSource

class NativeVideoEncoder(
    videoSource: VideoSource,
    outputUri: Uri,
    rotation: Int,
    width: Int,
    height: Int,
    frameRate: Int,
    bitRate: Int,
    mimeType: String,
    private val startTimeInNanoseconds: Long = 0L,
    private val endTimeInNanoseconds: Long = Long.MAX_VALUE,
    iFrameIntervalInSeconds: Int = 2,
    override val fastTrimMode: Boolean = false,
    muted: Boolean = false,
    allowOrientationMatrixMetadata: Boolean = true
) : VideoEncoder {

    /** One track of the source, copied sample by sample. */
    private inner class TrackCopy(val extractor: MediaExtractor, val format: MediaFormat, maxSampleSize: Int) : CodecEncoder {
        init {
            muxer.addEncoder(this)
        }

        var track = -1
        val buffer: ByteBuffer = ByteBuffer.allocate(maxSampleSize)
        var done = false
    }

    private val muxer = NativeMediaMuxer(outputUri).also {
        if (allowOrientationMatrixMetadata) it.setOrientationHint(rotation)
    }
    private val tracks = ArrayList<TrackCopy>()
    private val frames: FrameTrackWriter?

    init {
        if (fastTrimMode) {
            val videoExtractor = videoSource.createMediaExtractor() ?: throw IllegalStateException("No video track to copy in $videoSource")
            val info = videoSource.fetchFormatInfo() ?: throw IllegalStateException("No video format in $videoSource")
            val extractors = arrayListOf(videoExtractor to info.trackIndex)
            if (!muted) {
                for (index in 0 until videoExtractor.trackCount) {
                    if (videoExtractor.getTrackFormat(index).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true) {
                        videoSource.createMediaExtractor()?.let { audioExtractor ->
                            audioExtractor.unselectTrack(info.trackIndex)
                            audioExtractor.selectTrack(index)
                            extractors.add(audioExtractor to index)
                        }
                        break
                    }
                }
            }
            val startInUs = startTimeInNanoseconds / 1000L
            for ((extractor, index) in extractors) {
                extractor.seekTo(startInUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                val format = extractor.getTrackFormat(index)
                val maxSize = if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else info.bufferSize
                tracks.add(TrackCopy(extractor, format, maxSize.coerceAtLeast(1024 * 1024)))
            }
            // The muxer starts with the last track, so every track is known to it before the first is added.
            tracks.forEach { it.track = muxer.addTrack(it.format) }
            frames = null
        } else {
            frames = FrameTrackWriter(muxer, width, height, frameRate, bitRate, mimeType, iFrameIntervalInSeconds)
        }
    }

    override fun enable() {}

    override fun disable() {}

    override fun addFrame(texture: GlTexture) {
        frames?.addFrame(texture)
    }

    override fun copyRemainingFramesFromSource(): Long {
        val startInUs = startTimeInNanoseconds / 1000L
        val endInUs = endTimeInNanoseconds / 1000L
        while (true) {
            // The track whose next sample comes first.
            val copy = tracks.filter { !it.done }.minByOrNull { it.extractor.sampleTime } ?: return -1L
            val time = copy.extractor.sampleTime
            val size = if (time < 0L || time > endInUs) -1 else copy.extractor.readSampleData(copy.buffer, 0)
            if (size < 0) {
                copy.done = true
                continue
            }
            val flags = if (copy.extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
            val info = MediaCodec.BufferInfo().apply { set(0, size, (time - startInUs).coerceAtLeast(0L), flags) }
            copy.buffer.position(0).limit(size)
            muxer.writeSampleData(copy.track, copy.buffer, info)
            copy.buffer.clear()
            copy.extractor.advance()
            return time * 1000L
        }
    }

    override fun finalizeVideo() {
        frames?.flush()
        tracks.forEach { it.extractor.release() }
        muxer.stop()
    }
}
