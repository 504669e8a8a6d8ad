/*
 * Produces the full weekday name each time generateText runs, so the text follows date and locale
 * changes; colors, font, outline and box go unchanged to SmartDateSticker.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Color

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import ly.img.android.pesdk.backend.smart.SmartSticker

/**
 * The weekday group's base: today's weekday name in the default locale, boxed as the date
 * stickers box the date.
 */
open class SmartWeekdaySticker(context: Context,
                               textColor: Int,
                               font: SmartSticker.Font = SmartSticker.Font.OpenSans,
                               outlineColor: Int = Color.TRANSPARENT,
                               boxColor: Int = Color.TRANSPARENT)
    : SmartDateSticker(context, textColor, font, outlineColor, boxColor) {

    /**
     * The pattern EEEE gives the full name, e.g. Monday in an English locale.
     */
    override fun generateText(): String = SimpleDateFormat("EEEE", Locale.getDefault()).format(Date())
}
