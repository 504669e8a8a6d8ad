/*
 * Time sticker with opaque white text and marker on a half-transparent white box.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

class SmartTimeSticker1(context: Context) : SmartTimeSticker(context, -1, -1, boxColor = 0x7fffffff)
