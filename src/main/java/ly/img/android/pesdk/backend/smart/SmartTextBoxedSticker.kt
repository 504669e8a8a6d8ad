/*
 * Draws one generated line of text, optionally outlined, inside an optional rounded box, sized
 * from the text bounds plus padding and insets. The paints are lazy and derived from
 * sharedTextPaint, so they read subclass overrides of fontSize only after construction. A
 * transparent text color means the glyphs are cut out of the box instead of painted on it.
 */
package ly.img.android.pesdk.backend.smart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.text.TextPaint
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.type.DrawableFont
import kotlin.math.roundToInt

abstract class SmartTextBoxedSticker(context: Context,
                                     private val textColor: Int,
                                     font: SmartSticker.Font = SmartSticker.Font.OpenSans,
                                     outlineColor: Int = Color.TRANSPARENT,
                                     boxColor: Int = Color.TRANSPARENT)
    : SmartSticker(context) {

    open val insetsTop = 0f
    open val insetsLeft = 0f
    open val insetsRight = 0f
    open val insetsBottom = 0f

    open val fontSize = 200f
    open val padding = 70f
    open val cornerRadius = 50f

    val drawableFont: DrawableFont = getDrawableFont(font)

    /**
     * Null when boxColor is transparent, which turns off both the background and the cut-out
     * effect.
     */
    val boxPaint by lazy {
        if (boxColor != Color.TRANSPARENT) {
            Paint().apply {
                isAntiAlias = true
                color = boxColor
                style = Paint.Style.FILL
            }
        } else null
    }

    val sharedTextPaint by lazy {
        TextPaint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            textSize = fontSize
            style = Paint.Style.FILL
            typeface = drawableFont.font
        }
    }

    /**
     * With a transparent text color the glyphs are drawn white; if a box exists, SRC_OUT keeps
     * source times one minus destination alpha, so where the box is opaque the text pixels become
     * fully transparent and punch holes in it.
     */
    val textPaint by lazy {
        TextPaint(sharedTextPaint).apply {
            if (textColor == Color.TRANSPARENT) {
                color = Color.WHITE
                if (boxPaint != null) {
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
                }
            } else {
                color = textColor
            }
        }
    }

    val textOutlinePaint by lazy {
        if (outlineColor != Color.TRANSPARENT) {
            TextPaint(sharedTextPaint).apply {
                style = Paint.Style.STROKE
                strokeWidth = OUTLINE_WIDTH
                color = outlineColor
            }
        } else null
    }

    /**
     * generateText runs once, on first use by calculateSize or draw.
     */
    val text by lazy { generateText() }

    val textBounds by lazy { drawableFont.boundsOf(text, fontSize) }

    abstract fun generateText(): String

    /**
     * With text 400 wide, padding 70 and no insets, the width is 400 + 140 = 540.
     */
    override fun calculateSize() = ImageSize(
            width = (textBounds.width() + padding * 2 + insetsLeft + insetsRight).roundToInt(),
            height = (textBounds.height() + padding * 2 + insetsTop + insetsBottom).roundToInt()
    )

    override fun draw(canvas: Canvas) {
        canvas.save()

        val textPaint = textPaint
        val textOutlinePaint = textOutlinePaint

        if (textColor == Color.TRANSPARENT) {
            // An offscreen layer confines the SRC_OUT erasing to the box and text, so content
            // already on the canvas below stays untouched.
            canvas.saveLayer(0f, 0f, size.width.toFloat(), size.height.toFloat(), Paint(), Canvas.ALL_SAVE_FLAG)
        }

        drawBackground(canvas)

        // Shifts by the bounds origin so the text's top-left lines up with the padded, inset
        // corner instead of its baseline.
        canvas.translate(-textBounds.left, -textBounds.top)

        // The outline is drawn three times in total order: offset first as a drop shadow, then the
        // fill, then the outline again on top of the fill.
        if (textOutlinePaint != null) {
            canvas.drawText(text, insetsLeft + padding + SECOND_OUTLINE_OFFSET_X, insetsTop + padding + SECOND_OUTLINE_OFFSET_Y, textOutlinePaint)
            canvas.drawText(text, insetsLeft + padding, insetsTop + padding, textPaint)
            canvas.drawText(text, insetsLeft + padding, insetsTop + padding, textOutlinePaint)
        } else {
            canvas.drawText(text, insetsLeft + padding, insetsTop + padding, textPaint)
        }

        // Pops the layer before the outer save; the restores must mirror the saves.
        if (textColor == Color.TRANSPARENT) canvas.restore()
        canvas.restore()
    }

    open fun drawBackground(canvas: Canvas) {
        boxPaint?.also { paint ->
            val rect = MultiRect.obtain(insetsTop, insetsLeft, size.width - insetsLeft - insetsRight, size.height - insetsTop - insetsBottom)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
            // The rect is pooled, so it is handed back right after drawing.
            rect.recycle()
        }
    }

    companion object {
        protected const val OUTLINE_WIDTH = 6f
        protected const val SECOND_OUTLINE_OFFSET_X = 3.5f
        /**
         * The second outline is shifted down by half the stroke width, 3 px.
         */
        protected const val SECOND_OUTLINE_OFFSET_Y = OUTLINE_WIDTH * .5f
    }

}
