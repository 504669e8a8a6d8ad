/*
 * Encodes the mixed audio of a composition: PCM samples read from AudioCompositionPCMData are
 * copied into the codec's input buffers, and the compressed output is written to a
 * NativeMediaMuxer track. Two worker threads split the work. The decoder thread feeds input until
 * the presentation time reaches the limit set through decodeSource, then sleeps until the limit is
 * raised. The encoder thread drains output into the muxer until the end-of-stream buffer comes
 * out. start must run first; signalEndOfInputStream stops feeding, and stop ends draining and
 * releases the codec and PCM source.
 */
package ly.img.android.pesdk.backend.encoder.video

import android.media.AudioFormat
import android.media.MediaCodec
import android.media.MediaFormat
import android.util.Log
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.JvmField
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.media.InputBufferCompat
import ly.img.android.pesdk.backend.decoder.media.OutputBufferCompat
import ly.img.android.pesdk.backend.decoder.sound.AudioCompositionPCMData
import ly.img.android.pesdk.backend.encoder.AudioCodec
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.kotlin_extension.get
import ly.img.android.pesdk.utils.ConditionalCache
import ly.img.android.pesdk.utils.FastArrayOp
import ly.img.android.pesdk.utils.PCMAudioData
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.TerminableLoop
import ly.img.android.pesdk.utils.TerminableThread
import ly.img.android.pesdk.utils.convert

/**
 * Queued timestamps are relative to startAtNanosecond, so the first buffer gets presentation time
 * 0; input that reaches endAtNanosecond is flagged as end of stream.
 */
class CompositionAudioEncoder(
  private val stateHandler: StateHandler,
  private val muxer: NativeMediaMuxer,
  private val codec: AudioCodec,
  private val startAtNanosecond: Long = 0,
  private val endAtNanosecond: Long = Long.MAX_VALUE
) : CodecEncoder {
  companion object {
    /**
     * A zero timeout makes dequeueOutputBuffer return at once, so the drain loop polls; input
     * dequeueing adds 500_000 µs to this.
     */
    private const val TIMEOUT_IN_MICROSECONDS = 0L

    /**
     * The default sample rate to use if the [MediaFormat.KEY_SAMPLE_RATE] is missing within
     * the [MediaFormat]
     */
    @JvmField
    var DEFAULT_SAMPLE_RATE: Int = 44100

    /**
     * The default channel count to use if the [MediaFormat.KEY_CHANNEL_COUNT] is missing within
     * the [MediaFormat]
     */
    @JvmField
    var DEFAULT_CHANNEL_COUNT: Int = 2

    /**
     * The default channel mask to use if the [MediaFormat.KEY_CHANNEL_MASK] is missing within
     * the [MediaFormat]
     */
    @JvmField
    var DEFAULT_CHANNEL_MASK: Int = AudioFormat.CHANNEL_OUT_STEREO
  }

  private var mediaFormat: MediaFormat = codec.format
  private var trackIndex = -1
  private var bufferInfo = MediaCodec.BufferInfo()

  /**
   * Format values fall back to the companion defaults when the codec format lacks the key.
   */
  private var sampleRate: Int = mediaFormat.get(MediaFormat.KEY_SAMPLE_RATE, DEFAULT_SAMPLE_RATE)
  private var channelCount: Int = mediaFormat.get(MediaFormat.KEY_CHANNEL_COUNT, DEFAULT_CHANNEL_COUNT)
  private val channelMask: Int = mediaFormat.get(MediaFormat.KEY_CHANNEL_MASK, DEFAULT_CHANNEL_MASK)

  /**
   * Holds the short array that is filled for each input buffer, reused while the buffer capacity
   * stays the same.
   */
  private var sampleBuffer = ConditionalCache<ShortArray>()
  private var encoderOutputBuffers = OutputBufferCompat(codec)
  private val encoderInputBuffers by lazy { InputBufferCompat(codec) }

  private var encodedPresentationTimeInNanoseconds: Long = -1L
  /**
   * Sample index the next read starts from; readData returns the advanced index.
   */
  private var globalIndex = PCMAudioData.nanoTimeToSampleIndex(startAtNanosecond, sampleRate)

  /**
   * Upper presentation time the decoder thread feeds up to; written under audioDecoderSleepLock by
   * decodeSource.
   */
  internal var maxPresentationTimeInNanoseconds = 0L

  @Volatile
  internal var audioDecoderAskToStop = false

  @Volatile
  internal var audioEncoderDone = false
  /**
   * Guards the check-then-sleep in the decoder loop against a concurrent decodeSource or
   * signalEndOfInputStream.
   */
  internal val audioDecoderSleepLock = ReentrantLock()

  /**
   * Set by stop; the drain loop ends at the next empty poll once it is true.
   */
  private var encoderAskToStop: Boolean = false

  private val decodeThread = SingletonReference {
    TerminableThread("Decoder " + System.nanoTime()) { loop ->
      while (loop.isAlive && !audioEncoderDone) {
        // The second attempt under the lock rechecks after any limit change, so an update from
        // decodeSource is not lost before the thread sleeps. Each attempt may queue one more
        // buffer before comparing, so input can run slightly past the limit.
        if (!decodeSourceFrame(maxPresentationTimeInNanoseconds, false)) {
          audioDecoderSleepLock.withLock {
            if (!decodeSourceFrame(maxPresentationTimeInNanoseconds, false)) {
              if (audioDecoderAskToStop) {
                audioEncoderDone = true
              } else {
                loop.notifySleep()
              }
            }
          }
        }
      }
    }
  }
  private val pcmData = AudioCompositionPCMData(stateHandler, false)

  private val encodeThread = SingletonReference {
    TerminableThread("Encoder " + System.nanoTime()) { loop ->
      drainEncoder(loop)
    }
  }

  /**
   * Registers with the muxer while the fields declared below are still uninitialised.
   */
  init {
    muxer.addEncoder(this)
  }

  /**
   * Start time of the next buffer to queue; advanced to the end of each queued buffer.
   */
  private var currentGlobalPresentationTimeNanoseconds = startAtNanosecond
  private var endOfStreamIsSent = false
  private var endOfStreamIsFlushed = false

  /**
   * Queues at most one buffer of PCM data, then returns whether the queued time is still below
   * maxTime. Exceptions are printed and treated like an empty attempt. It returns false once the
   * output end of stream was drained.
   */
  internal fun decodeSourceFrame(maxTime: Long = Long.MAX_VALUE, sendEndOfStream: Boolean = false): Boolean {
    if (endOfStreamIsFlushed) return false

    try {
      // Waits up to 500 ms for a free input buffer; a negative index skips queuing but still runs
      // the time check.
      codec.dequeueInputBuffer(TIMEOUT_IN_MICROSECONDS + 500_000L).let { inputBufferIndex ->
        if (inputBufferIndex >= 0) {
          encoderInputBuffers.get(inputBufferIndex)?.run {

            val encoderBuffer = order(AudioSource.PCM_BYTE_ORDER)?.asShortBuffer()
            if (encoderBuffer != null) {
              encoderBuffer.clear()

              // Capacity is in shorts, so a 8192-byte buffer gives 4096 samples per read.
              val audioFrameSize = encoderBuffer.capacity()

              // Reuse the same buffer if possible. This may cause problems (glitches on the audio) if the buffer is
              // freed before the encoder could read it.
              val cacheBinding = sampleBuffer._bound
              // The cached array is reused only when its size equals this capacity. It is zeroed
              // first, so nothing from the previous buffer stays where readData writes nothing.
              cacheBinding.reuseCache = sampleBuffer.cache.let { it != null && it.size == audioFrameSize }
              if (cacheBinding.reuseCache) {
                cacheBinding.parent.cache?.let { FastArrayOp.clear(it) }
              }
              val parentCache = cacheBinding.parent
              var cachedData = parentCache.cache
              // Otherwise the old array goes to finalize and a new zero-filled one of the right
              // size replaces it.
              if (cachedData == null || !cacheBinding.reuseCache) {
                if (cachedData != null) {
                  parentCache.finalize(cachedData)
                }
                cachedData = ShortArray(audioFrameSize)
                cacheBinding.parent.cache = cachedData
              }
              val data: ShortArray = cachedData

              globalIndex = pcmData.readData(data, globalIndex, sampleRate, channelCount)
              encoderBuffer.put(data).position(0)
              val currentSampleTime = PCMAudioData.sampleIndexToNanoTime(globalIndex, sampleRate)
              // End of stream is flagged once the time after this read reaches endAtNanosecond.
              val flags = if (currentSampleTime >= endAtNanosecond) {
                MediaCodec.BUFFER_FLAG_END_OF_STREAM
              } else {
                0
              }
              // The timestamp is the buffer's start time. With startAtNanosecond 2_000_000_000 and
              // a current time of 2_010_000_000 ns, it is 10_000 µs.
              codec.queueInputBuffer(
                inputBufferIndex,
                0,
                data.size * Short.SIZE_BYTES,
                convert(currentGlobalPresentationTimeNanoseconds - startAtNanosecond, TimeUnit.NANOSECONDS, TimeUnit.MICROSECONDS),
                flags
              )
              currentGlobalPresentationTimeNanoseconds = currentSampleTime
              return@run
            }
          }
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    // Only when sendEndOfStream is true and the limit is reached does this signal end of input.
    val hasTimeLeft = currentGlobalPresentationTimeNanoseconds < maxTime
    if (sendEndOfStream && !hasTimeLeft) {
      endOfStreamIsSent = true
      codec.signalEndOfInputStream()
    }

    return hasTimeLeft
  }

  internal fun drainEncoder(loop: TerminableLoop) {
    while (loop.isAlive && !endOfStreamIsFlushed) {
      // Once the track is added, output waits for the muxer to start. Before the format change,
      // trackIndex is -1, so dequeuing goes on.
      if (!muxer.muxerStarted && trackIndex != -1) {
        Thread.sleep(1)
        continue
      }
      val encoderStatus = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_IN_MICROSECONDS)

      when {
        encoderStatus >= 0 -> {
          // A missing buffer throws. The timestamp below rounds up, so 1500 µs becomes 1_500_999
          // ns.
          val encoderBuffer = encoderOutputBuffers[encoderStatus]
          encoderBuffer
            ?: throw RuntimeException("EncoderOutputBuffer $encoderStatus was null.")
          // microseconds to nanoseconds, moved almost up to the next microsecond
          encodedPresentationTimeInNanoseconds = bufferInfo.presentationTimeUs * 1000L + 999L

          // Codec config data and empty buffers are released without writing.
          if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0 || bufferInfo.size == 0) {
            // Ignore
          } else {
            encoderBuffer.position(bufferInfo.offset)
            encoderBuffer.limit(bufferInfo.offset + bufferInfo.size)

            muxer.writeSampleData(trackIndex, encoderBuffer, bufferInfo)
          }

          codec.releaseOutputBuffer(encoderStatus, false)
          // The end-of-stream output buffer ends the drain loop.
          if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            endOfStreamIsFlushed = true
          }
        }
        // An empty poll ends the loop only after stop asked for it.
        encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER -> {
          // no output available yet
          if (encoderAskToStop) {
            loop.isAlive = false
          }
        }
        encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
          // ignore this status
        }
        // The muxer track is created from the codec's actual output format.
        encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
          // register the track with the now known output format
          trackIndex = muxer.addTrack(codec.native.outputFormat)
        }
        else -> Log.w("Encoder", "unexpected result from audioEncoder.dequeueOutputBuffer: $encoderStatus")
      }
    }
  }

  /**
   * The codec is stopped before it is released, then the PCM source is freed.
   */
  private fun release() {
    codec.stop()
    codec.release()
    pcmData.release()
  }

  /**
   * Raises the feeding limit and wakes the decoder thread if it exists.
   */
  fun decodeSource(maxPresentationTimeInNanoseconds: Long) {
    audioDecoderSleepLock.withLock {
      this.maxPresentationTimeInNanoseconds = maxPresentationTimeInNanoseconds
      decodeThread.ifExists?.awakeIfSleeping()
    }
  }

  /**
   * The stop flag is set under the lock so the sleeping check sees it. The decoder thread is then
   * terminated, and end of input is signalled only if it was not sent or drained already.
   */
  fun signalEndOfInputStream() {
    audioDecoderSleepLock.withLock {
      audioDecoderAskToStop = true
    }
    decodeThread.destroy { it.terminateSync(false) }
    if (!endOfStreamIsFlushed && !endOfStreamIsSent) {
      try {
        codec.signalEndOfInputStream()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  /**
   * The codec starts before either thread so both can dequeue buffers.
   */
  fun start() {
    codec.start()
    decodeThread.value.start()
    encodeThread.value.start()
  }

  /**
   * Only acts if the encoder thread was created; resources are released after it terminates.
   */
  fun stop() {
    if (encodeThread.exists()) {
      encoderAskToStop = true
      encodeThread.destroy {
        it.terminateSync(false)
        release()
      }
    }
  }
}
