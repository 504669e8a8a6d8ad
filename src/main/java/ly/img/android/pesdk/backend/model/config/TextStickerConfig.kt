/*
 * Holds the mutable look of a text sticker and gives the Typeface to draw it with, falling back to
 * the default when no font is set. Copies come from a shallow clone, so a copy shares the font
 * object with its source.
 */
package ly.img.android.pesdk.backend.model.config

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

/**
 * What a text sticker shows: its text, alignment, font and colours. A copy is kept for each
 * history step (it is cloned on revert).
 */
class TextStickerConfig(
  private var text: String,
  private var align: Paint.Align,
  private var font: FontAsset?,
  private var color: Int,
  private var backgroundColor: Int,
) : Cloneable {

  fun getText(): String = text
  fun setText(text: String) { this.text = text }
  fun getAlign(): Paint.Align = align
  fun setAlign(align: Paint.Align) { this.align = align }
  fun getFont(): FontAsset? = font
  fun setFont(font: FontAsset?) { this.font = font }
  fun getColor(): Int = color
  fun setColor(color: Int) { this.color = color }
  fun getBackgroundColor(): Int = backgroundColor
  fun setBackgroundColor(color: Int) { backgroundColor = color }

  /** The font's typeface, or the default one without a font. */
  fun getTypeface(): Typeface = font?.typeface ?: Typeface.DEFAULT

  /** Reads the font file now (off the main thread), so that measuring the text finds it loaded. */
  fun loadExternalFont() {
    // Touches the font's lazy typeface so the file is read now rather than at first use; without a
    // font, nothing is loaded.
    getTypeface()
  }

  public override fun clone(): TextStickerConfig = super.clone() as TextStickerConfig

  override fun equals(other: Any?): Boolean = other is TextStickerConfig && other.text == text && other.align == align &&
    other.font == font && other.color == color && other.backgroundColor == backgroundColor

  /**
   * The background colour is left out, which stays consistent with equals because equal configs
   * share every hashed field.
   */
  override fun hashCode(): Int = ((text.hashCode() * 31 + align.hashCode()) * 31 + (font?.hashCode() ?: 0)) * 31 + color

  companion object {
    /** No text yet: an empty white left-aligned text on no background. */
    @JvmField
    val NO_CONFIG = TextStickerConfig("", Paint.Align.LEFT, null, Color.WHITE, Color.TRANSPARENT)
  }
}
