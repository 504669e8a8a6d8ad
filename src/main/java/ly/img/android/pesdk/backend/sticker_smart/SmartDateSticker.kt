/*
 * Renders today's date as text in a box, formatted in the default locale's long date style.
 * Subclasses only pick the text, outline and box colors and the font, and this class supplies the
 * text, padding and font size.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Color

import java.text.DateFormat
import java.util.Date

import ly.img.android.pesdk.backend.smart.SmartSticker
import ly.img.android.pesdk.backend.smart.SmartTextBoxedSticker

/**
 * This is a Smart Sticker that will render the current date with the given text color.
 */
open class SmartDateSticker(context: Context,
                            textColor: Int,
                            font: SmartSticker.Font = SmartSticker.Font.OpenSans,
                            outlineColor: Int = Color.TRANSPARENT,
                            boxColor: Int = Color.TRANSPARENT)
    : SmartTextBoxedSticker(context, textColor, font, outlineColor, boxColor) {

    override val padding = 38f
    /**
     * 304f / 2 gives a font size of 152f.
     */
    override val fontSize = 304f / 2

    override fun generateText(): String {
        // A new Date is created on every call, so the text shows the date at the moment it is
        // generated.
        return DateFormat.getDateInstance(DateFormat.LONG).format(Date())
    }
}
