/*
 * Pins the light blocks text layout to legacy version 3.5.0 and defines how its rows are built.
 * Each line of words gets a font from fontForRow, attributes made from that font, and a row from
 * randomLayoutRow, which is laid out before it is returned. Instances come back from a Parcel
 * through CREATOR and the parcel constructor.
 */
package ly.img.android.pesdk.backend.text_design.layout.legacy

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

import ly.img.android.pesdk.backend.model.config.SemVersion
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocksLight
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * Implementation of the [TextDesignLayout] layout
 *
 */
open class TextDesignBlocksLight_V3_5_0 : TextDesignBlocksLight {
  override val legacyVersion = SemVersion(3, 5, 0)

  @Suppress("unused")
  constructor() : super()

  constructor(parcel: Parcel) : super(parcel)

  /**
   * Returns exactly one row per entry of lines, in the same order, and an empty list gives an
   * empty result. The same width is passed to every row.
   */
  override fun layoutRows(lines: ArrayList<Words>, width: Float): MutableList<TextDesignRow> {
    val rowCount = lines.size
    return MutableList(rowCount) { rowIndex ->
      val word = lines[rowIndex]

      // Choose the font for the current row
      val rowFont = fontForRow(rowIndex, word)

      // Initial attributes
      val attributes = TextDesignAttributes(rowFont)

      // Finally put it together
      val row = randomLayoutRow(word, rowIndex, width, attributes)
      // The layout runs here, so callers receive rows on which layout() has already been called.
      row.layout()
      row
    }
  }


  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignBlocksLight_V3_5_0> =
      object : Parcelable.Creator<TextDesignBlocksLight_V3_5_0> {
        // Uses the Parcel constructor, which leaves the reading to the superclass.
        override fun createFromParcel(source: Parcel) = TextDesignBlocksLight_V3_5_0(source)
        override fun newArray(size: Int) = arrayOfNulls<TextDesignBlocksLight_V3_5_0?>(size)
      }
  }
}
