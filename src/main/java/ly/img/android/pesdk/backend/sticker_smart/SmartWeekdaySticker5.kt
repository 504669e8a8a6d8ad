/*
 * Weekday sticker preset: black text; outline and box stay transparent.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Color

class SmartWeekdaySticker5(context: Context) : SmartWeekdaySticker(
        context,
        Color.BLACK
)
