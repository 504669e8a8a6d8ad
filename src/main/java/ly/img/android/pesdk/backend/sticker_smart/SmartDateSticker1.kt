/*
 * Date sticker preset with white text on an opaque black box and no outline.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Color

class SmartDateSticker1(context: Context) : SmartDateSticker(
        context,
        Color.WHITE,
        boxColor = Color.BLACK
)
