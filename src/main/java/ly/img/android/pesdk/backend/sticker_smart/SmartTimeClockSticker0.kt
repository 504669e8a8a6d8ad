/*
 * Clock preset with white outline and white hands over a transparent face.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Color

class SmartTimeClockSticker0(context: Context) : SmartTimeClockSticker(
        context,
        circleColor = Color.TRANSPARENT,
        circleOutlineColor = Color.WHITE,
        lineColor = Color.WHITE
)
