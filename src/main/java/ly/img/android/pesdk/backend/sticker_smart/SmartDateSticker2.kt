/*
 * Date sticker preset with white text on an opaque box color given as ARGB.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Color

class SmartDateSticker2(context: Context) : SmartDateSticker(
        context,
        Color.WHITE,
        boxColor = 0xff0057ff.toInt()
)
