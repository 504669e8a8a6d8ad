/*
 * Time sticker with white text, a black marker and a black box.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

class SmartTimeSticker2(context: Context)
  : SmartTimeSticker(context, 0xff000000.toInt(), 0xffffffff.toInt(), boxColor = 0xff000000.toInt())
