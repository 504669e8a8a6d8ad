/*
 * Decodes one audio track of an AudioSource into 16-bit PCM with MediaCodec, fed sample by sample
 * from a MediaExtractor; pullNextSampleData reads compressed samples from the extractor without
 * decoding. Each pullNextRawData call queues extractor chunks until one is taken or input ends,
 * then drains one output buffer. drainOutput rewrites that buffer's timestamp from a running
 * sample counter, filters it by an optional time window and hands it to the callback as bytes or
 * shorts. The codec comes from a SingletonReference built with initDecoder as its factory. seekTo
 * resets the counter and flushes the codec, and release must be called to free both native
 * objects.
 */
package ly.img.android.pesdk.backend.decoder.audio

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Build
import android.util.Log
import androidx.annotation.WorkerThread
import androidx.annotation.Keep
import androidx.annotation.AnyThread
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.BufferInfo
import ly.img.android.pesdk.backend.decoder.DecoderSupportStatus
import ly.img.android.pesdk.backend.decoder.MediaDecoder
import ly.img.android.pesdk.backend.model.chunk.Releasable
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.PCMAudioData
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.convert

/**
 * Construction throws InvalidAudioSource when the source yields no extractor or no format info, so
 * a built instance always has both.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
@Keep
open class NativeAudioDecoder @Throws(InvalidAudioSource::class) constructor(var source: AudioSource) : MediaDecoder, Releasable {

    /**
     * The destroy callback wraps stop and release in separate try blocks, so a failing stop still
     * lets release run.
     */
    private val decoderReference: SingletonReference<MediaCodec>
    /**
     * Becomes false once the end-of-stream chunk is queued; pullNextRawData then returns false at
     * once until seekTo or initDecoder sets it back to true.
     */
    private var inputAvailable: Boolean = true
    private var isReleased = false

    private val extractor: MediaExtractor

    /**
     * Starts from the container's format info and is replaced by the decoder's real output format
     * on INFO_OUTPUT_FORMAT_CHANGED, which keeps the track index.
     */
    private var currentFormat: AudioSource.FormatInfo
    val format: AudioSource.FormatInfo
        get() = currentFormat

    val bufferSize: Int
        get() = currentFormat.bufferSize

    /**
     * Set once the decoder has reported its output format; seekTo and streamingFormat pump the
     * decoder until this is true.
     */
    @Volatile
    var streamFormatAvailable = false

    private var bufferInfo: MediaCodec.BufferInfo = MediaCodec.BufferInfo()

    /**
     * Index of the next PCM frame to be emitted; -1 means the next output buffer must recalibrate
     * the counter from its own timestamp.
     */
    var samplesCount: Long = -1L

    /**
     * Remembers the frame index seen at each decoder timestamp, so that after a seek that lands on
     * a known timestamp the counter resumes exactly instead of from a rounded time.
     */
    var timeToSampleMap: MutableMap<Long, Long> = mutableMapOf()

    var supportStatus: DecoderSupportStatus

    class InvalidAudioSource : IllegalAccessException("Not a valid audio source")

    init {
        extractor = source.createMediaExtractor() ?: throw InvalidAudioSource()
        currentFormat = source.fetchFormatInfo() ?: throw InvalidAudioSource()

        decoderReference = SingletonReference<MediaCodec>(null, { mediaCodec ->
            try {
                mediaCodec.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                mediaCodec.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, this::initDecoder)
        /**
         * Only CONTAINER_UNSUPPORTED is decided here; getDecoder and pullNextRawData move the
         * status on later.
         */
        supportStatus = if (!this.source.isValidMediaFile()) DecoderSupportStatus.CONTAINER_UNSUPPORTED else DecoderSupportStatus.UNKNOWN
    }

    /**
     * Sized from the current format, so after an output format change the size follows the
     * decoder's format.
     */
    override fun createSampleBuffer(): ByteBuffer {
        return ByteBuffer.allocate(currentFormat.bufferSize)
    }

    @Throws(IOException::class)
    override fun pullNextRawData(onFrameReached: (BufferInfo, ByteArray) -> Unit): Boolean {
        // drainBytes is true, so the data is always a ByteArray and the cast holds.
        return pullNextRawData(
                drainBytes = true
        ) { bufferInfo, data ->
            onFrameReached(bufferInfo, data as ByteArray)
        }
    }

    /**
     * Returns false if input had already ended before the call or if the drained buffer carried
     * end of stream; skipped buffers and info events still return true. A first bound below 0 or a
     * last bound of 0 or less turns that bound off.
     */
    @Throws(IOException::class)
    fun pullNextRawData(
            firstFrameAfterMicroseconds: Long = -1,
            lastFrameBeforeMicroseconds: Long = -1,
            buffer: Any? = null, drainBytes: Boolean,
            onFrameReached: (BufferInfo, Any) -> Unit
    ): Boolean {
        val decoder = decoderReference.value

        if (!inputAvailable) {
            return false
        }

        var result: Int

        try {
            do {
                // INPUT_EVENT and INPUT_TIMEOUT both loop again, so the loop ends only when a
                // chunk is queued or end of stream is sent.
                do {
                    result = queueInput(decoder)
                    if (result == INPUT_TIMEOUT) {
                        Log.e("Audio", "inputTimeOut ... ${source.fetchMetadata().title}")
                    }
                    inputAvailable = result != INPUT_END
                } while (result != INPUT_END && result != INPUT_TAKEN)

                // Only an output timeout repeats the whole cycle; a skipped buffer or format event
                // returns to the caller.
                result = drainOutput(
                        decoder = decoder,
                        drainBytes = drainBytes,
                        firstFrameAfterMicroseconds = firstFrameAfterMicroseconds,
                        lastFrameBeforeMicroseconds = lastFrameBeforeMicroseconds,
                        onFrameReached = onFrameReached,
                        buffer = buffer)
            } while (result == OUTPUT_TIMEOUT)

        } catch (e: Exception) {
            // A crash after decoding has once worked counts as DECODING_CRASHED; any other failure
            // marks decoding unsupported. The exception is still rethrown.
            supportStatus = if (supportStatus == DecoderSupportStatus.DECODING_SUPPORTED || supportStatus == DecoderSupportStatus.DECODING_CRASHED)
                DecoderSupportStatus.DECODING_CRASHED else DecoderSupportStatus.DECODING_UNSUPPORTED
            throw e
        }

        return result != OUTPUT_END
    }

    @Throws(IOException::class)
    fun pullNextShortData(
            firstFrameAfterMicroseconds: Long = -1,
            lastFrameBeforeMicroseconds: Long = -1,
            buffer: ShortArray? = null,
            onFrameReached: (BufferInfo, ShortArray) -> Unit
    ): Boolean {
        // drainBytes is false, so drainOutput always delivers a ShortArray.
        return pullNextRawData(firstFrameAfterMicroseconds, lastFrameBeforeMicroseconds, buffer, false) { bufferInfo, data ->
            onFrameReached(bufferInfo, data as ShortArray)
        }
    }

    private fun drainOutput(
            firstFrameAfterMicroseconds: Long = -1,
            lastFrameBeforeMicroseconds: Long = -1,
            decoder: MediaCodec,
            buffer: Any?,
            drainBytes: Boolean = false,
            onFrameReached: (BufferInfo, Any) -> Unit
    ): Int {
        val bufferInfo = MediaCodec.BufferInfo()
        // The timeout is in microseconds, so 10000 waits at most 10 ms.
        val status = decoder.dequeueOutputBuffer(bufferInfo, DECODER_TIMEOUT)

        when (status) {
            MediaCodec.INFO_TRY_AGAIN_LATER -> {
                Log.d(this::class.java.simpleName, "dequeueOutputBuffer timed out! ${source.fetchMetadata().title}")
                return OUTPUT_TIMEOUT
            }
            MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                streamFormatAvailable = true
                currentFormat = AudioSource.parseFormatInfo(decoder.outputFormat, currentFormat.trackIndex)
                return OUTPUT_EVENT
            }
            MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
                Log.d(this::class.java.simpleName, "INFO_OUTPUT_BUFFERS_CHANGED")
                return OUTPUT_EVENT
            }
            else -> {
                // Any other negative value is an info code without own handling
                if (status < 0) {
                    return OUTPUT_EVENT
                }
            }
        }

        // Example: after a seek, a buffer at 500000 µs with no map entry at 44100 Hz gives 500000
        // * 44100 / 1000000 = 22050.
        if (samplesCount < 0) {
            val sample = timeToSampleMap[bufferInfo.presentationTimeUs]
            if (sample != null) {
                samplesCount = sample
            } else {
                samplesCount = bufferInfo.presentationTimeUs * currentFormat.sampleRate / 1000000L
            }
            Log.i("AudioShift", "Correction after Seek")
        } else {
            timeToSampleMap[bufferInfo.presentationTimeUs] = samplesCount
        }

        // The counter, not the decoder, sets the timestamp, so output times stay gapless even when
        // codec timestamps drift.
        val expectedPresentationTimeUs = PCMAudioData.sampleIndexToNanoTime(
                samplesCount, currentFormat.sampleRate).convert(TimeUnit.NANOSECONDS, TimeUnit.MICROSECONDS)

        val firstSampleIndex = samplesCount
        // Two bytes per 16-bit sample divided by channels gives frames: 4096 bytes of stereo
        // advance the counter by 1024. The counter advances before filtering, so skipped buffers
        // still count.
        samplesCount += (bufferInfo.size / 2) / currentFormat.channelCount

        if (expectedPresentationTimeUs != bufferInfo.presentationTimeUs) {
            bufferInfo.presentationTimeUs = expectedPresentationTimeUs
        }

        val isLowerThenFirst = firstFrameAfterMicroseconds >= 0 && bufferInfo.presentationTimeUs < firstFrameAfterMicroseconds
        val isHigherThenLast = lastFrameBeforeMicroseconds > 0L && bufferInfo.presentationTimeUs > lastFrameBeforeMicroseconds

        // Empty or out-of-window buffers are returned unread; an end-of-stream flag still yields
        // OUTPUT_END.
        if (bufferInfo.size == 0 || isLowerThenFirst || isHigherThenLast) {
            decoder.releaseOutputBuffer(status, false)

            return if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM == 0) OUTPUT_SKIPPED else OUTPUT_END
        }

        var pcmData: Any? = null
        val outputBuffer: ByteBuffer? = decoder.getOutputBuffer(status)

        // The read starts at the buffer's offset so the bytes copied match bufferInfo.size.
        if (outputBuffer != null) {
            (outputBuffer as Buffer).position(bufferInfo.offset)

            if (drainBytes) {
                when (buffer) {
                    is ByteArray -> if (buffer.size == bufferInfo.size) {
                        pcmData = buffer
                    }
                }
                pcmData = pcmData
                        ?: ByteArray(bufferInfo.size)
                outputBuffer.get(pcmData as ByteArray)
            } else {
                when (buffer) {
                    is ShortArray -> if (buffer.size == bufferInfo.size / 2) {
                        pcmData = buffer
                    }
                }

                pcmData = pcmData
                        ?: ShortArray(bufferInfo.size / 2)

                // Byte order is set before asShortBuffer, which starts at the current position, so
                // the shorts decode in PCM_BYTE_ORDER.
                outputBuffer.order(AudioSource.PCM_BYTE_ORDER)
                        .asShortBuffer()
                        .get(pcmData as ShortArray)
            }

            (outputBuffer as Buffer).clear()
        }

        // Released only after copying, since the codec may reuse the buffer at once.
        decoder.releaseOutputBuffer(status, false)

        if (pcmData != null) {
            onFrameReached(
                    AudioBufferInfo(
                            bufferInfo,
                            firstSampleIndex,
                            currentFormat.sampleRate,
                            currentFormat.channelCount
                    ), pcmData)
        }

        return if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM == 0) OUTPUT_FETCHED else OUTPUT_END
    }

    /**
     * Snapshot handed to callbacks, adding the inclusive frame range and the format the buffer was
     * decoded with.
     */
    class AudioBufferInfo(
            info: MediaCodec.BufferInfo,
            firstSampleIndex: Long,
            sampleRate: Int,
            channelCount: Int
    ) : BufferInfo {
        override var size: Int = -1
        override var flags: Int = 0
        override var offset: Int = -1
        override var presentationTimeUs: Long = -1
        var firstSampleIndex: Long = 0
        var lastSampleIndex: Long = -1
        var sampleRate: Int
        var channelCount: Int

        init {
            set(
                    info.offset, info.size, info.presentationTimeUs,
                    info.flags, firstSampleIndex,
                    newSampleRate = sampleRate,
                    newChannelCount = channelCount
            )
            this.sampleRate = sampleRate
            this.channelCount = channelCount
        }

        fun set(
                newOffset: Int,
                newSize: Int,
                newTimeUs: Long,
                newFlags: Int,
                newFirstSampleIndex: Long,
                newSampleRate: Int = sampleRate,
                newChannelCount: Int = channelCount
        ) {
            size = newSize
            flags = newFlags
            offset = newOffset
            presentationTimeUs = newTimeUs
            firstSampleIndex = newFirstSampleIndex
            // Inclusive last frame: first 1000 with 4096 bytes of stereo gives 1000 + 1024 - 1 =
            // 2023; a size of 0 gives first - 1. It uses newChannelCount, since channelCount is
            // assigned below.
            lastSampleIndex = newFirstSampleIndex + (size / 2) / newChannelCount - 1

            channelCount = newChannelCount
            sampleRate = newSampleRate
        }
    }

    @Keep
    private fun getDecoder(): MediaCodec {
        try {
            val decoder = MediaCodec.createDecoderByType(currentFormat.mimeType)

            decoder.configure(currentFormat.native, null, null, 0)

            supportStatus = DecoderSupportStatus.CODEC_SUPPORTED
            return decoder
        } catch (e: Exception) {
            supportStatus = DecoderSupportStatus.CODEC_UNSUPPORTED
            throw e
        }
    }

    private fun initDecoder(): MediaCodec {
        // start runs before the codec is handed out, and input is reopened for a fresh codec.
        return getDecoder().also {
            it.start()
            inputAvailable = true
        }
    }

    private fun queueInput(decoder: MediaCodec): Int {
        // Returns INPUT_TAKEN or INPUT_END when a slot was free; otherwise INPUT_EVENT for
        // INFO_TRY_AGAIN_LATER and INPUT_TIMEOUT for other negative codes.
        val status = decoder.dequeueInputBuffer(DECODER_TIMEOUT)

        if (status >= 0) {
            val inputBuffer = decoder.getInputBuffer(status)

            // readSampleData returns a negative size when the track has no more samples; a null
            // input buffer queues an empty chunk.
            val chunkSize = inputBuffer?.let { extractor.readSampleData(it, 0) } ?: 0

            return if (chunkSize >= 0) {
                decoder.queueInputBuffer(status, 0, chunkSize, extractor.sampleTime, 0)
                extractor.advance()
                INPUT_TAKEN
            } else {
                // An empty chunk with the end-of-stream flag makes the codec emit its remaining
                // output and then an end-flagged buffer.
                decoder.queueInputBuffer(status, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                INPUT_END
            }
        } else if (status != MediaCodec.INFO_TRY_AGAIN_LATER) {
            return INPUT_TIMEOUT
        }

        return INPUT_EVENT
    }

    @Throws(IOException::class)
    fun seekTo(timeUs: Long, mode: Int = 0) {
        // Up to 30 pulls with a discarding callback, so the output format is known before the
        // stream position is changed.
        var attempts = 30

        while (!streamFormatAvailable && attempts-- > 0) {
            pullNextRawData {
                // dummy
                _, _ -> }
        }

        extractor.seekTo(timeUs, mode)
        // -1 forces drainOutput to recalibrate the frame counter from the first buffer after the
        // seek.
        samplesCount = -1

        try {
            // Flushes only a codec that already exists, dropping buffers decoded before the seek.
            decoderReference.ifExists?.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        inputAvailable = true
    }

    override fun streamingFormat(): MediaFormat {
        if (!streamFormatAvailable) {
            var attempts = 30

            while (!streamFormatAvailable && attempts-- > 0) {
                pullNextRawData {
                    // dummy
                    _, _ -> }
            }

            // Pumping consumed data, so the stream rewinds to 0 before the format is returned.
            seekTo(0, 0)
        }

        return currentFormat.native
    }

    @SuppressLint("WrongConstant")
    override fun pullNextSampleData(buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        // Bypasses the decoder. A negative size at the end of the track is stored as 0 and adds
        // the end-of-stream flag.
        val bufferSize = extractor.readSampleData(buffer, 0)
        info.size = bufferSize.butMin(0)
        val extractorSampleFlags = extractor.sampleFlags
        info.flags = extractorSampleFlags
        if (bufferSize < 0) {
            info.flags = info.flags or MediaCodec.BUFFER_FLAG_END_OF_STREAM
        }
        info.presentationTimeUs = extractor.sampleTime
        info.offset = 0
        extractor.advance()
    }

    @WorkerThread
    @AnyThread
    fun finalize() {
        // Only logs; native resources are freed only by release.
        if (!isReleased) {
            Log.e(this::class.java.simpleName, "Leak of resource. You need to call release()")
        }
    }

    @Keep
    override fun release() {
        // The flag makes repeated calls do nothing.
        if (!isReleased) {
            isReleased = true
            decoderReference.forceDestroy()
            extractor.release()
        }
    }

    enum class SOURCE_TYPE {
        RESOURCE, ASSET, URI, NONE
    }

    companion object {

        /**
         * In microseconds for the dequeue calls.
         */
        val DECODER_TIMEOUT = 10000L

        /**
         * Status codes returned by queueInput and tested by pullNextRawData.
         */
        const val INPUT_END = 0
        const val INPUT_TAKEN = 1
        const val INPUT_EVENT = 2
        const val INPUT_TIMEOUT = 3
        const val INPUT_ERROR = 4

        /**
         * Status codes returned by drainOutput; pullNextRawData returns false only for OUTPUT_END.
         */
        const val OUTPUT_END = 1
        const val OUTPUT_FETCHED = 2
        const val OUTPUT_SKIPPED = 3
        const val OUTPUT_EVENT = 4
        const val OUTPUT_TIMEOUT = 5
    }
}
