/*
 * Time sticker with white text and a 0xff0057ff marker and box.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

class SmartTimeSticker3(context: Context)
  : SmartTimeSticker(context, 0xff0057ff.toInt(), 0xffffffff.toInt(), boxColor = 0xff0057ff.toInt())
