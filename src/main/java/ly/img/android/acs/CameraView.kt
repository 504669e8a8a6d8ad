/*
 * Hosts a camera preview as the first child view and shifts it vertically so that it sits centred
 * between a header and a footer, found by the resource ids in its styled attributes. setPreview
 * swaps in the new preview. A posted block then adds it at index 0 and computes the vertical
 * offset from the shared Camera's preview size and this view's size. onPause pauses the current
 * preview, and the asset config is held only while the view is attached to a state handler.
 */
package ly.img.android.acs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.JvmOverloads
import ly.img.android.PESDK
import ly.img.android.pesdk.backend.camera.R
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIRelativeContainer

class CameraView @JvmOverloads constructor(context: Context,
                                           attrs: AttributeSet? = null,
                                           defStyle: Int = 0
) : ImgLyUIRelativeContainer(context, attrs, defStyle) {

    private val headerId: Int
    private val footerId: Int
    private var preview : Preview? = null
    private var previewView: View? = null

    init {
        val array =
                context.theme.obtainStyledAttributes (attrs, R.styleable.CameraView, defStyle, 0)
        // A missing attribute yields -1, so the later lookup finds no view and that side counts as
        // height 0.
        headerId = array.getResourceId(R.styleable.CameraView_header, -1)
        footerId = array.getResourceId(R.styleable.CameraView_footer, -1)

        // Container layouts skip their own drawing by default; this turns it back on.
        setWillNotDraw(false)
    }

    private var config: AssetConfig? = null

    fun onResume() {
    }

    fun onPause() {
        stopPreview(true)
    }

    override fun onAttachedToUI(stateHandler: StateHandler?) {
        super.onAttachedToUI(stateHandler)
        config = stateHandler?.getSettingsModel(AssetConfig::class.java)
    }

    override fun onDetachedFromUI(stateHandler: StateHandler?) {
        super.onDetachedFromUI(stateHandler)
        config = null
    }

    @Synchronized
    fun stopPreview(release: Boolean) {
        // Does nothing until a preview is set through setPreview.
        preview?.pause()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    fun removePreview () {
        // Detaches the current preview if it is a View and forgets it; with no preview set,
        // nothing happens.
        preview?.let {
            if (it is View) {
                removeView (it)
            }
            preview = null
        }
    }

    fun setPreview (preview: Preview?) {
        // A null argument also fails this check, so a preview can only be cleared through
        // removePreview.
        if (preview !is View) {
            throw IllegalArgumentException("Preview must be a View")
        }

        removePreview ()

        // Deferred through post, so width and height are read when the block runs rather than
        // during this call.
        post {
            val cameraPreviewSize : Camera.Size = Camera.getInstance (context).previewSize
            val previewLayoutRect = MultiRect.generateCenteredRect(
                    cameraPreviewSize.height.toDouble(),
                    cameraPreviewSize.width.toDouble(),
                    width.toDouble(),
                    height.toDouble()
            )

            previewView = preview
            addView (previewView, 0, ViewGroup.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT,
                                                             ViewGroup.LayoutParams.MATCH_PARENT))

            val rooty = rootView

            val h = rooty.findViewById<View>(headerId)
            val f = rooty.findViewById<View>(footerId)

            // Half the difference between the two heights; for example, a 120 px header and a 40
            // px footer give d = 40, which moves the preview down by 40 px.
            val d : Float = ((h?.height ?: 0) - (f?.height ?: 0)) / 2f

            // The shift is skipped when it would push the centred rect's top above zero.
            if(previewLayoutRect.top + d >= 0) {
                previewView!!.translationY = d
            }
        }

        // Assigned before the posted block runs, so stopPreview already reaches the new preview.
        this.preview = preview
    }

    interface CaptureCallback {
        fun onImageCaptured(outputUri: Uri?)
        fun onImageCaptureError(exception: java.lang.Exception?)
        /**
         * Returning null makes Camera skip the capture and free its slot.
         */
        fun getOutputUri(): Uri?
    }

    interface Preview {
        fun pause ()
        fun resume (preview: androidx.camera.core.Preview)
    }

    companion object {
        private val linePaint = Paint()
        private val darkPaint = Paint()

        init {
            darkPaint.color = -0x34000000
            darkPaint.style = Paint.Style.FILL
            darkPaint.isAntiAlias = true

            linePaint.color = Color.WHITE
            linePaint.style = Paint.Style.STROKE
            // The stroke width is 2 dp converted to pixels, for example 6 px at a density of 3.
            linePaint.strokeWidth = 2f * PESDK.getAppResource ().displayMetrics.density
            linePaint.isAntiAlias = true
        }
    }

}
