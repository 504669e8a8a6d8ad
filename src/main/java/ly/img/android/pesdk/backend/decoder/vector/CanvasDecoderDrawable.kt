package ly.img.android.pesdk.backend.decoder.vector

import android.content.Context
import android.graphics.Canvas

import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable

/**
 * Abstract base class to convert Java Canvas Draw class to Images
 *
 * @see CanvasDecoder
 */
@Suppress("UNUSED")
abstract class CanvasDecoderDrawable(val context: Context? = null) : StateHandlerBindable {
  /**
   * Stays uninitialized when there is no context or the lookup fails, and reading it then throws.
   */
  final override lateinit var stateHandler: StateHandler

  init {
    if (context != null) {
      try {
        StateHandler.findInViewContext(context).also { stateHandler = it }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  /**
   * Resolved on first access, which needs stateHandler to be set by then.
   */
  val assets: AssetConfig by lazy { stateHandler.getStateModel(AssetConfig::class.java) }

  /**
   * Return the intrinsic size of the Image.
   *
   * @return Return the intrinsic size of the Image
   */
  abstract fun calculateSize(): ImageSize

  /**
   * Return the expected intrinsic size of the Image.
   *
   * @return the expected intrinsic size of the Image.
   * @see calculateSize
   * @see CanvasDecoder.decodeSize
   */
  val size by lazy { calculateSize() }

  /**
   * Draw something on a given Canvas
   *
   * @param canvas the Canvas to draw onto
   */
  abstract fun draw(canvas: Canvas)
}
