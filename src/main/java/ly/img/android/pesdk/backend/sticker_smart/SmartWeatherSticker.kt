/*
 * Builds the sticker's text from SmartStickerConfig's weatherProvider each time generateText runs,
 * and reports the icon's size as a top or left inset to the superclass, depending on
 * iconAlignment. draw then paints the icon in that reserved strip.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.annotation.DrawableRes
import kotlin.math.roundToInt
import ly.img.android.IMGLY
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.SmartStickerConfig
import ly.img.android.pesdk.backend.smart.SmartSticker
import ly.img.android.pesdk.backend.smart.SmartTextBoxedSticker
import ly.img.android.pesdk.backend.smart.WeatherProvider
import ly.img.android.pesdk.utils.BitmapFactoryUtils

/**
 * Shows the temperature of the editor's weather provider in its shown unit (or the default text
 * while there is none), with a weather icon above or left of it.
 */
open class SmartWeatherSticker(
  context: Context,
  textColor: Int,
  @DrawableRes val iconResource: Int,
  boxColor: Int = Color.TRANSPARENT,
  val iconAlignment: IconAlignment = IconAlignment.Left,
  font: SmartSticker.Font = SmartSticker.Font.OpenSans
) : SmartTextBoxedSticker(context, textColor, font, boxColor = boxColor) {

  enum class IconAlignment {
    Top, Left
  }

  /** The icon's side: as high as the text is large. */
  private val iconSize get() = fontSize

  override val insetsTop: Float get() = if (iconAlignment == IconAlignment.Top) iconSize else 0f
  override val insetsLeft: Float get() = if (iconAlignment == IconAlignment.Left) iconSize else 0f

  override fun generateText(): String {
    val provider = stateHandler[SmartStickerConfig::class].weatherProvider
    val temperature = provider?.provideTemperature()
    // Both the provider and a temperature must be present; a provider with no temperature yet
    // falls back to the default text, as a missing provider does. Worked: 21.6 in Celsius rounds
    // to 22 and becomes 22°C; the when covers every Unit, so it needs no else.
    return if (provider != null && temperature != null) {
      val unit = provider.getShownUnit()
      temperature.getIn(unit).roundToInt().toString() + when (unit) {
        WeatherProvider.Unit.Fahrenheit -> "°F"
        WeatherProvider.Unit.Celsius -> "°C"
        WeatherProvider.Unit.Kelvin -> "K"
      }
    } else {
      (context?.resources ?: IMGLY.getAppResource()).getString(StickerSmartResources.string.imgly_smart_sticker_temperature_default_text)
    }
  }

  override fun draw(canvas: Canvas) {
    // The superclass draws first, so the icon is painted over its output.
    super.draw(canvas)
    val icon = BitmapFactoryUtils.drawResource(context?.resources ?: IMGLY.getAppResource(), iconResource)
    val iconRect = when (iconAlignment) {
      // Worked for Top: width 200, iconSize 40 and padding 20 give left 80, top 10, right 120,
      // bottom 50, centred horizontally; Left centres the icon vertically in the same way.
      IconAlignment.Top -> MultiRect.obtain((size.width - iconSize) / 2, padding / 2, (size.width + iconSize) / 2, padding / 2 + iconSize)
      IconAlignment.Left -> MultiRect.obtain(padding / 2, (size.height - iconSize) / 2, padding / 2 + iconSize, (size.height + iconSize) / 2)
    }
    canvas.drawBitmap(icon, null, iconRect, Paint().apply { isFilterBitmap = true })
    iconRect.recycle()
  }

  companion object {
    /** Tells the editor to refresh this sticker when the weather provider updates. */
    const val PROVIDER_NAME = "WeatherProvider"
  }
}
