/*
 * Comic variant of the speech-bubble layout with a marker font. It only swaps the candidate bubble
 * types according to text length. Row building, left alignment and random masking are all
 * inherited unchanged.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignMaskedSpeechBubbleComic : TextDesignMaskedSpeechBubble {

    companion object {
        @JvmField
        val ID = "imgly_text_design_masked_speech_bubble_comic"

        @JvmField
        val CREATOR = object : Parcelable.Creator<TextDesignMaskedSpeechBubbleComic> {
            override fun createFromParcel(source: Parcel): TextDesignMaskedSpeechBubbleComic = TextDesignMaskedSpeechBubbleComic(source)

            override fun newArray(size: Int): Array<TextDesignMaskedSpeechBubbleComic?> = arrayOfNulls(size)
        }
        private val DEFAULT_FONT_IDENTIFIERS = listOf(
            "imgly_font_permanent_marker"
        )

        private val possibleRowTypesForMin15Chars = listOf(
            RowType.speechBubble2,
            RowType.speechBubble4
        )
        private val possibleRowTypesForMax14Chars = listOf(
            RowType.speechBubble2,
            RowType.speechBubble4,
            RowType.speechBubble5
        )
    }

    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

    constructor(parcel: Parcel) : super(parcel)

    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

    /**
     * Fewer than 15 characters adds speechBubble5 as a third option; at 15 or more only
     * speechBubble2 and speechBubble4 remain. For example, 14 characters gives three candidates
     * and 15 gives two.
     */
    override fun rowTypes(words: Words) =
        if (words.countNumberOfCharacters() < 15) possibleRowTypesForMax14Chars else possibleRowTypesForMin15Chars

}
