/*
 * Date sticker preset with white text and the default font, outline and box.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Color

class SmartDateSticker6(context: Context) : SmartDateSticker(
        context,
        Color.WHITE
)
