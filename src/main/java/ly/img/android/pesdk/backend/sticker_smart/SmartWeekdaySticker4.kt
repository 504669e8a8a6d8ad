/*
 * Weekday sticker preset using every option: white NunitoBold text with custom outline and box
 * colors.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Color

import ly.img.android.pesdk.backend.smart.SmartSticker

class SmartWeekdaySticker4(context: Context) : SmartWeekdaySticker(
        context,
        Color.WHITE,
        SmartSticker.Font.NunitoBold,
        outlineColor = 0xff8600ef.toInt(),
        boxColor = 0xff27ffb1.toInt()
)
