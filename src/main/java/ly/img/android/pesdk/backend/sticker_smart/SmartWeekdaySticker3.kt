/*
 * Weekday sticker preset: text color transparent, box white, default font and outline.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Color

class SmartWeekdaySticker3(context: Context) : SmartWeekdaySticker(
        context,
        Color.TRANSPARENT,
        boxColor = Color.WHITE
)
