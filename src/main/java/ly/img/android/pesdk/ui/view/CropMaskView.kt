/*
 * Draws a centered circle as a filled disc and an outline ring, colored the same way as
 * CropAspectView and from the same styleable attributes. drawableStateChanged resolves the
 * optional ColorStateLists into the current colors, which onDraw reads. The radius depends only on
 * width and the left, top and bottom padding, scaled by 0.65.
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
import ly.img.android.pesdk.ui.transform.R
import kotlin.math.max

class CropMaskView @JvmOverloads constructor(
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

    private var currentStrokeColor: Int = 0
    private var currentFillColor: Int = 0

    init {
        setWillNotDraw(false)
        context.theme
            .obtainStyledAttributes(
                attrs,
                R.styleable.CropAspectView,
                defStyleAttr,
                0
            ).apply {
                val typedValue = TypedValue()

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
                recycle()
            }
        // Resolves the initial colors before the first draw.
        drawableStateChanged()
    }

    public override fun drawableStateChanged() {
        super.drawableStateChanged()
        val drawableState = drawableState
        // The previous color is kept when no state matches.
        strokeColorStateList?.apply { currentStrokeColor = getColorForState(drawableState, currentStrokeColor) }
        fillColorStateList?.apply { currentFillColor = getColorForState(drawableState, currentFillColor) }
    }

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

        val strokeWidth = (STROKE_WIDTH_IN_DP * uiDensity)
        val centerX: Float = width / 2f
        val centerY: Float = height / 2f
        // For example, width 200 with left, top and bottom padding of 10, 20 and 5 gives (100 -
        // 20) * 0.65 = 52. Height and right padding do not enter.
        val radius: Float = (centerX - max(paddingLeft, max(paddingTop, paddingBottom)))*0.65f

        // The disc is shrunk by one full stroke width, so radius 52 with a 1 px stroke fills to 51
        // and stays inside the ring.
        canvas.drawCircle(centerX, centerY, radius-strokeWidth,  paint)

        paint.apply {
            color = currentStrokeColor
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
        }

        // The ring is centered on the radius, so half of the stroke lies outside it.
        canvas.drawCircle(centerX, centerY, radius, paint)

    }

    companion object {
        private const val STROKE_WIDTH_IN_DP = 0.5f
    }
}
