/*
 * Removes the image background by blending the source with a segmentation mask, or passes the
 * source through unchanged when there is no usable mask. doOperation requests the source texture
 * and, while segmentationNeedUpdate is set, asks SegmentationHelper to segment a downsampled copy
 * of the full input region. The helper's onSegmentationDone callback stores the mask in
 * maskTexture and records in BackgroundRemovalState whether a subject was found. Once removal is
 * enabled and a mask exists, source and mask are drawn through GlProgramMask into a reused frame
 * buffer, which becomes the output. sourceUpdated resets the flag and the state, so a newly
 * preloaded source is segmented again.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.Bitmap
import android.opengl.GLES20
import ly.img.android.opengl.canvas.GlLayerRect
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.ai.SegmentationHelper
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.state.BackgroundRemovalSettings
import ly.img.android.pesdk.backend.model.state.BackgroundRemovalState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.opengl.programs.GlProgramMask
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.kotlin_extension.butMin

/**
 * The operation for the Background removal.
 *
 */
class RoxBackgroundRemoveOperation : RoxGlOperation() {
    companion object {
        const val OPAQUE_BYTE: Byte = -1

        /**
         * The minimum diameter of an opaque area.
         */
        var minOpaqueDiameter: Float = 0.02f

        /**
         * Target size in pixels used to compute the sample size of the segmentation input.
         */
        const val MASK_SIZE_IN_PIXEL = 256
    }

    override val estimatedMemoryConsumptionFactor: Float = 1.0f

    private val loadState: LoadState by lazy { stateHandler.getStateModel(LoadState::class.java) }
    private val showState: EditorShowState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
    private val backgroundRemovalState: BackgroundRemovalState by lazy { stateHandler.getStateModel(BackgroundRemovalState::class.java) }
    private val backgroundRemovalSettings: BackgroundRemovalSettings by lazy { stateHandler.getStateModel(BackgroundRemovalSettings::class.java) }

    private val maskProgram by SetupInit { GlProgramMask() }
    private val maskTexture by SetupInit { GlImageTexture.Create.LINEAR() }
    private val maskRectangle by SetupInit { GlLayerRect() }

    private var segmentationNeedUpdate = true

    /**
     * The output render target, with linear filtering; it is resized to the input on every masked
     * render and returned in place of the source.
     */
    private val frameBufferTexture by SetupInit { GlFrameBufferTexture().apply { setBehave(GLES20.GL_LINEAR) } }

    /**
     * A result without a mask sets the state to NO, so no mask texture is loaded; with a mask, the
     * bitmap is handed to maskTexture through setBitmapFromWorker before the state becomes YES.
     */
    private var segmentationHelper = SegmentationHelper().apply {
        onSegmentationDone = { result: Bitmap, hasMask: Boolean ->
            backgroundRemovalState.state = if (hasMask) {
                maskTexture.setBitmapFromWorker(result)
                BackgroundRemovalState.Supported.YES
            } else {
                BackgroundRemovalState.Supported.NO
            }
        }
    }

    /**
     * Divides the shorter side by MASK_SIZE_IN_PIXEL and passes the result through butMin(1f). For
     * a 4000x3000 input, the ratio is not below 1, so height is used: 3000 / 256 ≈ 11.72. A square
     * input also takes the height branch.
     */
    private fun calculateSampleSize(width: Float, height: Float): Float {
        return (if (width / height < 1f)
            width / MASK_SIZE_IN_PIXEL
        else
            height / MASK_SIZE_IN_PIXEL
                ).butMin(1f)
    }

    override fun doOperation(requested: Requested): GlTexture {
        // Fast path: removal is off and segmentation has already run, so the source is returned
        // unmasked and transparency is reported as off.
        if (!backgroundRemovalSettings.removeBackground &&
            !segmentationNeedUpdate
        ) {
            showState.transparencyChanged(false)

            val sourceRequest = Request.generateSourceRequest(requested)
            val image = requestSourceAsTexture(sourceRequest)
            sourceRequest.recycle()
            return image
        }

        val sourceRequest = Request.generateSourceRequest(requested)
        var inputImage = requestSourceAsTexture(sourceRequest)
        sourceRequest.recycle()

        // Without an image source or its size there is no full region to segment, so the unmasked
        // input is returned.
        val imageSource = loadState.imageSource ?: return inputImage
        val inputSize = imageSource.size ?: return inputImage

        // Collects the MultiRect obtained with obtainIn below, and is released before returning.
        val recycler = RecyclerMark.obtain()

        val inputRegion = MultiRect.obtain(0, 0, inputSize.width, inputSize.height)

        // A segmentation pass runs for previews even with removal off. An export triggers one only
        // when removal is on.
        if (segmentationNeedUpdate &&
            (requested.isPreviewMode || backgroundRemovalSettings.removeBackground)
        ) {
            // segmentationNeedUpdate is cleared only when the request yields a frame buffer
            // texture. A null result leaves it set, so the next call tries again.
            segmentationHelper.lazyProcessFromTexture(requested.isPreviewMode) {
                val request = Request.obtain()
                request.setRegionToRequest(inputRegion)
                request.sourceSample = calculateSampleSize(inputRegion.width, inputRegion.height)
                request.setIsPreviewMode(requested.isPreviewMode)

                (requestSourceAsTextureOrNull(request) as GlFrameBufferTexture?)?.also {
                    segmentationNeedUpdate = false
                }
            }
        }

        // An export with removal on must wait for segmentation to decide, so it is marked
        // incomplete while the state is still UNKNOWN.
        if (
            !requested.isPreviewMode &&
            backgroundRemovalSettings.removeBackground &&
            backgroundRemovalState.state == BackgroundRemovalState.Supported.UNKNOWN
        ) {
            flagAsIncomplete()
        }

        when {
            // The width check keeps the mask path off until maskTexture holds a bitmap wider than
            // one pixel, even when the state already says YES.
            backgroundRemovalSettings.removeBackground &&
                    backgroundRemovalState.state == BackgroundRemovalState.Supported.YES &&
                    maskTexture.width > 1 -> {
                // vertically flipped copy of the requested region
                val rect = MultiRect.obtainIn(recycler, requested.region)
                rect.flipVertical()

                val texture = frameBufferTexture
                // Sizes the frame buffer like the source, so the masked output matches the
                // unmasked one.
                texture.changeSize(inputImage)
                try {
                    texture.startRecord(true, 0)
                    maskRectangle.setShape(inputRegion, stageRect = rect)
                    maskRectangle.setBackgroundTexture(inputRegion, stageRect = rect)
                    maskRectangle.apply {
                        enable(maskProgram)
                        maskProgram.setUniformMaskTexture(maskTexture)
                        maskProgram.setUniformImage(inputImage)
                        draw()
                        disable()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // stopRecord runs in finally, so recording ends even when drawing throws.
                    texture.stopRecord()
                }
                showState.transparencyChanged(true)
                inputImage = frameBufferTexture
            }
            else -> {
                // Without a usable mask, the image stays opaque. The preview is marked incomplete
                // unless no subject was found, so it is rendered again when a mask comes; an
                // export waits only while the state is undecided (above), or it would wait for
                // ever when removal is off or no subject was found.
                if (requested.isPreviewMode &&
                    backgroundRemovalState.state != BackgroundRemovalState.Supported.NO
                ) flagAsIncomplete()
                showState.transparencyChanged(false)
            }
        }

        recycler.recycle()
        return inputImage
    }

    /**
     * Overridden only to attach these events, so toggling removal, changing the crop or a new
     * support state marks the operation dirty.
     */
    @OnEvent("BackgroundRemovalSettings.REMOVE_BACKGROUND",
        "TransformSettings.CROP_RECT",
        "BackgroundRemovalState.IS_SUPPORTED"
    )
    override fun flagAsDirty() {
        super.flagAsDirty()
    }

    override fun setup() {
        super.setup()
        // Starts every setup undecided, so an export with removal on waits for segmentation.
        backgroundRemovalState.state = BackgroundRemovalState.Supported.UNKNOWN
    }

    /**
     * A new source invalidates the old mask: the state returns to UNKNOWN, and the flag makes the
     * next doOperation segment again.
     */
    @OnEvent("LoadState.SOURCE_PRELOADED", triggerDelay = 100)
    fun sourceUpdated() {
        backgroundRemovalState.state = BackgroundRemovalState.Supported.UNKNOWN
        segmentationNeedUpdate = true
    }
}
