/*
 * Passes 0xffffffff, the white cloud drawable, 0x7fffffff and Top icon alignment to
 * SmartWeatherSticker.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

class SmartWeatherCloudSticker0(context: Context)
  : SmartWeatherSticker(
  context, 0xffffffff.toInt(),
  StickerSmartResources.drawable.imgly_smart_weather_cloud_white, 0x7fffffff,
  SmartWeatherSticker.IconAlignment.Top
)
