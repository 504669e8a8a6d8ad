/*
 * Supplies PCM samples for a whole video composition: each composition part's audio source is
 * decoded through its own cached PCMAudioData, and an optional overlay track is held in one
 * replaceable reference. Callers ask for samples by global sample index, and readData maps that
 * index onto each part's trimmed source range and onto the overlay's start offset. Below full
 * overlay level it mixes the parts with the scaled overlay; otherwise it writes the overlay alone.
 * getBufferFillRate combines fill rates from the same sources. Both methods hold the composition's
 * part-list read lock while walking the parts, and release frees every cached decoder.
 */
package ly.img.android.pesdk.backend.decoder.sound

import android.util.Log
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.encoder.MultiAudio
import ly.img.android.pesdk.backend.model.CompositionPart
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.ConditionalCache
import ly.img.android.pesdk.utils.IPCMAudioData
import ly.img.android.pesdk.utils.PCMAudioData
import ly.img.android.pesdk.utils.SingletonReference

open class AudioCompositionPCMData(
    override var stateHandler: StateHandler,
    autoPreBuffer: Boolean = false): IPCMAudioData, StateHandlerBindable {
  /**
   * State models are resolved from the state handler on first access and kept.
   */
  val videoCompositionSettings by lazy { stateHandler.getStateModel(VideoCompositionSettings::class.java) as VideoCompositionSettings }
  val audioOverlaySettings by lazy { stateHandler.getStateModel(AudioOverlaySettings::class.java) as AudioOverlaySettings }
  val trimSettings by lazy { stateHandler.getStateModel(TrimSettings::class.java) as TrimSettings }

  /**
   * These helpers turn a part's trim and global start times into sample indices at the requested
   * rate.
   */
  private fun CompositionPart.firstIndex(sampleRate: Int): Long =
      PCMAudioData.nanoTimeToSampleIndex(trimStartInNano, sampleRate)
  private fun CompositionPart.indexShiftOf(sampleRate: Int): Long =
      PCMAudioData.nanoTimeToSampleIndex(globalStartInNano, sampleRate)
  private fun CompositionPart.lastIndex(sampleRate: Int): Long =
      PCMAudioData.nanoTimeToSampleIndex(trimEndInNano, sampleRate)

  /**
   * One decoder per composition part, keyed by the part itself, guarded by a fair lock.
   */
  private val pcmCaches = HashMap<Any, PCMAudioData>()
  private val cachesLock = ReentrantLock(true)
  /**
   * The first lambda compares the held PCM source with the current overlay's source, the second
   * releases a PCM, and the third builds one from the overlay source or yields null when there is
   * no overlay.
   */
  private val audioOverlayPcm =
      SingletonReference<PCMAudioData>(
          { it?.source != audioOverlay?.audioSource },
          { it?.release() },
          { audioOverlay?.audioSource?.let { PCMAudioData(it, autoPreBuffer) } })
  private var mixBufferCache = ConditionalCache<ShortArray>()

  /**
   * Looks up or lazily creates the part's decoder under the lock, so concurrent callers share one
   * PCMAudioData per part.
   */
  private fun getPcm(part: CompositionPart): PCMAudioData {
    cachesLock.withLock {
      var pcmData = pcmCaches[part]
      if (pcmData == null) {
        Log.i("audio", "create PCM fetch this " + part.audioSource.fetchMetadata().title)
        pcmData = PCMAudioData(part.audioSource)
        pcmCaches[part] = pcmData
      }

      return pcmData
    }
  }

  @OnEvent("VideoCompositionSettings.VIDEO_REMOVED")
  fun clearUnusedPcmCache() {
    cachesLock.withLock {
      pcmCaches.values.forEach { it.release() }
      pcmCaches.clear()
    }
  }

  val audioOverlay: AudioTrackAsset? get() = audioOverlaySettings.audioOverlay

  override fun getBufferFillRate(
      startIndex: Long,
      minIndex: Long,
      destinationSampleRate: Int): Float {
    // Starts at 1 and is folded with each source's rate through butMax.
    var maxFillRate = 1f
    // The read lock keeps the part list stable during iteration; the finally block releases it
    // even if a decoder throws.
    videoCompositionSettings.acquirePartListReadLock()
    try {
      val compositionParts = videoCompositionSettings.videos

      val minIndexAtSampleRate = PCMAudioData.nanoTimeToSampleIndex(minIndex, destinationSampleRate)

      for (compositionPart in compositionParts) {

        // The next lines are to find the real fetch pointers to read out of the pcm cause
        // we always given the global index and not the local one resulting in the need
        // to know where to start in the source
        val sourceIndex = minIndexAtSampleRate - compositionPart.indexShiftOf(destinationSampleRate)
        val firstIndex = compositionPart.firstIndex(destinationSampleRate)

        // Parts whose trimmed end already lies before this position are skipped.
        if (sourceIndex < compositionPart.lastIndex(destinationSampleRate)) {
          maxFillRate = maxFillRate butMax getPcm(compositionPart).getBufferFillRate(
              startIndex, sourceIndex butMin firstIndex, destinationSampleRate
          )
        }
      }

      val overlayStartIndex = PCMAudioData.nanoTimeToSampleIndex(
          audioOverlaySettings.startInNanoseconds,
          destinationSampleRate
      )
      audioOverlayPcm.value?.let {
        maxFillRate = maxFillRate butMax it.getBufferFillRate(
            startIndex, (minIndexAtSampleRate - overlayStartIndex) butMin 0L, destinationSampleRate
        )
      }
    } finally {
      videoCompositionSettings.releasePartListReadLock()
    }
    return maxFillRate
  }

  override fun readData(
      buffer: ShortArray,
      startIndex: Long,
      destinationSampleRate: Int,
      destinationOutputChannelCount: Int): Long {
    // The overlay level selects the branch: below 1 means mixing, 1 or above means overlay only.
    val overlayLevel = audioOverlaySettings.audioLevel

    videoCompositionSettings.acquirePartListReadLock()
    try {
      val compositionParts = videoCompositionSettings.videos

      if (overlayLevel < 1f) {
        // Reuse the mix buffer only while its size matches the output buffer
        val currentCache = mixBufferCache.cache
        val boundCache = mixBufferCache._bound
        // Reuse is allowed only when a cached array exists and matches the output length.
        boundCache.reuseCache = currentCache != null && currentCache.size == buffer.size
        val parent = boundCache.parent
        var cachedBuffer = parent.cache
        if (cachedBuffer == null || !boundCache.reuseCache) {
          if (cachedBuffer != null) {
            // The stale array is handed to the cache's finalizer before it is replaced.
            parent.finalize.invoke(cachedBuffer)
          }
          cachedBuffer = ShortArray(buffer.size)
          boundCache.parent.cache = cachedBuffer
        }
        val tempBuffer = cachedBuffer as ShortArray

        // Load original composition audio
        for (compositionPart in compositionParts) {
          val firstIndex = compositionPart.firstIndex(destinationSampleRate)
          val lastIndex = compositionPart.lastIndex(destinationSampleRate)
          // Example: a shift of 44100, a first index of 22050 and a startIndex of 50000 give 50000
          // - 44100 + 22050 = 27950 in the source.
          val sourceIndex = startIndex - compositionPart.indexShiftOf(destinationSampleRate) + firstIndex

          // The bounds are inclusive, so a part contributes only while the source position lies
          // inside its trimmed range.
          if (sourceIndex in firstIndex..lastIndex) {
            getPcm(compositionPart).readData(
                tempBuffer, sourceIndex, destinationSampleRate, destinationOutputChannelCount
            )
            // The temporary buffer is reused for each part, so each read is mixed in before the
            // next part overwrites it.
            MultiAudio.mixSample(buffer, tempBuffer)
          }
        }

        // Overlay audio
        if (overlayLevel >= -1f) {
          audioOverlayPcm.value?.let {
            // The overlay's start offset is taken the same way as in the full-level branch.
            val shiftIndex = PCMAudioData.nanoTimeToSampleIndex(
                audioOverlaySettings.startInNanoseconds,
                destinationSampleRate
            )

            it.readData(
                tempBuffer,
                shiftIndex + startIndex,
                destinationSampleRate,
                destinationOutputChannelCount
            )
            // The overlay is mixed at overlayLevel, after all parts.
            MultiAudio.mixSample(buffer, tempBuffer, overlayLevel)
          }
        }
      } else {
        // In this branch the composition parts are never read; with no overlay, the buffer is left
        // as the caller passed it.
        audioOverlayPcm.value?.let {
          val shiftIndex = PCMAudioData.nanoTimeToSampleIndex(
              audioOverlaySettings.startInNanoseconds,
              destinationSampleRate
          )

          it.readData(
              buffer,
              shiftIndex + startIndex,
              destinationSampleRate,
              destinationOutputChannelCount
          )
        }
      }
    } finally {
      videoCompositionSettings.releasePartListReadLock()
    }

    // Returns the next frame index: buffer length divided by channel count. For example, 2048
    // shorts in stereo advance startIndex by 1024.
    return startIndex + (buffer.size / destinationOutputChannelCount)
  }

  /**
   * Frees the mix buffer, the overlay decoder and every part decoder; afterwards getPcm and the
   * overlay reference create fresh ones if used again.
   */
  override fun release() {
    mixBufferCache.release()
    audioOverlayPcm.forceDestroy()
    for ((_, pcmData) in pcmCaches) {
      pcmData.release()
    }
    pcmCaches.clear()
  }
}
