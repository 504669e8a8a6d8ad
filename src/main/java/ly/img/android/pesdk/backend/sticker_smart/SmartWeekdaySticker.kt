package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Color

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import ly.img.android.pesdk.backend.smart.SmartSticker
import ly.img.android.pesdk.backend.smart.SmartTextBoxedSticker

/**
 * The weekday group's base: today's weekday name in the default locale, boxed as the date
 * stickers box the date.
 */
open class SmartWeekdaySticker(context: Context,
                               textColor: Int,
                               font: SmartSticker.Font = SmartSticker.Font.OpenSans,
                               outlineColor: Int = Color.TRANSPARENT,
                               boxColor: Int = Color.TRANSPARENT)
    : SmartTextBoxedSticker(context, textColor, font, outlineColor, boxColor) {

    override val padding = 38f
    override val fontSize = 304f / 2

    override fun generateText(): String = SimpleDateFormat("EEEE", Locale.getDefault()).format(Date())
}
