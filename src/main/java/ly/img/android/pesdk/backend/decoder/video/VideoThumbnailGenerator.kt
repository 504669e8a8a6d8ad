/*
 * Produces bitmap thumbnails of video frames on a dedicated handler thread using one shared GL
 * video capture. Callers enqueue FrameRequests into one TreeMap per video source, keyed by time,
 * and triggerProcessing posts message 0 so processRequests drains the queues. For each request,
 * GlVideoCapture sets the source, waits for the frame and copies a scaled frame into a bitmap
 * inside the GL context. The bitmap is stored in the request's result and handed to its callback.
 * Requests for the same source and time are chained through pairRequest so that one decode serves
 * all of them.
 */
package ly.img.android.pesdk.backend.decoder.video

import android.graphics.Bitmap
import android.graphics.Color
import android.opengl.GLES20
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import java.io.Closeable
import java.util.LinkedList
import java.util.TreeMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.max
import kotlin.math.roundToInt
import ly.img.android.opengl.GlRawTextureData
import ly.img.android.opengl.canvas.GlObject
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlVideoTexture
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Releasable
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import ly.img.android.pesdk.utils.ConditionalCache
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.ThreadUtils

@Suppress("MemberVisibilityCanBePrivate", "unused")
class VideoThumbnailGenerator private constructor() : Releasable {

  private var frameProcessorThread: HandlerThread
  private var frameProcessorHandler: Handler?

  private val captureCacheLock = ReentrantLock()
  /**
   * The lambda given to the cache calls freeUp(false) on the capture it receives.
   */
  private var captureReference: ConditionalCache<GlVideoCapture> = ConditionalCache {
    it.freeUp(false)
  }

  /**
   * Queue
   */
  private val requestLock = ReentrantLock(true)
  /**
   * Each source has one TreeMap keyed by nanosecond time, so a source holds at most one queued
   * request per timestamp. The order of this list decides which source is worked on first.
   */
  private var requestsPerSource = LinkedList<TreeMap<Long, FrameRequest>>()

  // Works through the queued requests, one source queue at a time, until nothing is left.
  private val processRequests: (Message) -> Boolean = {
    processRequests@ while (true) {
      // Only the first source queue is worked on; when the list is empty the outer loop ends.
      val processedRequests = requestLock.withLock {
        requestsPerSource.firstOrNull()
      } ?: break

      while (true) {
        // If no capture can be created, all processing stops and the remaining requests stay
        // queued until triggerProcessing runs again.
        val capture = getCaptureInstance() ?: break@processRequests
        val request = requestLock.withLock {
          // Picks the first request at or after the decoder's current position, so decoding keeps
          // moving forward and falls back to the earliest request only when all lie behind.
          // Example: with requests at 1s, 3s and 5s, a decoder at 2s picks 3s and a decoder at 6s
          // picks 1s.
          processedRequests.ceilingEntry(capture.presentationTimeInNano)
              ?: processedRequests.firstEntry()
        } ?: continue@processRequests
        // A canceled request skips decoding but is still removed below. A failed decode also
        // yields NOTHING_BITMAP.
        val thumb = if (request.value.canceled) {
          BitmapFactoryUtils.NOTHING_BITMAP
        } else {
          capture.getThumbnail(request.value.videoSource,
              request.value.timeInNanoseconds,
              request.value.width,
              request.value.height)
        } ?: BitmapFactoryUtils.NOTHING_BITMAP

        // This runs under requestLock, so a concurrent requestThumbnail either adds to this queue
        // before it is found empty or creates a new queue after it is dropped.
        requestLock.withLock {
          request.value.result = thumb
          processedRequests.remove(request.value.timeInNanoseconds)
          if (processedRequests.isEmpty()) {
            requestsPerSource.remove(processedRequests)
          }
        }
        // The callback runs outside requestLock, so requests from other threads are not blocked
        // while it runs.
        if (!request.value.canceled) {
          request.value.triggerCallback()
        }
      }
    }

    false
  }

  init {
    frameProcessorThread = HandlerThread("video decoder")
    frameProcessorThread.start()

    // processRequests is the handler's callback, so every message sent to this handler drains the
    // queues on the frameProcessorThread.
    frameProcessorHandler = Handler(frameProcessorThread.looper, processRequests)
  }

  /**
   * Request a new Thumbnail.
   */
  @JvmOverloads
  fun requestThumbnail(videoSource: VideoSource,
                       timeInNanoseconds: Long,
                       thumbnailWidth: Int = 512,
                       thumbnailHeight: Int = thumbnailWidth,
                       payload: Long = 0,
                       callback: (request: FrameRequest) -> Unit): Closeable {
    // The returned Closeable is the request itself; closing it marks the request canceled.
    val request = FrameRequest(videoSource, timeInNanoseconds, thumbnailWidth, thumbnailHeight, callback, payload = payload)
    requestThumbnail(request)
    return request
  }

  /**
   * Request a new Thumbnail.
   */
  fun requestThumbnail(request: FrameRequest) {

    requestLock.withLock {
      // A queue is matched by the source of its first entry. This works because processRequests
      // removes a queue as soon as it is empty.
      val sourceQueue = requestsPerSource.firstOrNull {
        it.firstEntry()?.value?.videoSource == request.videoSource
      } ?: TreeMap<Long, FrameRequest>().also {
        requestsPerSource.add(it)
      }

      // put replaces any request already queued at this time. When the callbacks differ, the new
      // request chains to the old one through pairRequest, so both receive the result.
      sourceQueue.put(request.timeInNanoseconds, request)?.also { oldRequest ->
        if (oldRequest.callback != request.callback) {
          request.pairRequest = oldRequest
        } else {
          oldRequest.canceled = false
        }
      }
    }

    triggerProcessing()
  }

  class FrameRequest(
      val videoSource: VideoSource,
      val timeInNanoseconds: Long,
      width: Int,
      height: Int,
      callback: ((FrameRequest) -> Unit)?,
      pairRequest: FrameRequest? = null,
      var payload: Long = 0
  ) : Closeable {
    private val ownWidth: Int = width
    val width: Int
      get() {
        // With a partner, the larger width wins unless this request is canceled. Example: an own
        // width of 256 and a partner width of 512 gives 512.
        val pairRequest = pairRequest ?: return ownWidth
        val ownCanceled = canceled

        return if (ownCanceled) {
          pairRequest.width
        } else {
          max(pairRequest.width, ownWidth)
        }
      }
    private val ownHeight: Int = height
    val height: Int
      get() {
        val pairRequest = pairRequest ?: return ownHeight
        val ownCanceled = canceled

        return if (ownCanceled) {
          pairRequest.height
        } else {
          max(pairRequest.height, ownHeight)
        }
      }

    override fun close() {
      canceled = true
    }

    private var ownCanceled: Boolean = false
    var canceled: Boolean
      get() {
        // A paired request counts as canceled only when both it and its partner are canceled, so
        // the shared decode still happens while either one wants it.
        return pairRequest?.let {
          it.canceled && ownCanceled
        } ?: ownCanceled
      }
      set(value) {
        ownCanceled = value
      }

    internal var callback: ((FrameRequest) -> Unit)? = callback
    internal var pairRequest = pairRequest

    var result: Bitmap = BitmapFactoryUtils.NOTHING_BITMAP
      set(value) {
        field = value
        // Setting the result also passes it down the whole pairRequest chain.
        pairRequest?.result = value
      }

    internal fun triggerCallback() {
      // Partners are called first, down the chain. Clearing callback afterwards stops this
      // request's callback from being called a second time.
      pairRequest?.triggerCallback()
      if (!canceled) {
        callback!!(this)
        callback = null
      }
    }

    /**
     * Equality uses only source and time, not size, payload or callback.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as FrameRequest

      if (videoSource != other.videoSource) return false
      if (timeInNanoseconds != other.timeInNanoseconds) return false
      return true
    }

    override fun hashCode(): Int {
      var result = videoSource.hashCode()
      result = 31 * result + timeInNanoseconds.hashCode()
      return result
    }
  }

  private fun getCaptureInstance(): GlVideoCapture? {
    return captureCacheLock.withLock {
      val cache = captureReference._bound
      cache.reuseCache = true

      var instance = cache.parent.cache
      // The capture is created lazily inside the GL context; a null from syncWithGlContext makes
      // this method return null.
      if (instance == null) {
        instance = ThreadUtils.glRender.syncWithGlContext {
          GlVideoCapture()
        } ?: return null

        cache.parent.cache = instance
      }
      instance
    }
  }

  private fun triggerProcessing() {
    val handler = frameProcessorHandler ?: return

    // One pending message is enough because processRequests keeps looping until every queue is
    // empty.
    if (!handler.hasMessages(0)) {
      handler.sendEmptyMessage(0)
    }
  }

  override fun close() {
    super<Releasable>.close()
  }

  override fun release() {
    singletonReference.destroy()
  }

  /**
   * Releases the capture cache when the generator is finalized.
   */
  fun finalize() {
    internalRelease()
  }

  internal fun internalRelease() {
    captureReference.release()
  }

  inner class GlVideoCapture internal constructor() : GlObject() {
    private var bufferCache = ConditionalCache<GlRawTextureData>()

    private var videoTexture: GlVideoTexture = GlVideoTexture().apply { setBehave(GLES20.GL_LINEAR) }
    private var copyTexture: GlFrameBufferTexture = GlFrameBufferTexture().apply { setBehave(GLES20.GL_LINEAR) }

    private var releaseLock = ReentrantLock(true)
    private var isNotReleased = true

    private var currentVideoSource: VideoSource? = null
    fun waitForNextFame(timeInNano: Long) {
      releaseLock.withLock {
        if (isNotReleased) {
          videoTexture.waitForNextFame(timeInNano)
        }
      }
    }

    fun getBitmap(width: Int, height: Int): Bitmap? = ThreadUtils.glRender.syncWithGlContext {
      releaseLock.withLock {
        if (!isNotReleased) {
          return@syncWithGlContext null
        }
        val texturePixelSize = intArrayOf(videoTexture.width, videoTexture.height)
        // Resizing happens only when the texture exceeds the target on either side. The side with
        // the smaller ratio is set to its target and the other side is scaled to keep the aspect
        // ratio. Example: a 1920x1080 texture with a 512x512 target gives ratios 3.75 and 2.11, so
        // the else branch yields 910x512.
        if (texturePixelSize[0] > width || texturePixelSize[1] > height) {
          val heightRatio = texturePixelSize[0] / width.butMin(1f)
          val widthRatio = texturePixelSize[1] / height.butMin(1f)
          if (heightRatio <= widthRatio) {
            texturePixelSize[1] = (texturePixelSize[1] * width / texturePixelSize[0].toDouble()).roundToInt()

            texturePixelSize[0] = width
          } else {
            texturePixelSize[0] = (texturePixelSize[0] * height / texturePixelSize[1].toDouble()).roundToInt()

            texturePixelSize[1] = height
          }
        }

        val chunk: MultiRect
        // For 90 or 270 degree rotation, the output size and the source chunk use swapped width
        // and height.
        if (videoTexture.rotation % 180 != 0) {
          copyTexture.changeSize(texturePixelSize[1], texturePixelSize[0])
          chunk = MultiRect.obtain(0, 0, videoTexture.height, videoTexture.width)
        } else {
          copyTexture.changeSize(texturePixelSize[0], texturePixelSize[1])
          chunk = MultiRect.obtain(0, 0, videoTexture.width, videoTexture.height)
        }

        copyTexture.copyChunkOf(videoTexture, chunk, backgroundColor = Color.BLACK)
        chunk.recycle()
        // bufferCache is reused between calls to hold the raw pixels read from copyTexture.
        val bitmap = copyTexture.copyToRawTextureData(bufferCache)
            .loadIntoBitmap()

        bitmap
      }
    }

    fun getThumbnail(source: VideoSource,
                     timeInNano: Long,
                     width: Int,
                     height: Int): Bitmap? {
      ensureSource(source)
      waitForNextFame(timeInNano)
      var bitmap = getBitmap(width, height)
      // If currentVideoSource no longer matches the requested source after reading, the whole read
      // is retried. Any exception thrown during the retry leaves the bitmap null.
      if (source != currentVideoSource && isNotReleased) {
        // So retry
        bitmap = null
        try {
          bitmap = getThumbnail(source, timeInNano, width, height)
        } catch (e: Exception) {
          // ignore
        }
      }

      return bitmap
    }


    /**
     * Skipped after release, so a released capture never gets a new source.
     */
    fun ensureSource(source: VideoSource) {
      releaseLock.withLock {
        if (isNotReleased) {
          currentVideoSource = source
          videoTexture.setSource(source)
        }
      }
    }

    val presentationTimeInNano: Long
      get() = videoTexture.surfacePresentationTimeInNano

    /**
     * Clearing isNotReleased under releaseLock turns waitForNextFame, getBitmap and ensureSource
     * into no-ops before the textures are released.
     */
    override fun onRelease() {
      releaseLock.withLock {
        isNotReleased = false

        captureCacheLock.withLock {
          captureReference.release()
        }

        videoTexture.releaseGlContext()
        copyTexture.releaseGlContext()
      }
    }
  }

  companion object {
    private val singletonReference: SingletonReference<VideoThumbnailGenerator> = SingletonReference(
        onDoDestroy = VideoThumbnailGenerator::internalRelease,
        onCreate = {
          VideoThumbnailGenerator()
        })

    /**
     * Acquire the shared thumbnail generator.
     * This can be released with [release].
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun acquire(): VideoThumbnailGenerator {
      // Registers this use with the shared singleton reference before returning its value.
      singletonReference.acquire()

      return singletonReference.value
    }
  }
}
