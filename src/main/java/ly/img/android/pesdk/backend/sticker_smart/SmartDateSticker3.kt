/*
 * Date sticker preset with transparent text on an opaque white box, default font.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Color

class SmartDateSticker3(context: Context) : SmartDateSticker(
        context,
        Color.TRANSPARENT,
        boxColor = Color.WHITE
)
