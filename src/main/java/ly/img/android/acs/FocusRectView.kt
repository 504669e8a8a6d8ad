/*
 * Draws a tap-to-focus square over the camera preview and drives camera focus from touches. Each
 * touch event builds a square centred on the touch, shows it in the search color at full opacity,
 * and sends a normalized metering point to the shared Camera. The camera's autofocus callback then
 * animates the square toward a success or error color and fades it out. currentAnimator holds the
 * one running animation, which a new touch or a new result cancels, and focusColor and focusAlpha
 * repaint the view on every change.
 */
package ly.img.android.acs

import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.MeteringPointFactory
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.util.SizeF
import android.view.MotionEvent
import android.view.View
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import kotlin.math.roundToInt

class FocusRectView(
    context: Context?,
    attrs: AttributeSet?
) : View(context, attrs), Camera.AutoFocusCallback {
    private val uiDensity = resources.displayMetrics.density
    private val colorElevator = ArgbEvaluator()
    /**
     * Maps view pixels to 0..1 coordinates by dividing by the measured size, so a tap at (540,
     * 960) in a 1080×1920 view becomes (0.5, 0.5).
     */
    private val meteringPointFactory = object : MeteringPointFactory(null) {
        override fun convertPoint(x: Float, y: Float): PointF {
            return PointF(x / measuredWidth, y / measuredHeight)
        }

        val sensorAspectRatio: SizeF
            get() = SizeF(width.toFloat(), height.toFloat())
    }
    private val paint = Paint()
    private var focusArea: MultiRect? = null
    private var currentAnimator: Animator? = null

    /**
     * This and focusAlpha both invalidate on every assignment, so each animator frame is shown
     * without extra invalidate calls.
     */
    @set:Deprecated("")
    var focusColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    // Animated by name through ObjectAnimator
    @get:Deprecated("")
    @set:Deprecated("")
    var focusAlpha = 0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        paint.style = Paint.Style.STROKE
    }

    /**
     * Cancels any running highlight or fade first, or its later frames would overwrite the alpha
     * and color set here. After the first touch the focusArea rect is reused and newRect's bounds
     * are copied into it, so the caller still owns newRect.
     */
    private fun changeFocusRect(newRect: MultiRect) {
        if (currentAnimator != null) {
            currentAnimator!!.cancel()
        }
        val area = focusArea ?: MultiRect.obtain(0, 0, 0, 0)
        area.set(newRect)
        focusArea = area
        focusAlpha = 1f
        focusColor = COLOR_FOCUS_SEARCH
        invalidate()
    }

    @Synchronized
    private fun focusOnEvent(event: MotionEvent, width: Int, height: Int) {
        // The side length is RECT_SIZE_IN_DPI scaled by density. At density 2 it is 100 px, so a
        // touch at (300, 400) gives the rect (250, 350) to (350, 450).
        val rectSize = (RECT_SIZE_IN_DPI * uiDensity).roundToInt()
        val newRect = MultiRect.obtain(
            (event.x - rectSize / 2).toInt(),
            (event.y - rectSize / 2).toInt(),
            (event.x + rectSize / 2).toInt(),
            (event.y + rectSize / 2).toInt()
        )
        changeFocusRect(newRect)
        val camera = Camera.getInstance(context)
        // Registers this view so the focus result comes back to onAutoFocus.
        camera.setAutoFocusCallback(this)
        val adjustPoint = meteringPointFactory.createPoint(event.x, event.y, areaSize)
        camera.setFocus(FocusMeteringAction.Builder(adjustPoint).build())
        newRect.recycle()
    }

    override fun onAutoFocus(success: Boolean, camera: Camera?) {
        if (currentAnimator != null) {
            currentAnimator!!.cancel()
        }
        // Timeline: for 500 ms alpha rises to 1 while the color blends from its current value to
        // the result color. After a 1000 ms pause, alpha fades to 0 over 500 ms, about 2 s in all.
        val startEndAnimatorSet = AnimatorSet()
        val focusHighLightAnimator = AnimatorSet()
        val focusColorAnimation = ValueAnimator.ofObject(
            colorElevator,
            focusColor,
            if (success) COLOR_FOCUS_SUCCESS else COLOR_FOCUS_ERROR
        )
        focusColorAnimation.addUpdateListener { animation ->
            focusColor = animation.animatedValue as Int
        }
        focusHighLightAnimator.playTogether(
            ObjectAnimator.ofFloat(this, "focusAlpha", focusAlpha, 1f),
            focusColorAnimation
        )
        focusHighLightAnimator.duration = 500
        val focusFadeOutAnimator = AnimatorSet()
        // The fade's start value is the alpha read now, when the animator is built, not when the
        // fade begins.
        focusFadeOutAnimator.playTogether(ObjectAnimator.ofFloat(this, "focusAlpha", focusAlpha, 0f))
        focusFadeOutAnimator.startDelay = 1000
        focusFadeOutAnimator.duration = 500
        startEndAnimatorSet.playSequentially(focusHighLightAnimator, focusFadeOutAnimator)
        // Stored so the next touch or result can cancel it.
        currentAnimator = startEndAnimatorSet
        startEndAnimatorSet.start()
    }

    override fun onDraw(canvas: Canvas) {
        // focusAlpha starts at 0, and changeFocusRect sets focusArea before raising alpha, so on
        // the touch path the rect exists here. An alpha of 0.5 maps to a paint alpha of 128.
        if (focusAlpha != 0f) {
            paint.strokeWidth = 2 * uiDensity
            paint.color = focusColor
            paint.alpha = Math.round(focusAlpha * 255f)
            canvas.drawRect(focusArea!!, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event passed here moves the square and requests focus again, whatever its action.
        // The base handler's result is returned unchanged.
        val handled = super.onTouchEvent(event)
        focusOnEvent(event, measuredWidth, measuredHeight)
        return handled
    }

    companion object {
        private val areaSize = MeteringPointFactory.getDefaultPointSize()
        private const val DEFAULT_AREA_SIZE = 1000
        private const val COLOR_FOCUS_SEARCH = -0x1
        private const val COLOR_FOCUS_SUCCESS = -0xff0100
        private const val COLOR_FOCUS_ERROR = -0x10000
        private const val RECT_SIZE_IN_DPI = 50
    }
}
