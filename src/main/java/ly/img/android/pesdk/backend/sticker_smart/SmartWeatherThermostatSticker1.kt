package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

/** The temperature with the thermostat icon on its left (the weather sticker's default alignment). */
class SmartWeatherThermostatSticker1(context: Context)
  : SmartWeatherSticker(
  context, 0xff000000.toInt(),
  StickerSmartResources.drawable.imgly_smart_weather_thermostat_black
)
