/*
 * Passes 0xff000000, the black cloud drawable and Top alignment, leaving the skipped parameter at
 * its default.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

class SmartWeatherCloudSticker1(context: Context)
  : SmartWeatherSticker(
  context, 0xff000000.toInt(),
  StickerSmartResources.drawable.imgly_smart_weather_cloud_black,
  iconAlignment = SmartWeatherSticker.IconAlignment.Top
)
