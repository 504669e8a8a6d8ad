package ly.img.android.pesdk.backend.text_design.model

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.FontAsset

/**
 * An element composing the TextDesign
 *
 * @param [text] Text
 * @param [frame] relative position with the canvas
 * @param [font] font of the element
 * @param [scale] text scale
 * @param [fixOffset] whether the text offset is fixed
 */
data class TextDesignElement(
  val text: String,
  val frame: MultiRect,
  val font: FontAsset,
  var scale: Float = 1.0f,
  val fixOffset: Boolean = false
)
