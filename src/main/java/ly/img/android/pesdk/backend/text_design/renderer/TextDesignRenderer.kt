/*
 * createLayout must run first: it gives the design the session's AssetConfig and the seed, makes
 * the layout data at LAYOUT_WIDTH, and keeps that data with the seed and the square flag.
 * drawToCanvas scales the stored data to any pixel width, and calculateAspect gives the matching
 * shape. With no layout yet, drawing does nothing.
 */
package ly.img.android.pesdk.backend.text_design.renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.annotation.ColorInt
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.random.PseudoRandom
import ly.img.android.pesdk.backend.text_design.layout.TextDesign
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayoutData

/**
 * Lays a text out with a text design (at a fixed width) and draws the layout scaled to any width:
 * background, then the rows from the top inset down, the line spacing between them.
 */
class TextDesignRenderer(private val stateHandler: StateHandler) {

  private var layoutData: TextDesignLayoutData? = null
  private var square = false
  private var seed = 0L

  val hasLayout: Boolean
    get() = layoutData != null

  fun createLayout(textDesign: TextDesign, text: String, seed: Long) {
    textDesign.assetConfig = stateHandler.getSettingsModel(AssetConfig::class.java)
    textDesign.setSeed(seed)
    this.seed = seed
    square = textDesign.squareLayout
    layoutData = textDesign.generateLayoutData(text, LAYOUT_WIDTH)
  }

  /** Width to height of the layout; 1 for a square design or before any layout. */
  fun calculateAspect(): Float {
    val size = layoutData?.size ?: return 1f
    return if (square || size.height <= 0f) 1f else size.aspect()
  }

  /**
   * Draws the layout [width] wide in [color]; [inverted] fills the design's area with the colour
   * and leaves the text and shapes transparent.
   */
  fun drawToCanvas(canvas: Canvas, width: Float, @ColorInt color: Int, inverted: Boolean) {
    val data = layoutData ?: return
    val size = data.size
    // Converts layout units to pixels: a width of 500 gives 0.5, so the 1000-unit layout fills 500
    // pixels.
    val scale = width / LAYOUT_WIDTH
    // A separate layer, so the SRC_OUT fill below works only against this drawing and not against
    // what the canvas already shows.
    canvas.saveLayer(null, null)
    canvas.scale(scale, scale)
    // A square design that is shorter than it is wide sits centred: 1000 by 600 moves down 200.
    val offsetY = if (square && size.height < size.width) (size.width - size.height) / 2 else 0f
    canvas.translate(0f, offsetY)
    // A fresh PseudoRandom from the stored seed on each draw, not one carried over between draws.
    data.background?.render(canvas, size, data.relativeInsets, color, PseudoRandom(seed))
    // Insets and line spacing are fractions of the width: a top inset of 0.05 starts the first row
    // at 50 units.
    var y = data.relativeInsets.top * LAYOUT_WIDTH
    for (row in data.rows) {
      canvas.save()
      canvas.translate(data.relativeInsets.left * LAYOUT_WIDTH, y)
      row.attributes.textColor = color
      row.render(canvas)
      canvas.restore()
      y += row.size.height + data.relativeLineSpacing * LAYOUT_WIDTH
    }
    if (inverted) {
      val paint = Paint().apply {
        this.color = color
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
      }
      // SRC_OUT keeps the fill only where the layer is still empty and clears the text and shapes.
      // The rect spans the full square, and -offsetY undoes the translate.
      canvas.drawRect(0f, -offsetY, size.width, maxOf(size.width, size.height) - offsetY, paint)
    }
    canvas.restore()
  }

  companion object {
    /** The width layouts are made at. */
    const val LAYOUT_WIDTH = 1000f
  }
}
