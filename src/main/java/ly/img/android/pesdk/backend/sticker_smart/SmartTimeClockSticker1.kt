/*
 * Clock preset with black outline and black hands over a transparent face.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Color

class SmartTimeClockSticker1(context: Context) : SmartTimeClockSticker(
        context,
        circleColor = Color.TRANSPARENT,
        circleOutlineColor = Color.BLACK,
        lineColor = Color.BLACK
)
