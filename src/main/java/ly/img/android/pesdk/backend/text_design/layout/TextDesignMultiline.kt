/*
 * Plain multiline text design. Its rows carry no image, empty insets and zero padding, size to fit
 * their content, and are never masked. Text is uppercased after the parent's own text changes.
 * Each row's alignment is drawn from the inherited pseudoRandomAlignment generator and written
 * into the shared attributes before the row is built.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.masked.TextDesignRowMultiline
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignMultiline : TextDesignMasked {

    companion object {
        @JvmField
        val ID = "imgly_text_design_multiline"

        @JvmField
        val CREATOR = object : Parcelable.Creator<TextDesignMultiline> {
            override fun createFromParcel(source: Parcel): TextDesignMultiline = TextDesignMultiline(source)

            override fun newArray(size: Int): Array<TextDesignMultiline?> = arrayOfNulls(size)
        }
        private val DEFAULT_FONT_IDENTIFIERS = listOf(
            "imgly_font_abril_fatface_regular"
        )
        private val VALID_ALIGNMENTS = arrayOf(
            Paint.Align.LEFT, Paint.Align.CENTER, Paint.Align.RIGHT
        )
    }

    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

    constructor(parcel: Parcel) : super(parcel)
    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

    override fun modifiedText(inputText: String): String {
        // Uppercasing runs after the parent's changes in the default locale, so
        // letter mapping can vary by device locale.
        return super.modifiedText(inputText).uppercase(java.util.Locale.getDefault())
    }

    /**
     * Always false for this layout unless a subclass overrides it again.
     */
    override val squareLayout: Boolean
        get() = false

    override fun randomLayoutRow(words: Words, index: Int, width: Float, attributes: TextDesignAttributes): TextDesignRow {
        // A new draw for every row, so consecutive rows can differ in alignment, and the value
        // remains in the caller's attributes afterwards.
        attributes.alignment = pseudoRandomAlignment.get()

        // With no image and empty insets the row is bare text, and sizeToFitContent lets its size
        // follow that text.
        return TextDesignRowMultiline(
            words,
            width,
            attributes,
            image = null,
            insets = MultiRect.obtainEmpty(),
            tintColor = -1,
            padding = 0f,
            sizeToFitContent = true
        ).apply {
            // These are set after construction, so the fixed values replace whatever the row
            // constructor chose: text color is not auto-adjusted and the row is never masked.
            autoAdjustTextColor = false
            isMasked = false
        }
    }
}
