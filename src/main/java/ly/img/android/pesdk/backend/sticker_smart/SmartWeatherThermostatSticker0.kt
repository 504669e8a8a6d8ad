package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

/** The temperature with the thermostat icon on its left (the weather sticker's default alignment). */
class SmartWeatherThermostatSticker0(context: Context)
  : SmartWeatherSticker(
  context, 0xffffffff.toInt(),
  StickerSmartResources.drawable.imgly_smart_weather_thermostat_white, 0x7fffffff
)
