/*
 * White-free preset: passes the context and -1 twice to SmartTimeLeafSticker.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

class SmartTimeSticker0(context: Context) : SmartTimeLeafSticker(context, -1, -1)
