package ly.img.android.pesdk.backend.ai

import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt
import ly.img.android.opengl.GlRawTextureData
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.pesdk.backend.operator.rox.RoxBackgroundRemoveOperation
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.kotlin_extension.setField
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions
import com.google.mlkit.vision.segmentation.SegmentationMask
import com.google.mlkit.vision.segmentation.Segmenter
import com.google.mlkit.vision.segmentation.Segmentation
import com.google.android.gms.tasks.Tasks

/**
 * This class help to conver the data from run AI task to something useful.
 *
 * @param detectUsefulness Set this to true if you want to use helper [MaskAreaSearch.hasOpaqueAreas] to check
 *  the mask if have enough usefulness.
 * @param mode The thing that you want to input to ML model
 */
class SegmentationHelper(
  private val detectUsefulness: Boolean = true,
  mode: Mode = Mode.SINGLE_IMAGE
) {
  private var bitmapAllocation: Bitmap? = null
  private var maskBitmapAllocation: Bitmap? = null
  private var rawMaskAllocation: ByteBuffer? = null
  private var textureBufferAllocation: GlRawTextureData? = null

  private var options = SelfieSegmenterOptions.Builder()
    .apply {
      setDetectorMode(mode.raw)
      enableRawSizeMask()
    }
    .build()
  private val segmentationClient: Segmenter = Segmentation.getClient(options)

  private var maskAreaSearch = MaskAreaSearch()

  private var maskIsUpdating = AtomicBoolean(false)

  /**
   * Clearing the flag on failure lets the next lazyProcess call start a new request.
   */
  private val internalOnSegmentationError: (Throwable) -> Unit = {
    maskIsUpdating.set(false)
    onSegmentationError(it)
  }

  private val internalOnSegmentationDone: (SegmentationMask) -> Unit = { results ->
    processAndSubmitMask(results, detectUsefulness)
  }

  /**
   * You should set this callback to know when and what happened
   */
  var onSegmentationDone: (mask: Bitmap, hasOpaqueAreas: Boolean) -> Unit = { _, _ -> }

  /**
   * You should set this callback to handle the error of run AI task
   */
  var onSegmentationError: (Throwable) -> Unit = { it.printStackTrace() }

  /**
   * Run your input to AI model
   * @param input The thing that you want to convert
   * @param asynchronous Set this to false if you want to handle all thing in current thread.
   */
  private fun processMask(input: Bitmap, asynchronous: Boolean) {
    processMask(InputImage.fromBitmap(input, 0), asynchronous)
  }

  private fun processMask(input: InputImage, asynchronous: Boolean) {
    val task = segmentationClient.process(input)

    if (asynchronous) {
      task.addOnSuccessListener(internalOnSegmentationDone)
        .addOnFailureListener(internalOnSegmentationError)
    } else {
      try {
        // This blocks the calling thread, and any exception goes to the error path, which clears
        // the flag.
        internalOnSegmentationDone(Tasks.await(task))
      } catch (e: Exception) {
        internalOnSegmentationError(e)
      }
    }
  }

  /**
   * This will convert the binary output from ML model to the mask as Bitmap
   *
   * @param results This is what the ML model output
   * @param detectUsefulness Set this to true if you want to use helper [MaskAreaSearch.hasOpaqueAreas] to check
   * the mask if have enough usefulness.
   */
  private fun processAndSubmitMask(results: SegmentationMask, detectUsefulness: Boolean) {
    val rawMask = rawMaskAllocation
      ?.takeIf {
        // The buffer is reused only if it holds exactly one byte per mask pixel. Otherwise a new
        // one is allocated and cached.
        it.capacity() == results.height * results.width
      } ?: ByteBuffer.allocate(results.height * results.width).setField(::rawMaskAllocation)

    rawMask.position(0)

    val buffer = results.buffer.apply { position(0) }
    while (buffer.hasRemaining()) {
      rawMask.put(
        (buffer.float * 255f)
          .roundToInt().butMax(255)
          .toByte()
      )
    }

    // The diameter is scaled by 256 to get an edge in pixels, and the needed count is its square.
    // A diameter of 0.1 gives an edge of 25.6 and 655 pixels.
    val minMaskEdge = RoxBackgroundRemoveOperation.minOpaqueDiameter * 256
    val pixelCount = (minMaskEdge * minMaskEdge).roundToInt()

    val hasOpaqueAreas =
      if (detectUsefulness) {
        maskAreaSearch.hasOpaqueAreas(
          width = results.width,
          height = results.height,
          byteArray = rawMask.array(),
          neededPixelCount = pixelCount
        )
      } else {
        true
      }
    // Reuse usage will increase render speed
    val maskAllocation = maskBitmapAllocation
      ?.takeIf {
        it.width == results.width && it.height == results.height
      }
    if (maskAllocation != null) {
      // put() has left the position at the end, and the copy reads from the current position, so
      // rewind first. ALPHA_8 uses one byte per pixel, matching the buffer.
      maskAllocation.copyPixelsFromBuffer(rawMask.position(0))
      onSegmentationDone(maskAllocation, hasOpaqueAreas)
      // The flag is cleared only after the callback returns, so no new request can refill the
      // shared buffers while the callback uses this bitmap.
      maskIsUpdating.set(false)
    } else {
      Bitmap.createBitmap(results.width, results.height, Bitmap.Config.ALPHA_8)
        .setField(::maskBitmapAllocation)
        .also {
          it.copyPixelsFromBuffer(rawMask.position(0))
          onSegmentationDone(it, hasOpaqueAreas)
          maskIsUpdating.set(false)
        }
    }
  }

  /**
   * Convert from Bitmap to Mask as Bitmap without blocking
   *
   * @param asynchronous Set this to false if you want to handle all thing in current thread.
   *
   * @param input The blocking getter of Bitmap is accepted, IO will not happen
   * until the [lazyProcessFromBitmap] allowed to run
   *
   * @return True if the IO happened, that means the result from previous IO was consumed and notified.
   * And you know, the [onSegmentationDone] and [onSegmentationError] may not be called
   * if this function return false
   */
  fun lazyProcessFromBitmap(asynchronous: Boolean, input: () -> Bitmap): Boolean {
    // Only one request runs at a time. While a mask is pending, this returns false without calling
    // the input getter, and the flag is cleared only by the done or error path.
    if (maskIsUpdating.compareAndSet(false, true)) {
      processMask(input(), asynchronous)
      return true
    }
    return false
  }

  /**
   * Convert from InputImage to Mask as Bitmap without blocking
   *
   * @param asynchronous Set this to false if you want to handle all thing in current thread.
   *
   * @param input The blocking getter of InputImage is accepted, IO will not happen
   * until the [lazyProcessFromInputImage] allowed to run
   *
   * @return True if the IO happened, that means the result from previous IO was consumed and notified.
   * And you know, the [onSegmentationDone] and [onSegmentationError] may not be called
   * if this function return false
   */
  fun lazyProcessFromInputImage(asynchronous: Boolean, input: () -> InputImage): Boolean {
    if (maskIsUpdating.compareAndSet(false, true)) {
      processMask(input(), asynchronous)
      return true
    }
    return false
  }

  /**
   * Convert from Texture [input] to mask as Bitmap without blocking.
   * The texture is copied to raw texture data and loaded into a [Bitmap] before it is submitted.
   *
   * @return True if the IO happened, that means the result from previous IO was consumed and notified.
   * And you know, the [onSegmentationDone] and [onSegmentationError] may not be called
   * if this function return false
   */
  fun lazyProcessFromTexture(asynchronous: Boolean, input: () -> GlFrameBufferTexture?): Boolean {
    if (maskIsUpdating.compareAndSet(false, true)) {
      val inputRawData = input()
        ?.copyToRawTextureData(textureBufferAllocation)
        .setField(::textureBufferAllocation)

      // Clear the flag again, or every later request would be refused, since no callback will run
      // for this attempt.
      if (inputRawData == null) {
        maskIsUpdating.set(false)
        return false
      }
      val inputBitmap = inputRawData.loadIntoBitmap(bitmapAllocation).setField(::bitmapAllocation)
      processMask(inputBitmap, asynchronous)
      return true
    }
    return false
  }

  /**
   * This method like a destructor, recycles the cached input bitmap
   */
  fun release() {
    bitmapAllocation?.recycle()
    // Dropping the reference keeps the recycled bitmap from being passed to loadIntoBitmap again.
    bitmapAllocation = null
  }

  class MaskAreaSearch {
    /**
     * Connectors are indexed with a fixed row stride of 256, as y * 256 + x, not with the mask
     * width.
     */
    private var maskAreaCache = Array(256 * 256) {
      Connector(
        x = it % 256,
        y = it / 256
      )
    }

    private var width = 0
    private var height = 0
    private lateinit var byteArray: ByteArray

    inner class Connector(
      val x: Int,
      val y: Int
    ) {
      var connections: Int = 0
      var processed: Boolean = false

      /**
       * The result is 1 for this pixel plus the not yet visited pixels reachable through its four
       * neighbours. The processed flag marks visits, so each connector is counted once per search.
       * The area is walked with a stack of its own, as a recursion per pixel would overflow the
       * thread's stack on a large area.
       */
      fun process(): Int {
        if (processed) return 0
        processed = true
        connections = 0
        if (isOpaque(x, y)) {
          val pending = ArrayDeque<Connector>()
          pending.add(this)
          while (pending.isNotEmpty()) {
            val connector = pending.removeLast()
            // Add count
            connections++
            for (neighbour in arrayOf(
              getConnector(connector.x + 1, connector.y),
              getConnector(connector.x, connector.y + 1),
              getConnector(connector.x - 1, connector.y),
              getConnector(connector.x, connector.y - 1)
            )) {
              if (neighbour != null && !neighbour.processed) {
                neighbour.processed = true
                if (isOpaque(neighbour.x, neighbour.y)) pending.add(neighbour)
              }
            }
          }
        }
        return connections
      }

      fun reset() {
        processed = false
        connections = 0
      }
    }

    private fun getConnector(x: Int, y: Int): Connector? {
      return if (x >= 0 && y >= 0 && x < width && y < height) {
        maskAreaCache[(y * 256) + x]
      } else {
        null
      }
    }

    /**
     * Return true if mask == (byte) 0xff
     */
    private fun isOpaque(x: Int, y: Int): Boolean {
      // Only fully opaque bytes count, so 254 is treated as transparent.
      return byteArray[y * width + x] == 255.toByte()
    }

    fun hasOpaqueAreas(width: Int, height: Int, byteArray: ByteArray, neededPixelCount: Int): Boolean {
      this.width = width
      this.height = height
      this.byteArray = byteArray

      // Reset all cached connectors
      maskAreaCache.forEach {
        it.reset()
      }

      maskAreaCache.forEach {
        it.process()
      }

      return maskAreaCache.maxOf { it.connections } >= neededPixelCount
    }
  }

  enum class Mode(internal val raw: Int) {
    SINGLE_IMAGE(SelfieSegmenterOptions.SINGLE_IMAGE_MODE),
    STREAM(SelfieSegmenterOptions.STREAM_MODE)
  }
}
