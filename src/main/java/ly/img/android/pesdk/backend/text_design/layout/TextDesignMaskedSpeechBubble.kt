/*
 * Lays out speech-bubble rows for masked text designs. For each row, randomLayoutRow asks the open
 * rowTypes hook for candidate row types and picks one with a pseudo-random generator. It writes
 * the alignment and a 0.9 line spacing into the shared attributes, then builds a vertically
 * centered multiline row over that bubble's image. The open hooks rowTypes, isMasked and alignment
 * let subclasses change the candidates, the masking and the alignment without rewriting the row
 * construction. Both generators are added to the inherited seedPool.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.random.PseudoBoolRandom
import ly.img.android.pesdk.backend.random.PseudoRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.masked.TextDesignRowMultiline
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignMaskedSpeechBubble : TextDesignMasked {

    companion object {
        @JvmField
        val ID = "imgly_text_design_masked_speech_bubble"

        @JvmField
        val CREATOR = object : Parcelable.Creator<TextDesignMaskedSpeechBubble> {
            override fun createFromParcel(source: Parcel): TextDesignMaskedSpeechBubble = TextDesignMaskedSpeechBubble(source)

            override fun newArray(size: Int): Array<TextDesignMaskedSpeechBubble?> = arrayOfNulls(size)
        }
        private val DEFAULT_FONT_IDENTIFIERS = listOf(
            "imgly_font_roboto_black",
            "imgly_font_roboto_light",
            "imgly_font_roboto_black_italic",
            "imgly_font_roboto_light_italic"
        )

        private val possibleRowTypes = listOf(
            RowType.speechBubble1,
            RowType.speechBubble3
        )
    }

    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

    constructor(parcel: Parcel) : super(parcel)

    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

    private val pseudoRandomIsMasked = PseudoBoolRandom().alsoAddTo(seedPool)
    private val pseudoRandomRowType = PseudoRandom().alsoAddTo(seedPool)

    /**
     * Returns the same two bubble types whatever the words are; subclasses can override this to
     * choose by the text.
     */
    open fun rowTypes(words: Words) = possibleRowTypes

    /**
     * Always false here and in subclasses unless they override it again.
     */
    override val squareLayout: Boolean
        get() = false

    /**
     * Each call is a new boolean draw, so every row decides masking on its own.
     */
    open fun isMasked(): Boolean = pseudoRandomIsMasked.get()

    open fun alignment() = Paint.Align.LEFT

    override fun randomLayoutRow(words: Words, index: Int, width: Float, attributes: TextDesignAttributes): TextDesignRow {
        // pickNext chooses from whatever list rowTypes returns for these words, so an override
        // changes the candidates without touching this method.
        val rowType = pseudoRandomRowType.pickNext(rowTypes(words))

        attributes.alignment = alignment()
        attributes.lineSpacing = 0.9f

        // Minimum height scales with row width; for example, a ratio of 0.5 on a 400 px wide row
        // gives at least 200 px. The text gets the full relative width of 1.0.
        return TextDesignRowMultiline(
            words = words,
            width = width,
            config = attributes,
            image = rowType.image,
            insets = rowType.insets(width),
            borderInsets = rowType.capInsets,
            tintColor = -1,
            minimumHeight = rowType.minimumHeightRatio * width,
            sizeToFitContent = rowType.sizeToFitContent,
            relativeTextWidth = 1.0f,
            centerVertically = true
        ).apply {
            // The label makes this call reach the layout's open isMasked() rather than the row's
            // own isMasked property that apply would otherwise resolve to, so subclass overrides
            // take effect.
            isMasked = this@TextDesignMaskedSpeechBubble.isMasked()
        }
    }
}
