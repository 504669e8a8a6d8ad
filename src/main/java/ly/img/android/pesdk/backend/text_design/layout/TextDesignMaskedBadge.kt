/*
 * Builds square badge rows for masked text designs. Each row picks one of four badge row types
 * through a pseudo-random list generator and centers its text. It then wraps the words in a
 * multiline row drawn over that badge's image, using the badge's insets and cap insets. A second
 * pseudo-random boolean decides, row by row, whether the row is masked. Both generators are added
 * to the inherited seedPool, and CREATOR with the Parcel constructor rebuilds instances from a
 * Parcel.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.random.PseudoBoolRandom
import ly.img.android.pesdk.backend.random.PseudoListRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.masked.TextDesignRowMultiline
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignMaskedBadge : TextDesignMasked {

    companion object {
        @JvmField
        val ID = "imgly_text_design_masked_badge"

        @JvmField
        val CREATOR = object : Parcelable.Creator<TextDesignMaskedBadge> {
            override fun createFromParcel(source: Parcel): TextDesignMaskedBadge = TextDesignMaskedBadge(source)

            override fun newArray(size: Int): Array<TextDesignMaskedBadge?> = arrayOfNulls(size)
        }
        private val DEFAULT_FONT_IDENTIFIERS = listOf(
            "imgly_font_outfit_bold"
        )

        internal val possibleRowTypes = listOf(
            RowType.badge1,
            RowType.badge2,
            RowType.badge3,
            RowType.badge4
        )
    }

    /**
     * The no-argument constructor uses this design's ID and its single default font identifier.
     */
    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Draws from the four badge row types in possibleRowTypes, which the lambda hands to the
     * generator.
     */
    val pseudoRandomRowTypes = PseudoListRandom { possibleRowTypes }.alsoAddTo(seedPool)
    val pseudoRandomIsMasked = PseudoBoolRandom().alsoAddTo(seedPool)

    override fun randomLayoutRow(words: Words, index: Int, width: Float, attributes: TextDesignAttributes): TextDesignRow {
        val randomBadge = pseudoRandomRowTypes.get()

        // Alignment is written into the passed attributes object itself, so the caller's
        // attributes stay centered after this call.
        attributes.alignment = Paint.Align.CENTER

        return TextDesignRowMultiline(
            words,
            width,
            attributes,
            image = randomBadge.image,
            insets = randomBadge.insets(width),
            borderInsets = randomBadge.capInsets,
            tintColor = -1,
            relativeTextWidth = 0.9f
        ).apply {
            // Badge rows are square
            size.height = size.width
            // This block runs after the row is built, so the square height above replaces whatever
            // height the row computed. The mask flag is a fresh draw for every row.
            isMasked = pseudoRandomIsMasked.get()
        }
    }
}
