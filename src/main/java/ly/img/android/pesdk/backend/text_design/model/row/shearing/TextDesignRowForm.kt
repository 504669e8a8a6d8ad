/*
 * TextDesignRowForm is a row without text whose height is fixed when it is built.
 * calculateLayoutElements splits that height into one or two bar frames, and render fills them
 * with the text colour, skewed sideways.
 */
package ly.img.android.pesdk.backend.text_design.model.row.shearing

import android.graphics.Canvas
import android.graphics.Paint
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * A row without text that draws a bar form over the full width, [height] high and sheared by
 * [shearingAngle] like the text rows beside it.
 */
open class TextDesignRowForm(
  width: Float,
  height: Float,
  shearingAngle: Float,
  val formType: FormType
) : TextDesignRow(Words(), width, TextDesignAttributes(TextDesignAttributes.DUMMY.font)) {

  /** One bar; two thin bars; two bars of which the first or the second is dotted. */
  enum class FormType {
    rect, doubleRect, doubleRectFirstPunctuated, doubleRectSecondPunctuated
  }

  /**
   * The height is set in init so it is in place before layout, which reads size.height instead of
   * measuring any text.
   */
  init {
    this.shearingAngle = shearingAngle
    size.height = height
  }

  override fun calculateLayoutElements(): MutableList<TextDesignElement> {
    val h = size.height
    val frames = when (formType) {
      // The two-bar forms split the height into thirds: a row 30 high gets bars from 0 to 10 and
      // from 20 to 30.
      FormType.rect -> listOf(MultiRect.obtain(0f, 0f, width, h))
      else -> listOf(MultiRect.obtain(0f, 0f, width, h / 3), MultiRect.obtain(0f, h * 2 / 3, width, h))
    }
    return frames.mapTo(ArrayList()) { TextDesignElement(text = "", frame = it, font = attributes.font) }
  }

  override fun render(canvas: Canvas) {
    val paint = Paint().apply {
      isAntiAlias = true
      color = attributes.textColor
    }
    canvas.save()
    // shearingAngle is passed to skew as the horizontal skew factor, so a value of 0 keeps the
    // bars upright.
    canvas.skew(shearingAngle, 0f)
    elements.forEachIndexed { index, element ->
      val dotted = (index == 0 && formType == FormType.doubleRectFirstPunctuated) ||
          (index == 1 && formType == FormType.doubleRectSecondPunctuated)
      if (dotted) {
        // Dashes are as long as the bar is high, with equal gaps between them. A bar 100 wide and
        // 10 high gets dashes starting at 0, 20, 40, 60 and 80, and minOf cuts any dash that would
        // pass the right edge.
        val dot = element.frame.height
        var x = element.frame.left
        while (x < element.frame.right) {
          canvas.drawRect(x, element.frame.top, minOf(x + dot, element.frame.right), element.frame.bottom, paint)
          x += dot * 2
        }
      } else {
        canvas.drawRect(element.frame, paint)
      }
    }
    canvas.restore()
  }
}
