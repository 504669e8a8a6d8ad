/*
 * Renders the time captured at construction as boxed text, adding a lowercase AM/PM marker at the
 * bottom-right when the device uses 12-hour time. The Date and the hour and minute strings are
 * fixed once, so the shown time never advances. The marker's bounds set insetsBottom to reserve
 * space under the text. draw() runs the superclass draw first, then paints the marker over it.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextPaint
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.smart.SmartSticker
import ly.img.android.pesdk.backend.smart.SmartTextBoxedSticker
import ly.img.android.pesdk.backend.text_design.type.DrawableFont

/**
 * Sticker that shows current time at the moment of creation.
 */
open class SmartTimeSticker(
  context: Context, amPmMarkerColor: Int, textColor: Int,
  font: SmartSticker.Font = SmartSticker.Font.OpenSans,
  outlineColor: Int = Color.TRANSPARENT,
  boxColor: Int = Color.TRANSPARENT,
  insetsHorizontal: Int = DEFAULT_INSETS,
  insetsVertical: Int = DEFAULT_INSETS
) : SmartTextBoxedSticker(context, textColor, font, outlineColor, boxColor) {

  /** The room between the box and the time beside and above it; the marker's room comes below. */
  override val insetsLeft = insetsHorizontal.toFloat()
  override val insetsRight = insetsHorizontal.toFloat()
  override val insetsTop = insetsVertical.toFloat()

  val date = Date()
  private val local = Locale.getDefault()

  override val fontSize = 330f

  val hasAmPmMarker = !DateFormat.is24HourFormat(context)

  /**
   * "hh" yields 01–12 and "HH" yields 00–23, so 14:05 becomes "02" or "14".
   */
  val hours = SimpleDateFormat(if (hasAmPmMarker) "hh" else "HH", local).format(date)
  val minutes = SimpleDateFormat("mm", local).format(date)
  val amPmMarkerFont = if (hasAmPmMarker) getDrawableFont(SmartSticker.Font.OpenSans) else null
  val amPmMarker = if (hasAmPmMarker) SimpleDateFormat("a", local).format(date).lowercase(local) else ""
  val amPmMarkerFontSize = 100f


  val amPmMarkerPaint by lazy {
    if (hasAmPmMarker) {
      TextPaint(sharedTextPaint).apply {
        textSize = amPmMarkerFontSize
        typeface = amPmMarkerFont!!.font
        color = amPmMarkerColor
      }
    } else null
  }

  /**
   * Reads amPmMarkerFont and amPmMarker, declared above insetsBottom, so they are set when
   * insetsBottom triggers this; without a marker it yields an empty rect.
   */
  val amPmMarkerBounds by lazy {
    amPmMarkerFont?.boundsOf(amPmMarker, amPmMarkerFontSize) ?: MultiRect.obtainEmpty()
  }

  // Leaves room below the time text for the AM/PM marker.
  override val insetsBottom = if (hasAmPmMarker) amPmMarkerBounds.height + 50 else 0f


  override fun draw(canvas: Canvas) {
    super.draw(canvas)
    drawMarker(canvas)
  }

  fun drawMarker(canvas: Canvas) {
    if (hasAmPmMarker) {
      val bounds = amPmMarkerBounds
      // Aligns the marker's right and bottom bounds with the sticker edges: width 1000 and
      // bounds.right 180 give x 820.
      canvas.drawText(amPmMarker, size.width - bounds.right, size.height - bounds.bottom, amPmMarkerPaint!!)
    }
  }

  override fun generateText() = "$hours:$minutes"

  companion object {
    const val DEFAULT_INSETS = 30
  }
}
