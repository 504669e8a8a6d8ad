/*
 * Date sticker preset with white text on a white box at about half opacity.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Color

class SmartDateSticker0(context: Context) : SmartDateSticker(
        context,
        Color.WHITE,
        boxColor = 0x7fffffff
)
