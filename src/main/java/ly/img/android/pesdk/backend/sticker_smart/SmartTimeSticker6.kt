/*
 * Time sticker in OpenSans with black text and marker and fully transparent outline and box.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import ly.img.android.pesdk.backend.smart.SmartSticker

class SmartTimeSticker6(context: Context)
  : SmartTimeSticker(context, 0xff000000.toInt(), 0xff000000.toInt(), SmartSticker.Font.OpenSans, 0x00000000, 0x00000000)
