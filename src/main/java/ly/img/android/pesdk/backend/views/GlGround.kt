/*
 * GlGround shows the editor preview on a GL surface and turns touch input into layer interaction
 * or canvas pan and zoom. A raw MotionEvent is mapped through the inverted UI transformation into
 * a TransformedMotionEvent. Canvas mode flags then decide whether it becomes a double tap, a click
 * selection, a pan or zoom step, or input for the active layer. The pan, zoom and layer flags last
 * for one gesture and are reset on release. State events call notifyRender, and render passes on
 * only while the view is attached or exporting. On the GL thread, onDrawGl clears the viewport and
 * onDrawLayer renders through the RoxOperator; renderOffscreen talks to that thread through the
 * volatile flags in the companion object.
 */
package ly.img.android.pesdk.backend.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.opengl.GLES20
import android.util.AttributeSet
import android.view.MotionEvent
import annotation.EventHandler
import annotation.GlThread
import annotation.GlThreadWait
import annotation.RenderRequest
import ly.img.android.R
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RectRecycler
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings
import ly.img.android.pesdk.backend.model.state.CanvasSettings
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.RoxOperation
import ly.img.android.pesdk.backend.operator.rox.RoxOperator
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUISurfaceView
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.MathUtils
import ly.img.android.pesdk.utils.ResourceUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent

/**
 * Raw [SurfaceView] for GL Drawings and the layer input system
 *
 */
open class GlGround @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ImgLyUISurfaceView(context, attrs, defStyleAttr), RoxOperator.Callback {

    /**
     * Created in glSetup and released and nulled in onDetachedFromUI; every use is a safe call, so
     * a frame drawn before setup only clears the viewport.
     */
    var roxOperator: RoxOperator? = null
    /**
     * Set once a layer has received onMotionEvent in the current gesture, so a later switch to
     * click or pan/zoom sends notifyCanceledLayerEvent exactly once.
     */
    private var layerHasReceivedMotionEvent: Boolean = false
    /**
     * Together with isInPanAction, holds the mode of the previous event in the gesture;
     * onTouchEvent reads both to detect a change in finger count mid-gesture.
     */
    private var isInZoomAction: Boolean = false
    private var isInPanAction: Boolean = false
    /**
     * Layer dragged without being selected while moveSpritesWithoutSelection is on; kept from
     * touch down to release, and while it is non-null two-finger zoom is disabled.
     */
    var currentTempMovableLayer: AbsLayerSettings? = null
    /**
     * Resolved on first use through stateHandler, so these models are only read once the view has
     * a state handler.
     */
    private val editorSaveState: EditorSaveState by lazy {
        stateHandler.getStateModel(EditorSaveState::class.java)
    }
    private val layerListSettings: LayerListSettings by lazy {
        stateHandler.getStateModel(LayerListSettings::class.java)
    }
    private val transformSettings: TransformSettings by lazy {
        stateHandler.getStateModel(TransformSettings::class.java)
    }
    private val canvasSettings: CanvasSettings by lazy {
        stateHandler.getStateModel(CanvasSettings::class.java)
    }

    /**
     * Current pan offset in screen units; it is clamped so the zoomed crop never leaves the stage.
     */
    private var zoomOffsetX: Float = 0.toFloat()
    private var zoomOffsetY: Float = 0.toFloat()
    /**
     * Current zoom factor, kept within 1 to MAX_ZOOM by onTouchEvent.
     */
    private var zoomScale: Float = 1f
    /**
     * Float.MIN_VALUE marks "not set yet"; onSizeChanged stores the first width/height ratio and
     * keeps it afterwards.
     */
    private var stageRatio: Float = java.lang.Float.MIN_VALUE
    /**
     * Offset and scale captured at the last checkpoint; each later move event applies its total
     * delta to these rather than to the current values.
     */
    private var startZoomOffsetX: Float = 0.toFloat()
    private var startZoomOffsetY: Float = 0.toFloat()
    private var startZoomScale: Float = 0.toFloat()
    /**
     * Set by startExport and cleared in onDrawLayer once the editor is no longer in export mode;
     * also returned by getAllowBackgroundRender.
     */
    private var whileDrawExport: Boolean = false
    /**
     * RGBA components in the 0 to 1 range passed to the viewport clear; opaque black until attach
     * or a background colour event replaces it.
     */
    private var backgroundColor: FloatArray = floatArrayOf(0f, 0f, 0f, 1f)
    /**
     * Reused arrays for setTransformation, so move events don't allocate new ones.
     */
    private val onImageCenterPos = FloatArray(2)
    private val onScreenCenterPos = FloatArray(2)

    /**
     * Updated on the UI thread from the world transformation; onDrawLayer copies it into
     * glSafeTransformation at the start of each frame, so GL code reads a per-frame copy.
     */
    var uiSafeTransformation: Transformation = Transformation.permanent()
    var glSafeTransformation: Transformation = Transformation.permanent()
    /**
     * View bounds with origin 0,0, set in onSizeChanged and passed to layers as their size.
     */
    var stage: Rect = Rect()

    init {
        id = R.id.glGroundView
    }

    /**
     * Any two instances of the same runtime class compare equal, and hashCode uses only the class,
     * so the two stay consistent.
     */
    public override fun equals(other: Any?): Boolean {
        return other != null && this::class.java == other::class.java
    }

    @SuppressLint("ClickableViewAccessibility")
    @EventHandler
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The inverse of the world transformation maps screen coordinates into image space; the
        // wrapped event is recycled in finally even if handling throws.
        val transformation = uiSafeTransformation.obtainInverted()
        val transformedMotionEvent = TransformedMotionEvent.obtain(event, transformation)
        transformation.recycle()
        try {
            return onTouchEvent(transformedMotionEvent)
        } finally {
            transformedMotionEvent.recycle()
        }
    }

    /**
     * Touch events are coming in here via [onTouchEvent(MotionEvent)]
     *
     *
     * The entry point for all Gestures located per layer which where interacting with it
     *
     * @param event the transformed touch event
     * @return true if event was consumed
     */
    @EventHandler
    open fun onTouchEvent(event: TransformedMotionEvent): Boolean {
        // Each gesture kind needs its canvas mode flag: 1 for one-finger pan (only if sprites
        // can't move without selection), 2 for two-finger zoom (only with no temp-moved layer), 4
        // for click and 8 for double tap.
        val panMode = !canvasSettings.moveSpritesWithoutSelection &&
                showState.hasCanvasMode(1) && event.pointerCount == 1
        val zoomMode = currentTempMovableLayer == null &&
                showState.hasCanvasMode(2) && event.pointerCount == 2
        val isClick = showState.hasCanvasMode(4) && event.hasClicked()
        val isDoubleClick = showState.hasCanvasMode(8) && event.hasDoubleTapped()

        // Prevents the image to jump because the action was not first initiated with 2 fingers
        val no2FingerZoomConflict = isInZoomAction || isInPanAction

        // Events are handled when the gesture has not yet panned or zoomed, or when this event
        // still qualifies. Example: a zoom loses a finger and pan is off, so both modes are false
        // with the conflict flag set, and the rest of the gesture is ignored until release.
        if (!no2FingerZoomConflict || zoomMode || panMode) {
            isInPanAction = panMode
            isInZoomAction = zoomMode

            if (isDoubleClick) {
                showState.notifyLayerDoubleTapped()
            } else {
                if (isClick) {
                    // A layer that was already getting this gesture is told it was cancelled
                    // before the selection changes.
                    if (layerHasReceivedMotionEvent) {
                        layerHasReceivedMotionEvent = false
                        showState.notifyCanceledLayerEvent()
                    }

                    // findLast returns the topmost selectable layer that responds to the click,
                    // under the read lock; if none matches, selected becomes null and the
                    // selection is cleared.
                    layerListSettings.acquireLayerReadLock()
                    val settings = try {
                        layerListSettings.layerSettingsList.findLast { it.layer.isSelectable && it.layer.doRespondOnClick(event) }
                    } finally {
                        layerListSettings.releaseLayerReadLock()
                    }
                    layerListSettings.selected = settings

                } else if (panMode || zoomMode) {
                    // Cancel onMotionEvent for layer
                    if (layerHasReceivedMotionEvent) {
                        layerHasReceivedMotionEvent = false
                        showState.notifyCanceledLayerEvent()
                    }

                    // A checkpoint stores the start values that later move events build on.
                    if (event.isCheckpoint) {
                        startZoomOffsetX = zoomOffsetX
                        startZoomOffsetY = zoomOffsetY
                        startZoomScale = zoomScale
                    } else {
                        val diff = event.obtainTransformDifference()
                        val screenDiff = event.screenEvent.obtainTransformDifference()
                        val imageRect = showState.getVisibleStage(MultiRect.obtain())
                        val cropRect = transformSettings.obtainCropRect()

                        // Zoom is the start scale times the pinch factor, clamped: start 2 with a
                        // pinch of 1.5 gives 3, and start 20 with a pinch of 2 is capped at 30.
                        zoomScale = MathUtils.clamp(startZoomScale * screenDiff.scale,
                                1f, MAX_ZOOM)

                        // Fit scale is the smaller ratio of visible stage to crop, floored at
                        // 0.001, times zoom. Example: stage 1000x800 and crop 2000x1000 give
                        // min(0.5, 0.8) = 0.5, and zoom 3 gives 1.5.
                        val scale = Math.max(0.001f, Math.min(
                                imageRect.width() / cropRect.width(),
                                imageRect.height() / cropRect.height()
                        )) * zoomScale

                        // Only allow moving if the zooming will enlarge any dimension
                        val maxChangeX = butMin((cropRect.width() * scale - imageRect.width()) / 2, 0f)
                        // Allowed offset is half of the scaled crop's overflow past the stage.
                        // Continuing the example, (2000*1.5 - 1000)/2 = 1000 in x and (1000*1.5 -
                        // 800)/2 = 350 in y.
                        val maxChangeY = butMin((cropRect.height() * scale - imageRect.height()) / 2, 0f)

                        // The offset moves opposite to the finger drag since the checkpoint,
                        // limited to the allowed range on each axis.
                        zoomOffsetX = MathUtils.clamp(startZoomOffsetX - screenDiff.xDiff, -maxChangeX, maxChangeX)
                        zoomOffsetY = MathUtils.clamp(startZoomOffsetY - screenDiff.yDiff, -maxChangeY, maxChangeY)

                        onImageCenterPos[0] = cropRect.centerX()
                        onImageCenterPos[1] = cropRect.centerY()

                        // The crop centre is pinned to the stage centre shifted by the pan offset,
                        // at the computed scale.
                        onScreenCenterPos[0] = imageRect.centerX() - zoomOffsetX
                        onScreenCenterPos[1] = imageRect.centerY() - zoomOffsetY

                        showState.setTransformation(scale, onImageCenterPos, onScreenCenterPos)

                        diff.recycle()
                        cropRect.recycle()
                        imageRect.recycle()
                    }
                } else {
                    // In every other case the event goes to the active layer, or starts or
                    // continues a temp move of the layer under the finger.
                    if (event.isCheckpoint) {
                        showState.notifyLayerTouchStart()
                    }
                    val settings = layerListSettings.active
                    val layerI = settings?.layer

                    if (layerI != null) {
                        layerHasReceivedMotionEvent = true
                        layerI.onMotionEvent(event)
                    } else if (canvasSettings.moveSpritesWithoutSelection && (event.isCheckpoint || currentTempMovableLayer != null)) {
                        val movableLayer = currentTempMovableLayer ?: findMovableLayerSettings(event)
                        if (movableLayer != null) {
                            currentTempMovableLayer = movableLayer
                            // isInTempMoveMode is true only for the duration of the forwarded
                            // call.
                            movableLayer.isInTempMoveMode = true
                            layerHasReceivedMotionEvent = true
                            movableLayer.layer.onMotionEvent(event)
                            movableLayer.isInTempMoveMode = false
                        }
                    }

                    // On release a temp move is saved to history for LayerListSettings, then
                    // cleared before touch end is reported.
                    if (event.isRelease) {
                        if (currentTempMovableLayer != null) {
                            stateHandler.getStateModel(HistoryState::class.java).save(0, arrayOf(LayerListSettings::class.java))
                        }
                        currentTempMovableLayer = null
                        showState.notifyLayerTouchEnd()
                    }
                }
            }
        } else if (event.isRelease) {
            if (layerHasReceivedMotionEvent) {
                layerHasReceivedMotionEvent = false
                showState.notifyCanceledLayerEvent()
            }
            showState.notifyLayerTouchEnd()
        }

        // Gesture flags reset on every release, whichever branch ran.
        if (event.isRelease) {
            layerHasReceivedMotionEvent = false
            isInPanAction = false
            isInZoomAction = false
        }
        // Every event is reported as consumed.
        return true
    }

    /**
     * Same hit test as click selection: topmost selectable layer that responds, read under the
     * layer lock.
     */
    fun findMovableLayerSettings(event: TransformedMotionEvent): AbsLayerSettings? {
        layerListSettings.acquireLayerReadLock()
        try {
            return layerListSettings.layerSettingsList.findLast { it.layer.isSelectable && it.layer.doRespondOnClick(event) }
        } finally {
            layerListSettings.releaseLayerReadLock()
        }
    }

    override fun getAllowBackgroundRender(): Boolean {
        return whileDrawExport
    }

    @GlThread
    override fun glSetup(): Boolean {
        // Needs a sized stage and an image rect wider than 1; otherwise no operator is created and
        // false is returned.
        if (stage.width() > 0 && stage.height() > 0 && showState.imageRect.width() > 1) {
            // Preview operations come from showState and export operations from a resource array;
            // the callback makes onResultDirty request a new frame.
            val roxOperator = RoxOperator(stateHandler, false)
            roxOperator.setOperations(*showState.roxOperationClasses)
            roxOperator.setExportOperations(
                    *ResourceUtils.recursiveClassArrayLoad(R.array.imgly_operator_export_stack, RoxOperation::class))

            roxOperator.setCallback(this)
            this.roxOperator = roxOperator
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return this::class.java.hashCode()
    }

    @EventHandler
    @OnEvent(value = ["EditorShowState.UI_OVERLAY_INVALID"])
    public override fun invalidate() {
        super.invalidate()
    }

    @RenderRequest
    open fun notifyRender() {
        render(false)
    }

    @OnEvent("LayerListSettings.LAYER_LIST")
    fun onAttachLayer() {
        // onAttached is called for every layer, and only layers whose call returns true get the
        // current stage size.
        if (isAttached) {
            layerListSettings.acquireLayerReadLock()
            try {
                for (settings in layerListSettings.layerSettingsList) {
                    val layerI = settings.layer
                    if (layerI.onAttached()) {
                        layerI.onSizeChanged(stage.width(), stage.height())
                    }
                }
            } finally {
                layerListSettings.releaseLayerReadLock()
            }
        }
    }

    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)

        // Registers as the preview display and copies the current world transformation before any
        // touch or frame uses it.
        showState.setCurrentPreviewDisplay(this)

        val transformation = showState.obtainWorldTransformation()
        uiSafeTransformation.set(transformation)
        transformation.recycle()

        val layerListSettings = stateHandler.getSettingsModel(LayerListSettings::class.java)
        backgroundColor = layerListSettings.backgroundColor

        // Layers get onAttached here and again in onAttachLayer, which sizes those whose second
        // call returns true.
        this.layerListSettings.acquireLayerReadLock()
        try {
            for (settings in this.layerListSettings.layerSettingsList) {
                settings.layer.onAttached()
            }
        } finally {
            this.layerListSettings.releaseLayerReadLock()
        }
        onAttachLayer()
        notifyRender()
    }

    override fun onDetachedFromUI(stateHandler: StateHandler) {
        super.onDetachedFromUI(stateHandler)
        layerListSettings.acquireLayerReadLock()
        try {
            for (settings in layerListSettings.layerSettingsList) {
                settings.layer.onDetached()
            }
        } finally {
            layerListSettings.releaseLayerReadLock()
        }
        // The operator is released after the layers are detached and then nulled, so later frames
        // skip rendering.
        roxOperator?.onRelease()
        roxOperator = null

        showState.setCurrentPreviewDisplay(null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Until the preview is ready, the background colour fills the canvas behind the overlays.
        if (!showState.isPreviewReady) {
            canvas.drawColor(stateHandler.getSettingsModel(LayerListSettings::class.java).backgroundColorInt)
        }
        layerListSettings.acquireLayerReadLock()
        try {
            val layerSettingsList = layerListSettings.layerSettingsList
            val count = layerSettingsList.size
            // layerIfExist may be null; only layers that are UIOverlayDrawers with willDrawUi set
            // draw over the canvas.
            for (index in 0 until count) {
                val layer = layerSettingsList[index].layerIfExist
                val drawer = (layer as? UIOverlayDrawer)?.takeIf { it.willDrawUi }
                drawer?.onDrawUI(canvas)
            }
        } finally {
            layerListSettings.releaseLayerReadLock()
        }
    }

    @GlThread
    public override fun onDrawGl() {

        // GL state is set to a known state on every frame before clearing: blending, dithering,
        // culling, sample coverage and polygon offset are off.
        GLES20.glDisable(GLES20.GL_BLEND)
        GLES20.glDisable(GLES20.GL_DITHER)
        GLES20.glDisable(GLES20.GL_CULL_FACE)
        GLES20.glDisable(GLES20.GL_SAMPLE_COVERAGE)
        GLES20.glDisable(GLES20.GL_POLYGON_OFFSET_FILL)
        GLES20.glHint(GLES20.GL_GENERATE_MIPMAP_HINT, GLES20.GL_NICEST)

        GlClearScissor.viewPortClear(
                backgroundColor[0],
                backgroundColor[1],
                backgroundColor[2],
                backgroundColor[3]
        )

        onDrawLayer()
    }

    @GlThread
    open fun onDrawLayer() {
        // Per-frame copy of the UI transformation for the GL thread.
        glSafeTransformation.set(uiSafeTransformation)

        // The export flag is dropped once the editor leaves export mode, so later frames go back
        // to preview rendering.
        if (whileDrawExport && !editorSaveState.isInExportMode) {
            whileDrawExport = false
        }

        // Export frames call render(false) and skip preview notification and test draws. Preview
        // frames call render(true), notify showState, and answer a pending renderOffscreen
        // request.
        if (whileDrawExport) {
            roxOperator?.render(false)
        } else {
            roxOperator?.render(true)
            showState.glPreviewRendered()

            if (needTestDraw) {
                offscreenTestDrawResult = renderOffscreenFromGlMainThread()
            }
        }
    }

    @OnEvent(value = ["EditorShowState.PAUSE"], doInitCall = false, ignoreReverts = true)
    fun onPauseEvent2() {
        onPauseEvent()
    }

    @EventHandler
    @OnEvent("EditorShowState.PREVIEW_IS_READY")
    fun onPreviewRendered() {
        invalidate()
    }

    @RenderRequest
    override fun onResultDirty() {
        notifyRender()
    }

    @OnEvent(value = ["EditorShowState.RESUME"], doInitCall = false, ignoreReverts = true)
    fun onResumeEvent2() {
        onResumeEvent()
    }

    @OnEvent("LayerListSettings.BACKGROUND_COLOR")
    fun onSetBackgroundColor(layerListSettings: LayerListSettings) {
        backgroundColor = layerListSettings.backgroundColor
        notifyRender()
    }

    override fun onSizeChanged(w: Int, h: Int, ow: Int, oh: Int) {
        super.onSizeChanged(w, h, ow, oh)

        // Only the first size change sets stageRatio.
        stageRatio = if (stageRatio == Float.MIN_VALUE) w.toFloat() / h else stageRatio

        stage.set(0, 0, w, h)

        layerListSettings.acquireLayerReadLock()
        try {
            for (settings in layerListSettings.layerSettingsList) {
                val layer = settings.layer
                layer.onSizeChanged(stage.width(), stage.height())
            }
        } finally {
            layerListSettings.releaseLayerReadLock()
        }
    }

    @OnEvent("LoadState.SOURCE_INFO")
    fun onSourceLoaded(loadState: LoadState) {
        // Frame rate is updated only when both a video source and its format info are available.
        loadState.videoSource?.also { videoSource ->
            videoSource.fetchFormatInfo()?.also { info ->
                frameRate = info.frameRate.toFloat()
            }
        }
    }

    @EventHandler
    @OnEvent(value = ["EditorShowState.TRANSFORMATION"])
    open fun onTransformationChanges(showState: EditorShowState) {
        val transformation = showState.obtainWorldTransformation()
        uiSafeTransformation.set(transformation)
        transformation.recycle()

        notifyRender()
    }

    @Deprecated("Use render() instead", ReplaceWith("render()", "ly.img.android.pesdk.backend.views.abstracts.ImgLyUISurfaceView"))
    override public fun postInvalidate() {
        super.postInvalidate()
    }

    @RenderRequest
    @OnEvent(value = ["EditorShowState.TRANSFORMATION", "EditorShowState.PREVIEW_DIRTY", "LayerListSettings.LAYER_LIST", "LayerListSettings.PREVIEW_DIRTY", "TransformSettings.CROP_RECT_TRANSLATE"])
    open fun previewForceRendering() {
        notifyRender()
    }

    @RenderRequest
    override fun render(forceUpdate: Boolean) {
        // Render requests are dropped unless the view is attached or an export is running.
        if (isAttached || editorSaveState.isInExportMode) {
            super.render(forceUpdate)
        }
    }

    @GlThreadWait(otherwise = 4)
    @GlThread
    @Synchronized
    open fun renderOffscreen(cropToFit: Boolean): Bitmap {
        // Waits, polling every millisecond, for any earlier request to clear, then sets the
        // request and triggers a frame. It then polls until the GL thread stores a result.
        // Interrupts are printed and the loop continues; the flags live in the companion object,
        // so all instances share them.
        while (needTestDraw) {
            try {
                Thread.sleep(1)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

        }
        offscreenTestDrawResult = null
        needTestDraw = true
        cropTestDraw = cropToFit
        notifyRender()
        while (offscreenTestDrawResult == null) {
            try {
                Thread.sleep(1)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

        }
        // A mutable ARGB_8888 copy is taken before the shared field is cleared for the next
        // request.
        val bitmap = offscreenTestDrawResult!!.copy(Bitmap.Config.ARGB_8888, true)
        offscreenTestDrawResult = null
        needTestDraw = false
        return bitmap
    }

    @GlThread
    open fun renderOffscreenFromGlMainThread(): Bitmap {
        // The operator renders into a framebuffer the size of the view; a failure is printed, and
        // recording is still stopped in finally.
        val frameBuffer = GlFrameBufferTexture()
        frameBuffer.setBehave(GLES20.GL_LINEAR)

        var x = 0
        var y = 0
        var w = width
        var h = height
        frameBuffer.changeSize(w, h)

        try {
            frameBuffer.startRecord(true, 0)
            roxOperator?.render(true)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            frameBuffer.stopRecord()
        }

        val multiRect = MultiRect.obtain()
        val getRect = showState.getVisibleImageRegion(glSafeTransformation, multiRect).obtainRounded()
        x = getRect.left
        // GL reads rows from the bottom, so y is flipped: with a stage height of 800 and a region
        // bottom of 700, y is 100.
        y = stage.height() - getRect.bottom
        w = getRect.width()
        h = getRect.height()

        multiRect.recycle()
        RectRecycler.recycle(getRect)

        // With cropTestDraw set only the visible image region is copied, otherwise the whole
        // framebuffer.
        val bitmap = if (cropTestDraw) frameBuffer.copyToBitmap(x, y, w, h) else frameBuffer.copyToBitmap()
        return bitmap
    }

    open fun startExport() {
        whileDrawExport = true
        notifyRender()
    }

    @EventHandler
    @OnEvent("EditorShowState.STAGE_OVERLAP")
    fun updateStageOverlap() {
        // When the scale is below 1.01 (not zoomed in beyond a rounding margin), a stage overlap
        // change refits the image to the stage.
        if (showState.scale < 1.01f) {
            showState.fitImageToStage(true)
        }
    }

    companion object {

        /**
         * Upper bound for pinch zoom in onTouchEvent; it can be changed at runtime.
         */
        var MAX_ZOOM = 30f

        /**
         * Volatile because renderOffscreen's thread and the GL thread read and write these fields.
         */
        @Volatile
        private var offscreenTestDrawResult: Bitmap? = null
        @Volatile
        private var needTestDraw: Boolean = false
        @Volatile
        private var cropTestDraw: Boolean = false
    }

}
