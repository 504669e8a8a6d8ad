/*
 * Draws a rectangle of the given aspect ratio centered in the padded area: a filled rect inset by
 * the stroke width, then an outline over it. Optional stroke and fill ColorStateLists are read
 * from theme attributes in init. drawableStateChanged resolves them into currentStrokeColor and
 * currentFillColor, which onDraw reads. Setting aspect triggers a redraw, and a single Paint is
 * reconfigured for both passes.
 */
package ly.img.android.pesdk.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.ui.transform.R
import kotlin.math.floor

class CropAspectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Converts the dp stroke width to pixels.
     */
    private val uiDensity = resources.displayMetrics.density

    internal var strokeColorStateList: ColorStateList? = null
    internal var fillColorStateList: ColorStateList? = null

    /**
     * Passed to generateCenteredRect against a relative height of 1.0; its default is 0.
     */
    var aspect = 0f
        set(value) {
            field = value
            invalidate()
        }

    private var currentStrokeColor: Int = 0
    private var currentFillColor: Int = 0

    init {
        // Ensures onDraw is called for this view.
        setWillNotDraw(false)
        context.theme
            .obtainStyledAttributes(
                attrs,
                R.styleable.CropAspectView,
                defStyleAttr,
                0
            ).apply {
                val typedValue = TypedValue()

                // getValue returns true only when the attribute is set, and its resourceId is then
                // loaded as a color state list.
                if (getValue(
                        R.styleable.CropAspectView_strokeColor,
                        typedValue
                    )
                ) {
                    strokeColorStateList =
                        ResourcesCompat.getColorStateList(resources, typedValue.resourceId, context.theme)
                }
                if (getValue(
                        R.styleable.CropAspectView_fillColor,
                        typedValue
                    )
                ) {
                    fillColorStateList =
                        ResourcesCompat.getColorStateList(resources, typedValue.resourceId, context.theme)
                }
                // The TypedArray must be recycled once both attributes have been read.
                recycle()
            }
        // Resolves the initial colors so the first draw uses the current state, not the 0
        // defaults.
        drawableStateChanged()
    }

    public override fun drawableStateChanged() {
        super.drawableStateChanged()
        val drawableState = drawableState
        // The previous color is the fallback when no state matches, and the first fallback is 0.
        strokeColorStateList?.apply { currentStrokeColor = getColorForState(drawableState, currentStrokeColor) }
        fillColorStateList?.apply { currentFillColor = getColorForState(drawableState, currentFillColor) }
    }

    /**
     * Created on first access and shared by the fill and stroke passes.
     */
    val paint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.apply {
            color = currentFillColor
            style = Paint.Style.FILL
            strokeWidth = 0f
        }

        // For example, 0.5 dp at density 2 gives a 1 px stroke.
        val strokeWidth = (STROKE_WIDTH_IN_DP * uiDensity)
        // The fill is given the padded size minus one stroke width and is offset by half a stroke
        // plus padding, floored, so it sits inside the outline. For example, stroke 1 and
        // paddingLeft 4 give an offset of floor(4.5) = 4.
        val fillRect = MultiRect.generateCenteredRect(
            aspect.toDouble(),
            1.0,
            width.toDouble() - paddingLeft - paddingRight - strokeWidth,
            height.toDouble() - paddingTop - paddingBottom - strokeWidth
        ).apply {
            offset(
                floor(strokeWidth.toDouble() / 2 + paddingLeft).toFloat(),
                floor(strokeWidth.toDouble() / 2 + paddingTop).toFloat()
            )
        }
        canvas.drawRect(fillRect, paint)
        // Returns the MultiRect once drawn.
        fillRect.recycle()

        paint.apply {
            color = currentStrokeColor
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
        }

        // The outline uses the full padded size; because the stroke is centered on the rect's
        // edges, half of it extends outward.
        val strokeRect = MultiRect.generateCenteredRect(
            aspect.toDouble(),
            1.0,
            width.toDouble() - paddingLeft - paddingRight,
            height.toDouble() - paddingTop - paddingBottom
        ).apply {
            offset(
                paddingLeft.toFloat(),
                paddingTop.toFloat()
            )
        }
        canvas.drawRect(strokeRect, paint)
        strokeRect.recycle()
    }

    companion object {
        private const val STROKE_WIDTH_IN_DP = 0.5f
    }
}
