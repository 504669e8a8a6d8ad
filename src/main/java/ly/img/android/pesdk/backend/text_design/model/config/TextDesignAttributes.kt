/*
 * Holds the drawing settings for one row; layouts create a new set for each row, and rows read it
 * while measuring and rendering. Every field can be changed after construction.
 */
package ly.img.android.pesdk.backend.text_design.model.config

import android.graphics.Color
import android.graphics.Paint
import androidx.annotation.ColorInt
import ly.img.android.pesdk.backend.model.config.FontAsset

/** How one row of a text design is drawn: its font, alignment, line spacing and text colour. */
class TextDesignAttributes @JvmOverloads constructor(
  var font: FontAsset,
  var alignment: Paint.Align = Paint.Align.CENTER,
  var lineSpacing: Float = 1f,
  @ColorInt var textColor: Int = Color.WHITE
) {
  /**
   * TextDesignRowForm takes only this font into attributes of its own, so colour changes made on
   * that row stay off this shared object.
   */
  companion object {
    /** For rows that draw no text. */
    @JvmField
    val DUMMY = TextDesignAttributes(FontAsset("imgly_font_dummy", ""))
  }
}
