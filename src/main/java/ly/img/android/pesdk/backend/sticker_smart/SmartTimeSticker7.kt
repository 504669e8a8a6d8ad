/*
 * Time sticker in OpenSans with white text and marker and fully transparent outline and box.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import ly.img.android.pesdk.backend.smart.SmartSticker

class SmartTimeSticker7(context: Context)
  : SmartTimeSticker(context, 0xffffffff.toInt(), 0xffffffff.toInt(), SmartSticker.Font.OpenSans, 0x00000000, 0x00000000)
