/*
 * Weekday sticker preset with white text and a custom box color, no outline.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Color

class SmartWeekdaySticker2(context: Context) : SmartWeekdaySticker(
        context,
        Color.WHITE,
        boxColor = 0xff0057ff.toInt()
)
