/*
 * Uppercases the text, shears every row by a fixed angle and frames the text rows with one
 * randomly chosen form row above them and one below. layoutRows takes the superclass rows and
 * draws two form types from a seeded generator. randomLayoutRow gives each text row the same
 * angle, so text and frame lean together.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import ly.img.android.pesdk.backend.random.PseudoArrayRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.model.row.shearing.TextDesignRowForm
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * A simple background and layout that rotates text just a little bit.
 */
open class TextDesignRotated : TextDesign {

    /**
     * Each get() returns one of these four form types, in a sequence that follows the seedPool.
     */
    private var pseudoRandomRowType = PseudoArrayRandom {
        arrayOf(
            TextDesignRowForm.FormType.rect,
            TextDesignRowForm.FormType.doubleRect,
            TextDesignRowForm.FormType.doubleRectFirstPunctuated,
            TextDesignRowForm.FormType.doubleRectSecondPunctuated
        )
    }.alsoAddTo(seedPool)

    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts) {
        // 0.05f / 6f is about 0.0083. Both constructors set the same spacing and insets.
        setRelativeLineSpacing(0.05f / 6f)

        relativeInsets.setTop(0.1f)
        relativeInsets.setLeft(0f)
        relativeInsets.setBottom(0f)
        relativeInsets.setRight(0f)
    }

    @Suppress("HardCodedStringLiteral")
    constructor(parcel: Parcel) : super(parcel) {
        setRelativeLineSpacing(0.05f / 6f)

        relativeInsets.setTop(0.1f)
        relativeInsets.setLeft(0f)
        relativeInsets.setBottom(0f)
        relativeInsets.setRight(0f)
    }

    override fun layoutRows(lines: ArrayList<Words>, width: Float): MutableList<TextDesignRow> {
        val layoutRows = super.layoutRows(lines, width)
        // These are two separate draws, so the top and bottom forms may differ or match. The first
        // draw always goes on top.
        val rowType0 = pseudoRandomRowType.get()
        val rowType1 = pseudoRandomRowType.get()

        // Each form row runs layout() before it is inserted. With three text rows, the result
        // holds five rows, with forms at index 0 and index 4.
        layoutRows.add(0, TextDesignRowForm(width, 30f, shearingAngle, rowType0).also { it.layout() })
        layoutRows.add(TextDesignRowForm(width, 30f, shearingAngle, rowType1).also { it.layout() })

        return layoutRows
    }

    override fun modifiedText(inputText: String): String {
        // The result depends on the device locale; under a Turkish locale, for example, "i"
        // becomes a dotted capital I.
        return super.modifiedText(inputText).uppercase(java.util.Locale.getDefault())
    }

    /**
     * Every line becomes a single row, whatever its index.
     */
    override fun randomLayoutRow(words: Words, index: Int, width: Float, attributes: TextDesignAttributes): TextDesignRow {
        val row = TextDesignRowSingle(words, width, attributes)
        row.shearingAngle = shearingAngle
        return row

    }

    companion object {
        private val DEFAULT_FONT_IDENTIFIERS = listOf(
            "imgly_font_outfit_bold"
        )
        const val shearingAngle = -0.1f

        @JvmField
        val ID = "imgly_text_design_rotated"

        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignRotated> = object : Parcelable.Creator<TextDesignRotated> {
            @Suppress("HardCodedStringLiteral")
            override fun createFromParcel(source: Parcel) = TextDesignRotated(source)
            override fun newArray(size: Int): Array<TextDesignRotated?> = arrayOfNulls(size)
        }
    }
}
