/*
 * Same as the first cloud preset but omits 0x7fffffff, leaving that parameter at its default.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

class SmartWeatherCloudSticker2(context: Context)
  : SmartWeatherSticker(
  context, 0xffffffff.toInt(),
  StickerSmartResources.drawable.imgly_smart_weather_cloud_white,
  iconAlignment = SmartWeatherSticker.IconAlignment.Top
)
