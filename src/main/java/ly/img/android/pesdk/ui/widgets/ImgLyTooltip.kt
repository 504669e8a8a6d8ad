/*
 * Shows a text bubble with a downward thumb that points at a spot given in an anchor view's
 * coordinates. showIn attaches it to the activity's content root and records the anchor. updatePos
 * reads both views' screen positions, clamps the target so the bubble stays within the screen
 * width, and shifts the thumb by the clamped-away amount. Each size or thumb change rebuilds
 * backgroundPath, which onDraw paints under the text.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup

import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView

import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.ui.ResourceIds
import ly.img.android.pesdk.utils.ResourceUtils
import ly.img.android.pesdk.utils.clamp

import kotlin.math.roundToInt

/**
 * A Tooltip widget.
 * Can be used only from code by calling one of the ImgLyTooltip.showIn methods.
 * The tooltip get's attached to a view.
 * It get's bound to the current StateHandler and use the current theme for styling
 *
 */
class ImgLyTooltip @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), StateHandlerBindable {

    companion object {
        /**
         * These ids are mutable and read only in init, so a change affects only tooltips created
         * afterwards.
         */
        @AttrRes
        @JvmField
        var BACKGROUND_COLOR_ATTR = ResourceIds.attr.imgly_tooltip_background_color

        @AttrRes
        @JvmField
        var TEXT_COLOR_ATTR = ResourceIds.attr.imgly_text_on_image_color

        /**
         * A null text becomes empty; the tooltip stays unpositioned until update or updatePos is
         * called.
         */
        @JvmStatic
        @JvmOverloads
        fun showIn(view: View, text: String? = null): ImgLyTooltip {
            val hangIn = view.rootView.findViewById<ViewGroup>(android.R.id.content)
            val tooltip = ImgLyTooltip(view.context)
            tooltip.text = text ?: ""
            tooltip.hangIn = hangIn
            tooltip.relativeTo = view
            return tooltip
        }
    }

    /**
     * The setter leaves the old parent before joining the new one at wrap-content size; null only
     * detaches.
     */
    private var hangIn: ViewGroup? = null
        set(value) {
            field?.removeView(this)
            field = value
            field?.addView(this, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))

        }

    override var stateHandler: StateHandler
    private var relativeTo: View? = null
    private var uiDensity = 0f

    // Background
    private val backgroundPath = Path()
    private var backgroundPaint: Paint
    private val relativeToScreenPosition = intArrayOf(0, 0)
    private val thisScreenPosition = intArrayOf(0, 0)
    /**
     * Each read refreshes the array with the display width (index 0) and height (index 1) in
     * pixels.
     */
    private val screenMaxPos = intArrayOf(0, 0)
        get() = field.also {
            val displayMetrics: DisplayMetrics = context.resources.displayMetrics
            it[0] = displayMetrics.widthPixels
            it[1] = displayMetrics.heightPixels
        }
    /**
     * The last clamped x and raw y, reused as defaults by update.
     */
    private var relativeX = 0f
    private var relativeY = 0f

    /**
     * The thumb's horizontal shift from the bubble centre; the path is rebuilt only when the value
     * actually changes.
     */
    private var offsetThumbX: Float = 0f
        set(value) {
            if (value != field) {
                field = value
                updateBackground()
            }
        }

    init {
        uiDensity = context.resources.displayMetrics.density

        // In the layout editor a new StateHandler with a fresh SettingsList is used instead of
        // looking one up.
        stateHandler = if (!isInEditMode) {
            StateHandler.findInViewContext(context)
        } else {
            // InEditMode
            StateHandler(context, ly.img.android.pesdk.backend.model.state.manager.SettingsList())
        }

        backgroundPaint = Paint().apply {
            isAntiAlias = true
            color = ResourceUtils.getStyledColor(getContext(), BACKGROUND_COLOR_ATTR, null)
        }
        setWillNotDraw(false)
        // The bottom padding of 15dp is 10dp more than the top, leaving room for the 10dp-high
        // thumb.
        setPadding(
            (uiDensity * 10).roundToInt(), (uiDensity * 5).roundToInt(),
            (uiDensity * 10).roundToInt(), (uiDensity * 15).roundToInt()
        )

        setTextColor(ResourceUtils.getStyledColor(getContext(), TEXT_COLOR_ATTR, null))
    }

    @Synchronized
    private fun updateBackground() {
        // r * 2 / 2 equals r, so the thumb base is 2r wide at height - r; e.g. density 2, width
        // 200, offset 0: base 80..120, apex at (100, height). Only the base corners are clamped to
        // the view width.
        val r = uiDensity * 10
        val X = width / 2f + offsetThumbX
        val Y = height.toFloat()
        backgroundPath.reset()
        backgroundPath.moveTo(0f, 0f)
        backgroundPath.lineTo(width.toFloat(), 0f)
        backgroundPath.lineTo(width.toFloat(), height - r)
        backgroundPath.lineTo((X + (r * 2 / 2)).clamp(0f, width.toFloat()), height - r)
        backgroundPath.lineTo(X, Y)
        backgroundPath.lineTo((X - (r * 2 / 2)).clamp(0f, width.toFloat()), height - r)
        backgroundPath.lineTo(0f, height - r)
        backgroundPath.lineTo(0f, 0f)
        backgroundPath.close()
    }

    override fun onDraw(canvas: Canvas) {
        // The background is drawn before super so the text lands on top of it.
        canvas.drawPath(backgroundPath, backgroundPaint)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path depends on width and height, so it must be rebuilt after a resize.
        updateBackground()
    }

    /**
     * Remove the tooltip view from the hang in.
     */
    fun remove() {
        // Assigning null runs the hangIn setter, which removes the view from its parent.
        hangIn = null
        relativeTo = null
    }

    /**
     * Update the tooltip position.
     *
     * @param text the text which should be displayed in the tooltip
     * @param x the x coord where the to tooltip should be pointing
     * @param y the y coord where the to tooltip should be pointing
     */
    fun update(text: String, x: Float = relativeX, y: Float = relativeY) {
        setText(text)
        updatePos(x, y)
    }

    fun updatePos(x: Float, y: Float) {
        // Without an anchor, the previous (initially zero) anchor position is reused.
        relativeTo?.getLocationOnScreen(relativeToScreenPosition)
        getLocationOnScreen(thisScreenPosition)
        // Keeps the bubble centre half a width inside both screen edges, in anchor coordinates;
        // e.g. screen 1080, width 200, anchor at 0: x = 50 becomes 100.
        val relativeX = x
            .clamp(
                width / 2f + (0 - relativeToScreenPosition[0]),
                screenMaxPos[0] - width / 2f - relativeToScreenPosition[0]
            )

        this.relativeX = relativeX
        this.relativeY = y

        // In that example, the offset is -50, so the thumb still points at x = 50.
        offsetThumbX = x - relativeX

        // The anchor's screen origin, expressed relative to this view's current position values.
        val fromX = this.x - thisScreenPosition[0] + relativeToScreenPosition[0]
        val fromY = this.y - thisScreenPosition[1] + relativeToScreenPosition[1]
        // Moving back by half the width and the full height puts the thumb apex on the target
        // point.
        translationX = fromX + relativeX - width / 2f
        translationY = fromY + y - height
    }


}
