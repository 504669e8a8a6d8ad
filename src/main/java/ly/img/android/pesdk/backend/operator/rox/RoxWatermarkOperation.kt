/*
 * Draws a watermark bitmap on top of each requested source texture, placed inside the fit rect
 * from TransformSettings by the alignment, inset and size in WatermarkSettings. doOperation gets
 * the source texture and decides whether the watermark bitmap must be reloaded. It runs
 * LoadWatermarkBitmapTask through invoke in preview mode, or inline otherwise. Once a bitmap has
 * been uploaded, it copies the source into a frame buffer and draws the watermark quad there
 * wherever it meets the requested region. The loader and doOperation share the loading flags and
 * the cached region and image sizes. glSetup and the settings event handlers reset or invalidate
 * them.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.RectF
import android.opengl.GLES30
import kotlin.jvm.JvmField
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import ly.img.android.opengl.GlThreadRunner
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.constant.RectEdge
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.WatermarkSettings
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.utils.ThreadUtils

open class RoxWatermarkOperation : RoxGlOperation() {

    private val watermarkSettings by lazy {
        stateHandler.getStateModel(WatermarkSettings::class.java)
    }
    private val transformSettings by lazy {
        stateHandler.getStateModel(TransformSettings::class.java)
    }

    private val shapeDrawProgram by SetupInit {
        GlProgramShapeDraw()
    }

    private val watermarkTexture by SetupInit {
        GlImageTexture.Create.LINEAR()
    }

    private val watermarkRect by SetupInit {
        GlRect()
    }

    private val frameBufferTexture by SetupInit {
        GlFrameBufferTexture().apply {
            setBehave(GLES30.GL_LINEAR)
        }
    }

    /** Loading indicators */
    private var isInitialTextureRendered = false
    /**
     * Set before a load starts and cleared in the task's finally block, so doOperation never
     * starts a second load while one is running.
     */
    private var isWatermarkLoading = false
    /**
     * Set by the image and size events to force a reload on the next doOperation even when the
     * region size has not changed.
     */
    private var needsRefresh = false

    /** Cache properties to avoid re-fetching and to survive across multiple doOperation calls */
    private var cachedVisibleRegionWidth = -1f
    /**
     * A value of -1 means no load has run yet, which isCacheStale treats as stale; the loader also
     * reads these sizes to compute the bitmap's pixel size.
     */
    private var cachedVisibleRegionHeight = -1f
    private var cachedWatermarkImageSize: ImageSize? = null

    /**
     * The region threshold that triggers a new watermark image to be loaded instead of using
     * the cached version.
     */
    companion object {
        /**
         * A change in region width or height of at least this much triggers a reload; with a
         * cached width of 1000, a width of 1100 reuses the bitmap while 1128 reloads it.
         */
        @JvmField
        var CACHE_THRESHOLD = 128L
    }

    /**
     * Stale when either cached size is still -1 or when either dimension has moved by at least
     * CACHE_THRESHOLD.
     */
    private fun isCacheStale(visibleRegion: MultiRect): Boolean {
        return cachedVisibleRegionWidth == -1f ||
                cachedVisibleRegionHeight == -1f ||
                abs(visibleRegion.width - cachedVisibleRegionWidth) >= CACHE_THRESHOLD ||
                abs(visibleRegion.height - cachedVisibleRegionHeight) >= CACHE_THRESHOLD
    }

    private val loadWatermarkBitmapTask: ThreadUtils.ReplaceThreadRunnable = LoadWatermarkBitmapTask()

    /**
     * Inset and span are fractions of the region's shorter side; for a 1000x800 region, size 0.2
     * and inset 0.05 give minSize 800, span 160 and inset 40.
     */
    private fun obtainWatermarkRect(visibleRegion: MultiRect): MultiRect {
        val minSize = min(visibleRegion.width, visibleRegion.height)
        val inset = watermarkSettings.inset * minSize
        val watermarkSpan = watermarkSettings.size.toDouble() * minSize

        // Uses the cached image size when known, otherwise the dimensions of the uploaded texture.
        val watermarkRect = MultiRect.generateCenteredRect(
                cachedWatermarkImageSize?.width?.toDouble() ?: watermarkTexture.width.toDouble(),
                cachedWatermarkImageSize?.height?.toDouble() ?: watermarkTexture.height.toDouble(),
                watermarkSpan,
                watermarkSpan
        )

        val alignmentRectEdge: RectEdge?
        val centerX: Float
        val centerY: Float

        // Each corner case offsets the anchor point inward by the inset from that corner; CENTER
        // passes a null edge with the region's centre point.
        when (watermarkSettings.alignment) {
            WatermarkSettings.Alignment.TOP_LEFT -> {
                alignmentRectEdge = RectEdge.TOP_LEFT
                centerX = visibleRegion.left + inset
                centerY = visibleRegion.top + inset
            }
            WatermarkSettings.Alignment.TOP_RIGHT -> {
                alignmentRectEdge = RectEdge.TOP_RIGHT
                centerX = visibleRegion.right - inset
                centerY = visibleRegion.top + inset
            }
            WatermarkSettings.Alignment.BOTTOM_LEFT -> {
                alignmentRectEdge = RectEdge.BOTTOM_LEFT
                centerX = visibleRegion.left + inset
                centerY = visibleRegion.bottom - inset
            }
            WatermarkSettings.Alignment.BOTTOM_RIGHT -> {
                alignmentRectEdge = RectEdge.BOTTOM_RIGHT
                centerX = visibleRegion.right - inset
                centerY = visibleRegion.bottom - inset
            }
            WatermarkSettings.Alignment.CENTER -> {
                alignmentRectEdge = null
                centerX = visibleRegion.centerX()
                centerY = visibleRegion.centerY()
            }
        }

        watermarkRect.setEdgeOffsetTo(alignmentRectEdge, centerX, centerY)
        return watermarkRect
    }

    override fun doOperation(requested: Requested): GlTexture? {
        // Every MultiRect obtained below is appended to this mark's chain, so the single recycle
        // call at the end releases all of them.
        val recycleMark = RecyclerMark.obtain()
        var sourceTexture: GlTexture
        val sourceRequest = Request
                .generateSourceRequest(requested)

        sourceTexture = requestSourceAsTexture(sourceRequest)
        // The request is only needed to fetch the source, so it is recycled straight away.
        sourceRequest.recycle()

        val watermarkImageSource = watermarkSettings.image
        if (watermarkImageSource != null) {

            val visibleRegion = transformSettings.obtainFitRect(requested.transformation)
                    .also {
                        recycleMark.last.alsoRecyclable = it
                        recycleMark.last = it
                    }

            /** If the cached region doesn't exist or is stale, update the watermark */
            if (!isWatermarkLoading && (needsRefresh || isCacheStale(visibleRegion))) {
                // The region size is stored before the task runs because the task reads these
                // cached values to size the bitmap.
                isWatermarkLoading = true
                needsRefresh = false
                cachedVisibleRegionWidth = visibleRegion.width
                cachedVisibleRegionHeight = visibleRegion.height

                if (requested.isPreviewMode) {
                    // invoke goes through ReplaceThreadRunnable instead of running inline, so this
                    // render does not wait for the bitmap.
                    loadWatermarkBitmapTask.invoke()
                } else {
                    /** Outside of preview mode the bitmap is loaded synchronously on this thread. */
                    loadWatermarkBitmapTask.run()
                }
            }

            /**
             * Until the first watermark bitmap is loaded, the result is flagged as incomplete.
             */
            if (!isInitialTextureRendered) {
                flagAsIncomplete()
            } else {
                val requestedRegion = requested.region
                val watermarkRegion = obtainWatermarkRect(visibleRegion).also {
                    recycleMark.last.alsoRecyclable = it
                    recycleMark.last = it
                }

                // When the watermark misses the requested tile, the source texture is returned
                // untouched and no frame buffer copy is made.
                val intersects = RectF.intersects(requestedRegion, watermarkRegion)
                if (intersects) {
                    watermarkRect.setShape(
                            boundingBox = watermarkRegion,
                            renderRect = requestedRegion
                    )
                    // The source is copied so that the watermark is drawn into the frame buffer
                    // rather than into the source texture, and the frame buffer becomes the
                    // result.
                    frameBufferTexture.copyFrom(sourceTexture)
                    sourceTexture = frameBufferTexture
                    val recordTexture = frameBufferTexture
                    try {
                        recordTexture.startRecord(false, 0)
                        with(watermarkRect) {
                            val program = shapeDrawProgram
                            enable(program)
                            program.setUniformImage(watermarkTexture)
                            draw()
                            disable()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // Recording is stopped even if drawing throws; in that case the copied
                        // source is returned without the watermark.
                        recordTexture.stopRecord()
                    }
                }
            }
        }
        // Releases the fit rect and the watermark rect linked to the mark.
        recycleMark.recycle()
        return sourceTexture
    }

    private val memoryConsumptionFactor = 1.5f

    override val estimatedMemoryConsumptionFactor get() = memoryConsumptionFactor

    /**
     * Resetting the cache to -1 and clearing the rendered flag make the next doOperation treat the
     * cache as stale and load the bitmap again.
     */
    override fun glSetup(): Boolean {
        isInitialTextureRendered = false
        isWatermarkLoading = false
        cachedVisibleRegionWidth = -1f
        cachedVisibleRegionHeight = -1f
        cachedWatermarkImageSize = null
        return true
    }

    /**
     * The thread name includes this operation's identity hash, so each operation instance gets its
     * own name.
     */
    inner class LoadWatermarkBitmapTask : ThreadUtils.ReplaceThreadRunnable(
            "WatermarkRenderer${System.identityHashCode(this@RoxWatermarkOperation)}"
    ) {
        override fun run() {
            try {
                val imageSource = watermarkSettings.image ?: return

                // Reads the source's size only once and caches it; the image event clears it
                // again.
                val ratio = cachedWatermarkImageSize?.aspect ?: imageSource.size
                        .also { cachedWatermarkImageSize = it }
                        .aspect
                val targetSize = watermarkSettings.size * min(
                        cachedVisibleRegionWidth,
                        cachedVisibleRegionHeight
                )
                val width: Float
                val height: Float
                // The longer side gets the full target size; ratio 2 with target 160 gives 160x80,
                // and ratio 0.5 gives 80x160.
                if (ratio > 1f) {
                    width = targetSize
                    height = targetSize / ratio
                } else {
                    width = targetSize * ratio
                    height = targetSize
                }

                imageSource.getBitmap(width.roundToInt(), height.roundToInt(), true)?.let { newBitmap ->
                    if (Thread.currentThread() is GlThreadRunner) {
                        watermarkTexture.setBitmap(newBitmap)
                    } else {
                        watermarkTexture.setBitmapFromWorker(newBitmap)
                    }
                    // Only a non-null bitmap enables drawing; flagAsDirty then requests a new
                    // render that shows it.
                    isInitialTextureRendered = true
                    flagAsDirty()
                }
            } finally {
                // Runs on early return, null bitmap or exception alike, so a later doOperation can
                // start another load.
                isWatermarkLoading = false
            }
        }
    }

    @Suppress("unused")
    @OnEvent(doInitCall = false, value = ["WatermarkSettings.IMAGE"])
    fun invalidateImageSource() {
        // A new image drops the cached aspect and hides the watermark until the new bitmap is
        // uploaded.
        cachedWatermarkImageSize = null
        isInitialTextureRendered = false
        invalidateImageSize()
    }

    @Suppress("unused")
    @OnEvent(doInitCall = false, value = ["WatermarkSettings.SIZE"])
    fun invalidateImageSize() {
        needsRefresh = true
        flagAsDirty()
    }

    @Suppress("unused")
    @OnEvent(doInitCall = false, value = ["WatermarkSettings.INSET", "WatermarkSettings.ALIGNMENT"])
    fun invalidatePosition() {
        // Alignment and inset only move the rect computed in obtainWatermarkRect, so no bitmap
        // reload is needed.
        flagAsDirty()
    }
}
