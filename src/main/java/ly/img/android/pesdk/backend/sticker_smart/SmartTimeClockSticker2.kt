/*
 * Clock preset with a white face and outline and black hands on top.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Color

class SmartTimeClockSticker2(context: Context) : SmartTimeClockSticker(
        context,
        circleColor = Color.WHITE,
        circleOutlineColor = Color.WHITE,
        lineColor = Color.BLACK
)
