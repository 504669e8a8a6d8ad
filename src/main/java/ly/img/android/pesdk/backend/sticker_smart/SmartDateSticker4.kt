/*
 * Date sticker preset using the NunitoBold font, with white text and an opaque outline color and
 * an opaque box color given as ARGB.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Color

import ly.img.android.pesdk.backend.smart.SmartSticker

class SmartDateSticker4(context: Context) : SmartDateSticker(
        context,
        Color.WHITE,
        SmartSticker.Font.NunitoBold,
        outlineColor = 0xff8600ef.toInt(),
        boxColor = 0xff27ffb1.toInt()
)
