/*
 * Date sticker preset with black text and the default font, outline and box.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Color

class SmartDateSticker5(context: Context) : SmartDateSticker(
        context,
        Color.BLACK
)
