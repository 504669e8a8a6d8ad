package ly.img.android.pesdk.backend.text_design.model.background

import android.graphics.Canvas
import androidx.annotation.ColorInt
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.random.PseudoRandom
import ly.img.android.pesdk.backend.text_design.model.SizeValue

/**
 * A background that can be rendered for a text design.
 */
interface TextDesignBackground {
  /**
   * Renders the background. It provides the size of the render frame, the desired padding (within the
   * render frame); a [Canvas] to draw into, a multiplier [color] to colorize the rendered background shape
   * and a [PseudoRandom] for deterministic randomness.
   */
  fun render(
    canvas: Canvas,
    size: SizeValue,
    relativeInsets: MultiRect,
    @ColorInt color: Int,
    pseudoRandom: PseudoRandom
  )
}
