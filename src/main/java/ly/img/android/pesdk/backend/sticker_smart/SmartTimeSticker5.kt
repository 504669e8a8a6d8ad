/*
 * Time sticker in NunitoBold, white text and marker, with opaque 0xff8600ef outline and 0xff27ffb1
 * box colors.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import ly.img.android.pesdk.backend.smart.SmartSticker

class SmartTimeSticker5(context: Context)
  : SmartTimeSticker(context, 0xffffffff.toInt(), 0xffffffff.toInt(), SmartSticker.Font.NunitoBold, 0xff8600ef.toInt(), 0xff27ffb1.toInt())
