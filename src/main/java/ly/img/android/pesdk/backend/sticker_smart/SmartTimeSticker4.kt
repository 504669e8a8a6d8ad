/*
 * Time sticker with fully transparent text and an opaque white marker and box.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

class SmartTimeSticker4(context: Context)
  : SmartTimeSticker(context, 0xffffffff.toInt(), 0x00000000, boxColor = 0xffffffff.toInt())
