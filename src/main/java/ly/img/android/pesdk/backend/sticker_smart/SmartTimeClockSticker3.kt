/*
 * Clock preset with a black face and outline and white hands on top.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Color

class SmartTimeClockSticker3(context: Context) : SmartTimeClockSticker(
        context,
        circleColor = Color.BLACK,
        circleOutlineColor = Color.BLACK,
        lineColor = Color.WHITE
)
