package ly.img.android.pesdk.backend.text_design.model

import android.graphics.RectF

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * Struct to hand over all data from a layout
 *
 * @param [text] input text
 * @param [lines] each row as word list
 * @param [relativeInsets] the text inset as relative value to the save padding
 * @param [rows] a TextDesignRow for each row
 * @param [background] style options for the background (if supported)
 */
class TextDesignLayoutData(
  internal val text: String,
  internal val lines: ArrayList<Words>,
  internal val relativeInsets: MultiRect,
  internal var relativeLineSpacing: Float,
  internal val rows: List<TextDesignRow>,
  internal var background: TextDesignBackground?,
  private val width: Float
) {
  /**
   * Recomputed on each access from the current rows, spacing and insets. The width is always the
   * one passed in.
   */
  internal val size: SizeValue
    get() {
      // n rows have n - 1 gaps between them.
      val lineGaps = rows.size - 1

      val rowsHeight = rows.fold(0f) { height, row ->
        height + row.size.height
      }

      // For example, 3 rows of height 40 with spacing 0.1 and width 200 give 120 + 2 * 0.1 * 200 =
      // 160.
      val linesHeight =
        rowsHeight + lineGaps * relativeLineSpacing * width

      val insetRect = RectF(
        relativeInsets.left * width,
        relativeInsets.top * width,
        relativeInsets.right * width,
        relativeInsets.bottom * width
      )

      // Only the top and bottom insets add to the height. The left and right insets do not change
      // the returned width.
      val height = insetRect.top + insetRect.bottom + linesHeight
      return SizeValue(width, height)
    }
}
