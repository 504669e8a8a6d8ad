/*
 * Renders one text sprite layer in the editor. It lays out text with a TextInBoundsDrawer, draws
 * it into a GlCanvasTexture cache and composites that texture with a sticker GL program, and in
 * edit mode it also draws snapping guides and a resizable bounding box and turns touch gestures
 * into new settings values. Relative values in TextLayerSettings pass through obtainSpriteVector
 * into image or screen coordinates, which feed hit tests, UI elements and GL drawing. Texture
 * refreshes start on the main thread in refreshTexture, which pushes the drawer state to its
 * worker copy before loadPictureCacheTask renders on a background thread; afterTextureUpdated then
 * returns to the main thread to render and replay one queued refresh. init has to run, through
 * setImageRect, before refreshTexture or glSetup do any work.
 */
package ly.img.android.pesdk.backend.layer

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.opengl.GLES20

import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

import ly.img.android.opengl.canvas.GlLayerRect
import ly.img.android.opengl.textures.GlCanvasTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.layer.base.GlLayerBase
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.config.TextStickerConfig
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.layer.SnappingHelper
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.EventListenerInterface
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.opengl.programs.GlProgramStickerDraw
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.text.TextInBoundsDrawer
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.ui.layer.AdjustableBoundingBoxUIElement
import ly.img.android.pesdk.ui.layer.EdgeUIElement
import ly.img.android.pesdk.utils.MathUtils
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.clamp
import ly.img.android.pesdk.utils.orthogonalDistanceTo

/**
 * Bound to a single TextLayerSettings instance. It registers itself as that object's callback
 * while attached to the UI and reacts to its events in onStateChangeEvent.
 */
@SuppressLint("ViewConstructor")
open class TextGlLayer(stateHandler: StateHandler, private val settings: TextLayerSettings) : AbstractSpriteLayer(stateHandler, settings), EventListenerInterface {

    //region Properties
    private val transformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }
    /**
     * Resolved on first use; imageSizeReference reads the source image size from it.
     */
    private val loadState by lazy { stateHandler.getStateModel(LoadState::class.java) }

    /**
     * Built from the identity hash of this instance, so each text layer gets its own name for its
     * cache render task.
     */
    private val renderTaskID = "TextRenderer${System.identityHashCode(this)}"

    /*
     * Object allocations to prevent to much GC
     */

    private var formatPos = TransformedVector()
    /**
     * Holds the sprite's transform as it was at the last gesture checkpoint; each move is applied
     * relative to it.
     */
    private var startPos = TransformedVector()
    /**
     * Holds the adjust handle's screen position and the sticker width at the moment a width drag
     * starts.
     */
    private var startAdjustWidth = TransformedVector()

    /**
     * Set to true by setImageRect so the next imageSize read recreates the cached size from
     * loadState.
     */
    private var imageDataIsInvalid = true
    /**
     * Recreated when the data is flagged invalid or the cached size is zero, so a size read before
     * the source was known is not kept.
     */
    private val imageSizeReference = SingletonReference(
            recreate = { imageDataIsInvalid || it?.isZero == true }, onDoDestroy = null,
            onCreate = { imageDataIsInvalid = false;loadState.getSourceSize() })

    private val imageSize: ImageSize
        get() = imageSizeReference.value

    /**
     * neededCacheSize is the size the worker task renders at. lastRequestedCacheSize is the last
     * size scheduled, where a zero entry means nothing has been requested yet; glSetup, onRebound
     * and refreshTexture zero it to force the next load.
     */
    private var neededCacheSize = intArrayOf(0, 0)
    private var lastRequestedCacheSize = intArrayOf(0, 0)

    /**
     * The main thread edits this drawer; background rendering uses its workerSafe copy, which
     * pushStateToWorker keeps up to date.
     */
    private val textDrawer: TextInBoundsDrawer = TextInBoundsDrawer()

    /**
     * Reused for every drawText call; its color is set from the config on each draw.
     */
    private val backgroundPaint = Paint()

    /**
     * One fifth of the line height in drawer units, before any scaling; for a line height of 100
     * the padding is 20.
     */
    private val textPadding
        @MainThread get() = textDrawer.lineHeight / 5

    private val boundingBoxUIElement = AdjustableBoundingBoxUIElement()

    private val config: TextStickerConfig
        @MainThread get() = settings.stickerConfig
    //endregion

    private val snappingHelper: SnappingHelper = SnappingHelper(
            SNAP_RANGE_IN_DP,
            SNAP_PADDING_LEFT, SNAP_PADDING_TOP, SNAP_PADDING_RIGHT, SNAP_PADDING_BOTTOM,
            SNAP_TO_HORIZONTAL_CENTER, SNAP_TO_VERTICAL_CENTER, SORTED_ROTATION_SNAP_POINTS,
            stateHandler)
    /**
     * Held for the whole body of loadPictureCacheTask, so two cache renders never touch glTexture
     * at the same time.
     */
    private val loadPictureCacheTaskLook = ReentrantLock()
    /**
     * Set when a refresh arrives while a cache render is running; afterTextureUpdated clears it
     * and performs that refresh once.
     */
    @Volatile
    private var wantRefresh = false
    /**
     * It is true if it is rendering the cache bitmap for the text paint
     */
    @Volatile
    private var isCacheLoading = false
    /**
     * In preview mode onDrawLayer draws nothing until this is true. A failed updateTexture resets
     * it.
     */
    private var isInitialTextureRendered = false

    /**
     * Renders the laid-out text into glTexture at neededCacheSize. It runs in the background
     * through invoke, or directly on the caller's thread when loadBitmapCache is called with sync.
     */
    private val loadPictureCacheTask = object : ThreadUtils.ReplaceThreadRunnable("${renderTaskID}${System.identityHashCode(null)}") {
        @WorkerThread
        override fun run() {
            loadPictureCacheTaskLook.withLock {
                try {
                    // If setup is not done nothing is drawn, but the finally block below still
                    // clears the loading flag and posts the follow-up.
                    if (isSetupDone()) {

                        // Uses the worker-side drawer, so the layout pushed by the last
                        // pushStateToWorker is what ends up in the texture.
                        val worker = textDrawer.workerSafe.update()
                        val anchorBox = worker.obtainRealRectWithBounds()

                        // neededCacheSize is already limited to 128..2048 by loadBitmapCache; this
                        // clamp keeps each side within 1..2048 either way.
                        val textureWidth = neededCacheSize[0].clamp(1, MAXIMUM_TEXTURE_SIZE)
                        val textureHeight = neededCacheSize[1].clamp(1, MAXIMUM_TEXTURE_SIZE)

                        if (textureWidth >= 1 && textureHeight >= 1) {
                            glTexture.setSize(textureWidth, textureHeight)
                            glTexture.lockCanvas()?.let {
                                try {
                                    it.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                                    // Maps text-bound units to texture pixels on each axis
                                    // separately. For example, an anchor box of 512x128 drawn into
                                    // a 1024x256 texture is scaled by 2 and 2; if only one side
                                    // was clamped, the two factors differ.
                                    it.scale(
                                            textureWidth / anchorBox.width(),
                                            textureHeight / anchorBox.height()
                                    )
                                    drawText(it, settings.stickerConfig, worker)
                                } finally {
                                    glTexture.unlock()
                                }
                            }
                            // Marks the cache as usable for preview drawing in onDrawLayer.
                            isInitialTextureRendered = true
                        }

                        anchorBox.recycle()
                    }
                } finally {
                    // Runs even when setup was not done or drawing threw, so isCacheLoading cannot
                    // stay true and the main thread always gets the render and pending-refresh
                    // step.
                    isCacheLoading = false
                    afterTextureUpdated.invoke()
                }
            }
        }
    }

    /**
     * Runs on the main thread after each cache render. It re-renders with the new texture and
     * replays at most one refresh that was queued while loading.
     */
    private val afterTextureUpdated = object : ThreadUtils.MainThreadRunnable() {
        @MainThread
        override fun run() {
            render()
            if (wantRefresh) {
                wantRefresh = false
                refreshTexture()
            }
        }
    }

    /**
     * onDrawLayer runs on a worker thread, so it posts this to recompute the cache size on the
     * main thread. loadBitmapCache skips the render when the size stayed within the threshold.
     */
    private val requestCacheReloading = object : ThreadUtils.MainThreadRunnable() {
        @MainThread
        override fun run() {
            loadBitmapCache()
        }
    }

    /**
     * Loads the configured external font off the main thread, then posts refreshTexture so the
     * text is laid out again with that font.
     */
    private val loadExternalFont = object : ThreadUtils.SequencedThreadRunnable("FontLoader_${System.identityHashCode(this)}${System.identityHashCode(null)}") {
        @WorkerThread
        override fun run() {
            settings.stickerConfig.loadExternalFont()
            object : ThreadUtils.MainThreadRunnable() {
                @MainThread
                override fun run() {
                    refreshTexture()
                }
            }.invoke()
        }
    }

    /**
     * isWillDrawUi lets onDrawUI draw the guides and the bounding box. The font load starts at
     * construction, but its refreshTexture has no effect until init has run.
     */
    init {
        isWillDrawUi = true
        loadExternalFont.invoke()
    }

    /**
     * Reports failure until init has loaded the text info. It then clears the loading flag and the
     * requested size so the next loadBitmapCache always schedules a render.
     */
    @WorkerThread
    override fun glSetup(): Boolean {
        if (!isInitialInfoLoaded) {
            return false
        }
        isCacheLoading = false
        lastRequestedCacheSize[0] = 0
        lastRequestedCacheSize[1] = 0

        return true
    }

    //region View initialisation
    private var isInitialInfoLoaded = false

    /**
     * Copies the typeface, alignment and text from the config into the drawer. It then either
     * keeps the stored width or centers and fits a new sprite, pushes the state to the worker copy
     * and triggers a refresh.
     */
    @MainThread
    private fun init() {
        val config = settings.stickerConfig
        val text = config.getText()

        textDrawer.apply {
            paint.apply {
                typeface = config.getTypeface()
                textAlign = config.getAlign()
            }
            setText(text, false, paint)
        }

        // Emoji get the extra low-resolution pass in drawText only when the global flag is on and
        // the text contains emoji.
        @Suppress("DEPRECATION")
        renderEmoji = ALLOW_SYSTEM_EMOJI && TextInBoundsDrawer.textContainsEmoji(text)

        // A layer that already has a position keeps its stored width; a new layer is centered in
        // the visible region and fitted by setInitialPosition.
        if (settings.hasInitialPosition) {
            updateDrawerWidth()
        } else {
            setInitialPosition()
        }

        textDrawer.pushStateToWorker()
        refreshTexture()
        // From this point refreshTexture and glSetup do their work. The refreshTexture call above
        // comes before this flag is set, so on the first init it returns without doing anything.
        isInitialInfoLoaded = true
        render()
    }

    /**
     * Off the UI thread, for example in onDrawLayer, it reads the worker copy, which holds the
     * state last pushed by pushStateToWorker. The caller must recycle the returned pooled rect.
     */
    private fun obtainRealBounds(): MultiRect {
        return if (ThreadUtils.thisIsUiThread()) {
            textDrawer.getRealBounds(MultiRect.obtain())
        } else {
            textDrawer.workerSafe.getRealBounds(MultiRect.obtain())
        }
    }

    //endregion

    //region UI
    /**
     * @deprecated Use doRespondOnClick instead.
     */
    @Deprecated("Use doRespondOnClick instead.", ReplaceWith("doRespondOnClick"))
    @MainThread
    @Suppress("unused")
    open fun isInBitmap(event: TransformedMotionEvent): Boolean {
        // Kept only for compatibility and forwards unchanged.
        return doRespondOnClick(event)
    }

    /**
     * Hit-tests the touch against the sprite rect, widened by a margin of uiDensity times 10 and
     * mapped to the screen by the sprite matrix followed by the image-to-screen transformation.
     * Both pooled objects are chained on one RecyclerMark so that a single recycle call releases
     * them.
     */
    @MainThread
    override fun doRespondOnClick(event: TransformedMotionEvent): Boolean {
        /*
         * Resource allocation
         */
        val mark = RecyclerMark.obtain()
        val drawRect = obtainSpriteDestinationRect(imageToScreenUITransformation)
        drawRect.addMargin(uiDensity * 10)
        mark.last.alsoRecyclable = drawRect
        mark.last = drawRect
        val uiMatrix = obtainSpriteMatrix()
        uiMatrix.postConcat(imageToScreenUITransformation)
        mark.last.alsoRecyclable = uiMatrix
        mark.last = uiMatrix
        /*
         * Use
         */

        val doRespond = event.isPositionHitting(0, drawRect, uiMatrix)
        /*
         * Resource release
         */
        mark.recycle()

        return doRespond
    }

    /**
     * Called when the image area changes. It refreshes the world transformation, forces the image
     * size to be read again and re-runs init, so the drawer width and the texture follow the new
     * geometry.
     */
    @MainThread
    override fun setImageRect(rect: Rect) {
        imageToScreenUITransformation = showState.obtainWorldTransformation()
        imageDataIsInvalid = true
        init()
    }

    /**
     * Moves the bounding-box UI element to the sprite's current position and rotation and sizes it
     * from the sprite destination rect, so touch handling and drawing see up-to-date handles.
     */
    private fun updateUIElements() {
        /*
         * Resource allocation
         */
        obtainSpriteDestinationRect(imageToScreenUITransformation)
        val vector = TransformedVector.obtain()
        vector.updateTransformation(imageToScreenUITransformation, imageSize.width, imageSize.height)

        vector.setRelativeSource(settings.spriteX, settings.spriteY, settings.stickerWidth, settings.stickerTextSize, settings.stickerRotation)

        /*
         * Use
         */
        val boxBounds = MultiRect.obtain() // By design, this is not registered in RecycleMark
        boundingBoxUIElement.worldTransformation = imageToScreenUITransformation
        boundingBoxUIElement.setPos(
                vector.sourcePositionX,
                vector.sourcePositionY
        )
        boundingBoxUIElement.rotation = vector.sourceRotation
        boxBounds.recycle()

        // The rect is only needed for its size and goes back to the pool right away.
        obtainSpriteDestinationRect(imageToScreenUITransformation).apply {
            boundingBoxUIElement.setSize(width(), height())
        }.recycle()

        /*
         * Resource release
         */
        vector.recycle()
    }

    //endregion

    //region Rendering
    private val glTexture: GlCanvasTexture by GlLayerBase.SetupInit { GlCanvasTexture().also { it.setBehave(GLES20.GL_LINEAR) } }
    /**
     * Both objects are created through GlLayerBase.SetupInit delegates, like glTexture above.
     */
    private val glLayerRect: GlLayerRect by GlLayerBase.SetupInit { GlLayerRect() }
    private val glProgramSticker: GlProgramStickerDraw by GlLayerBase.SetupInit { GlProgramStickerDraw() }

    /**
     * Renders the first texture with sync set to true. This bypasses both the in-flight check in
     * refreshTexture and the setup check in loadBitmapCache.
     */
    @WorkerThread
    override fun afterGlSetupDone() {
        refreshTexture(true)
    }

    @AnyThread
    override fun isRelativeToCrop(): Boolean {
        return false
    }

    /**
     * Source values come from the relative settings: x, y, width, text size used as height, and
     * rotation, scaled against the image size. Destination values pass through the given
     * transformation. The caller must recycle the vector.
     */
    open fun obtainSpriteVector(transformation: Transformation?): TransformedVector {
        val vector = TransformedVector.obtain()
        vector.updateTransformation(transformation, imageSize.width, imageSize.height)

        vector.setRelativeSource(settings.spriteX, settings.spriteY, settings.stickerWidth, settings.stickerTextSize, settings.stickerRotation)

        return vector
    }

    /**
     * Returns the sprite's text box centered on the origin, in source units, without position or
     * rotation applied. For example: right 2000, bottom 1200 and padding 20 give -1020..1020 by
     * -620..620; with a source height of 50 the scale is 0.05, which yields -51..51 by -31..31.
     * The caller must recycle the rect.
     */
    @AnyThread
    open fun obtainSpriteDestinationRect(transformation: Transformation): MultiRect {
        /*
         * Resource allocation
         */
        val vector = obtainSpriteVector(transformation)
        // The drawer lays text out in units where a text height of 1000 maps to the sprite's
        // source height, so a text size of 50 scales by 0.05.
        val scale = vector.sourceHeight / 1000f
        val boxRect = obtainRealBounds()
        /*
         * Use
         */
        boxRect.offset(-boxRect.right / 2f, -boxRect.bottom / 2f)
        boxRect.addMargin(textPadding)
        boxRect.scaleSize(scale)
        /*
         * Resource release
         */
        vector.recycle()
        return boxRect
    }

    /**
     * Same box as obtainSpriteDestinationRect, but scaled by the on-screen height and then moved,
     * optionally flipped and optionally rotated to the sprite's screen position. With withRotation
     * set to false it gives the unrotated box that position snapping uses.
     */
    @AnyThread
    open fun obtainSpriteScreenBounds(withRotation: Boolean = true): MultiRect {
        /*
         * Resource allocation
         */
        val vector = obtainSpriteVector(imageToScreenUITransformation)
        val boxRect = obtainRealBounds()
        val scale = vector.destinationHeight / 1000f
        val transformation = Transformation.obtain()
        /*
         * Use
         */
        boxRect.offset(-boxRect.right / 2f, -boxRect.bottom / 2f)
        boxRect.addMargin(textPadding)
        boxRect.scaleSize(scale)
        // Puts the box center at the origin, so the translation below places that center exactly
        // on the destination position.
        boxRect.offset(-boxRect.centerX(), -boxRect.centerY())
        transformation.postTranslate(vector.destinationPositionX, vector.destinationPositionY)
        if (settings.isHorizontalFlipped) {
            transformation.postScale(-1f, 1f, vector.destinationPositionX, vector.destinationPositionY)
        }
        if (withRotation) {
            transformation.postRotate(vector.destinationRotation, vector.destinationPositionX, vector.destinationPositionY)
        }
        transformation.mapRect(boxRect)
        /*
         * Resource release
         */
        transformation.recycle()
        vector.recycle()
        return boxRect
    }

    /**
     * Builds the sprite's local-to-image matrix. It translates to the sprite position first and
     * then flips and rotates around that same point, so the center stays put. The caller must
     * recycle it.
     */
    @AnyThread
    open fun obtainSpriteMatrix(): Transformation {
        /*
         * Resource allocation
         */
        val vector = obtainSpriteVector(null)
        val transformation = (Transformation.obtain())

        /*
         * Use
         */
        transformation.postTranslate(vector.sourcePositionX, vector.sourcePositionY)
        if (settings.isHorizontalFlipped) {
            transformation.postScale(-1f, 1f, vector.sourcePositionX, vector.sourcePositionY)
        }
        transformation.postRotate(vector.sourceRotation, vector.sourcePositionX, vector.sourcePositionY)
        /*
         * Resource release
         */
        vector.recycle()
        return transformation
    }

    /**
     * Bitmap filtering smooths the low-resolution emoji layer when it is stretched back to full
     * size.
     */
    val emojiImagePaint = Paint().apply { isFilterBitmap = true }

    private var renderEmoji = false

    /**
     * Synchronized because the worker cache task and the export path in onDrawLayer both change
     * the shared backgroundPaint and the worker paint's color, style and transfer mode.
     */
    @WorkerThread
    @Synchronized
    open fun drawText(canvas: Canvas, config: TextStickerConfig, workerSafe: TextInBoundsDrawer.WorkerSafe) {

        val paint = workerSafe.paint

        backgroundPaint.color = config.getBackgroundColor()
        val wholeRect = workerSafe.obtainRealRectWithBounds()

        canvas.save()
        try {
            // Moves the text bounds' top-left corner to the canvas origin, so the background and
            // the text start at 0,0 of the target.
            canvas.translate(-wholeRect.left, -wholeRect.top)

            canvas.drawRect(wholeRect, backgroundPaint)
            // Draws into a bitmap at a quarter of the resolution, so an 800x200 box gives a 200x50
            // bitmap. The first pass is white with the draw flag set. The second pass uses DST_OUT
            // with a stroke of 8 (scale times 2) and removes its glyph shapes, widened by that
            // stroke, from the first. What remains is stretched over wholeRect.
            if (renderEmoji) {
                val scale = 4f
                val scaledEmojiBitmap = Bitmap.createBitmap((wholeRect.width / scale).roundToInt(), (wholeRect.height / scale).roundToInt(), Bitmap.Config.ARGB_8888)
                val emojiCanvas = Canvas(scaledEmojiBitmap)

                emojiCanvas.save()
                emojiCanvas.scale(1f / scale, 1f / scale)
                emojiCanvas.translate(-wholeRect.left, -wholeRect.top)

                paint.color = Color.WHITE
                workerSafe.draw(emojiCanvas, true)
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                paint.style = Paint.Style.FILL_AND_STROKE
                paint.strokeWidth = scale * 2
                workerSafe.draw(emojiCanvas, false)
                paint.style = Paint.Style.FILL
                paint.xfermode = null

                emojiCanvas.restore()

                canvas.drawBitmap(scaledEmojiBitmap, null, wholeRect, emojiImagePaint)
            }
            // Not needed after the emoji pass; the final text draw only needs the paint.
            wholeRect.recycle()

            // The configured text color is drawn last, on top of the background and any emoji
            // layer.
            paint.color = config.getColor()
            workerSafe.draw(canvas, false)
        } finally {
            canvas.restore()
        }
    }

    /**
     * In edit mode only, draws the snapping guides from four inputs: the unrotated and rotated
     * screen boxes, the screen-space sprite vector and the visible image region. It then draws the
     * bounding box, refreshed first so it matches the latest settings.
     */
    @MainThread
    override fun onDrawUI(canvas: Canvas) {
        super.onDrawUI(canvas)
        if (settings.isInEditMode) {

            /*
             * Resource allocation
             */
            val mark = RecyclerMark.obtain()
            val currentSnappingHelper = snappingHelper
            val snappingBoundingBox = obtainSpriteScreenBounds(withRotation = false)
            mark.last.alsoRecyclable = snappingBoundingBox
            mark.last = snappingBoundingBox
            val snappingRotationBox = obtainSpriteScreenBounds(withRotation = true)
            mark.last.alsoRecyclable = snappingRotationBox
            mark.last = snappingRotationBox
            val snappingTransformation = obtainSpriteVector(imageToScreenUITransformation)
            mark.last.alsoRecyclable = snappingTransformation
            mark.last = snappingTransformation
            val snappingVisibleRegion = showState.obtainVisibleImageRegion()
            mark.last.alsoRecyclable = snappingVisibleRegion
            mark.last = snappingVisibleRegion
            /*
             * Use
             */
            currentSnappingHelper.drawSnappingGuides(canvas, snappingTransformation, snappingBoundingBox, snappingRotationBox, snappingVisibleRegion)

            /*
             * Resource release
             */
            mark.recycle()

            updateUIElements()

            boundingBoxUIElement.draw(canvas)
        }
    }

    /**
     * Adds the OnEvent binding for EditorShowState.TRANSFORMATION and leaves all the work to the
     * superclass.
     */
    @MainThread
    @OnEvent("EditorShowState.TRANSFORMATION")
    override fun onWorldTransformationChanged(showState: EditorShowState) {
        super.onWorldTransformationChanged(showState)
    }

    /**
     * Has two paths. Preview composites the cached texture through a shape rect plus a rotation
     * matrix and asks for a cache size check. Every other case, including preview on a headless
     * renderer, draws the text straight into a texture the size of the requested region, so the
     * output does not depend on the screen-sized cache.
     */
    @WorkerThread
    override fun onDrawLayer(requested: Requested) {
        val mark = RecyclerMark.obtain()

        val isPreview = requested.isPreviewMode && !isHeadlessRenderer
        val drawRegion = requested.region

        val drawSpriteRect = obtainSpriteDestinationRect(requested.transformation)
        mark.last.alsoRecyclable = drawSpriteRect
        mark.last = drawSpriteRect

        // Preview waits until the first cache texture exists. Non-preview draws every time because
        // it fills the texture itself.
        if (isInitialTextureRendered || !isPreview) {
            val fitRect = transformSettings.obtainFitRect(requested.transformation)
            mark.last.alsoRecyclable = fitRect
            mark.last = fitRect
            val rotationMatrix = obtainSpriteMatrix()
            mark.last.alsoRecyclable = rotationMatrix
            mark.last = rotationMatrix
            rotationMatrix.postConcat(requested.transformation)
            if (isPreview) {
                /**
                 * Register the shape of the sprite with its rotation.
                 */
                glLayerRect.setShape(drawSpriteRect, rotationMatrix, drawRegion)
                /**
                 * Area where the background is drawn
                 */
                glLayerRect.setBackgroundTexture(drawSpriteRect, rotationMatrix, fitRect)
                // The on-screen size may have changed through zoom. Reloading runs on the main
                // thread and only happens when a side has moved by more than CACHE_THRESHOLD.
                requestCacheReloading.invoke()
            } else {
                /*
                 * If it is not a Preview a bitmap should be drawn
                 */
                val worker = textDrawer.workerSafe.update()

                // The whole region becomes the shape, because transformMatrix already puts the
                // text at the right spot inside the texture.
                glLayerRect.setShape(drawRegion, null, drawRegion)
                glLayerRect.setBackgroundTexture(drawRegion, null, fitRect)

                val fromCords = floatArrayOf(-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f)
                val toCords = floatArrayOf(-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f)

                val transformMatrix = Transformation.obtainIn(mark)
                val realRect = worker.obtainRealRectWithBounds()
                mark.last.alsoRecyclable = realRect
                mark.last = realRect
                /**
                 * The real rect can start outside 0,0, so it is moved to the origin.
                 */
                realRect.offset(-realRect.left, -realRect.top)
                realRect.getEdges(fromCords)

                drawSpriteRect.getEdges(toCords)

                // Maps the four corners of the text bounds, moved to start at 0,0, onto the
                // corners of the sprite rect. This scales drawer units to image units; for
                // example, a 2040-wide box mapped onto a 102-wide rect gives 0.05.
                transformMatrix.setToCordsMapping(fromCords, toCords)

                transformMatrix.postConcat(rotationMatrix)

                // Applied after the rotation matrix, so the region's top-left corner becomes
                // texture pixel 0,0.
                transformMatrix.postTranslate(-drawRegion.left, -drawRegion.top)

                // The texture is resized and redrawn only when the region is wider or taller than
                // one pixel; otherwise the previous texture content is uploaded.
                if (drawRegion.width > 1f || drawRegion.height > 1f) {
                    glTexture.setSize(drawRegion.width.roundToInt(), drawRegion.height.roundToInt())

                    glTexture.lockCanvas()?.apply {
                        try {
                            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                            matrix = transformMatrix
                            val config = settings.stickerConfig

                            this@TextGlLayer.drawText(this, config, worker)
                        } finally {
                            glTexture.unlock()
                        }
                    } ?: run {
                        flagAsIncomplete()
                        mark.recycle()
                        return
                    }
                }

            }

            // Expresses the fit rect relative to the draw region for the sticker program. For a
            // 1000x500 region and an 800x400 fit rect centered at 500,250, this gives center
            // 0.5,0.5, range 0.8,0.8 and aspect 2.
            val triggerCenterX = (fitRect.centerX() / drawRegion.width)
            val triggerCenterY = (fitRect.centerY() / drawRegion.height)
            val triggerAspect = drawRegion.width / drawRegion.height
            val triggerRangeX = (fitRect.width / drawRegion.width)
            val triggerRangeY = (fitRect.height / drawRegion.height)

            // A failed upload flags the frame incomplete and resets the first-render flag, so
            // preview waits for a fresh cache.
            if (!glTexture.updateTexture()) {
                flagAsIncomplete()
                isInitialTextureRendered = false
            } else {
                /*
                 * The texture is now updated. Now we need to draw it
                 */
                glProgramSticker.setProgramConfig(glTexture.isExternalTexture)

                // The program must be enabled before its uniforms are set, and the rect is
                // disabled after drawing.
                glLayerRect.apply {
                    enable(glProgramSticker)

                    glProgramSticker.apply {
                        // Add the current image texture
                        setUniformImage(glTexture)
                        // Apply the color matrix of the layer
                        setAndroidColorMatrix(settings.colorMatrix)

                        setUniformOutsideLineColor(OUTSIDE_COLOR_RGBA)
                        setUniformOutsideLineAspect(triggerAspect)

                        setUniformOutsideRangeRect(triggerCenterX, triggerCenterY, triggerRangeX, triggerRangeY)
                    }

                    draw()
                    disable()
                }
            }
        }

        /*
         * Resource release
         */
        mark.recycle()
    }

    //endregion

    //region Reactions
    @MainThread
    override fun onAttachedToUI(stateHandler: StateHandler) {
        // Subscribes to the settings' events only while attached, so onStateChangeEvent stops
        // after detaching.
        super.onAttachedToUI(stateHandler)
        settings.addCallback(this)
    }

    @MainThread
    override fun onDetachedFromUI(stateHandler: StateHandler) {
        // Undoes the registration made in onAttachedToUI.
        super.onDetachedFromUI(stateHandler)
        settings.removeCallback(this)
    }

    /**
     * Events are ignored until setup is done. Position, placement, color filter and edit-mode
     * changes only re-render with the existing texture. Config, bounding-box and state-revert
     * changes lay the text out again and rebuild the cache.
     */
    override fun onStateChangeEvent(event: String) {
        if (isSetupDone()) {
            when (event) {
                "TextLayerSettings.SpriteLayer.POSITION" -> {
                    render()
                }
                "TextLayerSettings.SpriteLayer.PLACEMENT_INVALID" -> {
                    render()
                }
                "TextLayerSettings.SpriteLayer.COLOR_FILTER" -> {
                    render()
                }
                "TextLayerSettings.EDIT_MODE" -> {
                    render()
                }
                "TextLayerSettings.CONFIG" -> {
                    refreshTexture()
                }
                "TextLayerSettings.BOUNDING_BOX" -> {
                    refreshTexture()
                }
                "TextLayerSettings.STATE_REVERTED" -> {
                    refreshTexture()
                }
            }
        }
    }

    /**
     * Follows the image's horizontal flip. flipHorizontal is called only when the two flags
     * differ, so the layer's flag ends up matching the image.
     */
    @OnEvent("TransformSettings.HORIZONTAL_FLIP")
    fun onFlipImage(state: TransformSettings) {
        if (state.isHorizontalFlipped != settings.isHorizontalFlipped) {
            settings.flipHorizontal()
        }
    }

    /**
     * Clears the in-flight flag and the requested size, so the next loadBitmapCache schedules a
     * render even when the size did not change.
     */
    override fun onRebound() {
        super.onRebound()
        isCacheLoading = false

        lastRequestedCacheSize[0] = 0
        lastRequestedCacheSize[1] = 0

        render()
    }
    //endregion
    //region Cache loading

    open fun refreshTexture(sync: Boolean = false) {
        // Does nothing before init, because the drawer has no text or width yet.
        if (!isInitialInfoLoaded) {
            return
        }
        // Merges requests: while a cache render is running, a non-sync call only sets wantRefresh,
        // and afterTextureUpdated replays it once. A sync call always goes through.
        if (isCacheLoading && !sync) {
            wantRefresh = true
        } else {
            isCacheLoading = true

            // Zeroing marks the size as not requested, so loadBitmapCache redraws even when the
            // sprite size is unchanged.
            lastRequestedCacheSize[0] = 0
            lastRequestedCacheSize[1] = 0

            val textPaint = textDrawer.paint
            // Compares the drawer with the config to decide whether a full re-layout is needed; a
            // change in alignment alone only updates the paint.
            val textaceChanged = textPaint.typeface != config.getTypeface()
            val textChanged = textDrawer.getText() != config.getText()

            if (textChanged) {
                @Suppress("DEPRECATION")
                renderEmoji = ALLOW_SYSTEM_EMOJI && TextInBoundsDrawer.textContainsEmoji(config.getText())
            }

            textPaint.textAlign = config.getAlign()

            // A new typeface or new text invalidates the layout and sets the text again. With
            // auto-fit on, the width is recomputed from the visible area; otherwise the drawer
            // keeps the stored width.
            if (textaceChanged || textChanged) {
                textPaint.typeface = config.getTypeface()
                textDrawer.apply {
                    invalidate(BOUNDING_BOX_WIDTH_AUTO_FIT)
                    setText(config.getText(), BOUNDING_BOX_WIDTH_AUTO_FIT)
                }
                if (BOUNDING_BOX_WIDTH_AUTO_FIT) {
                    setFitSize()
                } else {
                    updateDrawerWidth()
                }
            } else if (settings.stickerWidth < 0) {
                setFitSize()
            } else {
                updateDrawerWidth()
            }

            // Must come before loadBitmapCache, since the worker task draws from the pushed copy.
            textDrawer.pushStateToWorker()

            loadBitmapCache(sync)

            render()
        }
    }

    /**
     * A headless renderer never builds the cache, and without setup only a sync call proceeds;
     * both skips clear the loading flag. The cache size comes from the sprite rect of
     * obtainSpriteDestinationRect.
     */
    @MainThread
    open fun loadBitmapCache(sync: Boolean = false) {
        if (!sync && !isSetupDone() || isHeadlessRenderer) {
            isCacheLoading = false
        } else {
            val spriteRect = obtainSpriteDestinationRect(imageToScreenUITransformation)
            loadBitmapCache(spriteRect.width.roundToInt(), spriteRect.height.roundToInt(), sync)
            spriteRect.recycle()
        }
    }

    /**
     * Clamps each side to 128..2048, so 50 becomes 128 and 5000 becomes 2048. It redraws only when
     * nothing was requested yet or a side moved by more than 128. With a last request of 600x200,
     * a new 700x210 is skipped and clears the loading flag, while 760x200 triggers a reload.
     */
    @SuppressLint("WrongThread")
    @MainThread
    open fun loadBitmapCache(width: Int, height: Int, sync: Boolean = false) {
        if ((sync || isSetupDone()) && !isHeadlessRenderer) {
            val cacheWidth = width.clamp(CACHE_THRESHOLD, MAXIMUM_TEXTURE_SIZE)
            val cacheHeight = height.clamp(CACHE_THRESHOLD, MAXIMUM_TEXTURE_SIZE)

            // Reload only if nothing was requested yet or the size changed noticeably
            val isNotRequested = lastRequestedCacheSize[0] == 0 || lastRequestedCacheSize[1] == 0
            val widthChanged = CACHE_THRESHOLD < abs(cacheWidth - lastRequestedCacheSize[0])
            val heightChanged = CACHE_THRESHOLD < abs(cacheHeight - lastRequestedCacheSize[1])

            if (!isNotRequested && !widthChanged && !heightChanged) {
                isCacheLoading = false
            } else {
                lastRequestedCacheSize[0] = cacheWidth
                lastRequestedCacheSize[1] = cacheHeight
                neededCacheSize[0] = cacheWidth
                neededCacheSize[1] = cacheHeight
                if (sync) {
                    // A sync call renders immediately on the calling thread, which
                    // afterGlSetupDone relies on; otherwise the task is invoked for background
                    // execution.
                    loadPictureCacheTask.run()
                } else {
                    loadPictureCacheTask.invoke()
                }
            }
        }
    }

    //endregion
    //region Touch event handling
    private var isMotionToAdjustBoundingBox = false
    /**
     * Screen point that rotation and scaling pivot around while an edge element or the adjust
     * handle is dragged; it is captured at the checkpoint and set again on each move.
     */
    private var startFixedCenterPointX: Float = 0.toFloat()
    private var startFixedCenterPointY: Float = 0.toFloat()
    private var isMotionWithFixedCenterPoint = false

    /**
     * Turns one gesture into settings changes. A checkpoint records the start state, a move
     * applies the accumulated difference, and a release resets snapping. Pooled objects are
     * chained on the observing mark and released at the end.
     */
    @MainThread
    override fun onMotionEvent(event: TransformedMotionEvent) {
        val observing = RecyclerMark.obtain()
        if (isMovable()) {
            updateUIElements()
            // The image-to-screen transformation can change between events, so all three vectors
            // are refreshed before use.
            startPos.updateTransformation(imageToScreenUITransformation, imageSize.width, imageSize.height)
            formatPos.updateTransformation(imageToScreenUITransformation, imageSize.width, imageSize.height)
            startAdjustWidth.updateTransformation(imageToScreenUITransformation, imageSize.width, imageSize.height)

            val imageBounds = obtainSpriteScreenBounds()
            observing.last.alsoRecyclable = imageBounds
            observing.last = imageBounds
            val showPixelRect = showState.getVisibleImageRegion(imageToScreenUITransformation, MultiRect.obtainIn(observing))

            // Start of a gesture step. This records the sprite's current transform and decides
            // between width adjustment, a fixed-center edge drag and a free move or rotation.
            if (event.isCheckpoint) {
                // On one touch
                startPos.setRelativeSource(settings.spriteX, settings.spriteY, settings.stickerWidth, settings.stickerTextSize, settings.stickerRotation)
                val element = boundingBoxUIElement.getTouchedElement(event.screenEvent.getPosition(0))

                // The adjust handle changes only the width. Its screen position and the current
                // relative width are stored as the reference for later moves.
                if (element != null && element.id == AdjustableBoundingBoxUIElement.ELEMENT_ADJUST) {
                    isMotionToAdjustBoundingBox = true
                    isMotionWithFixedCenterPoint = true
                    val boundingBoxTransformedVector = boundingBoxUIElement.obtainLocalToWorldTransformedVector()
                    boundingBoxTransformedVector.setSource(element.worldX, element.worldY)
                    startAdjustWidth.setDestination(boundingBoxTransformedVector.destinationPositionX, boundingBoxTransformedVector.destinationPositionY)
                    boundingBoxTransformedVector.recycle()

                    startAdjustWidth.relativeSourceRadiusShortSide = settings.stickerWidth
                } else {
                    isMotionToAdjustBoundingBox = false
                    isMotionWithFixedCenterPoint = element is EdgeUIElement
                }
                if (isMotionWithFixedCenterPoint) {
                    startFixedCenterPointX = startPos.destinationPositionX
                    startFixedCenterPointY = startPos.destinationPositionY
                    event.screenEvent.setFixedCenterPoint(
                            startFixedCenterPointX,
                            startFixedCenterPointY
                    )
                }
                val stickerDifference = event.screenEvent.obtainTransformDifference()
                observing.last.alsoRecyclable = stickerDifference
                observing.last = stickerDifference
                val uiDistance = stickerDifference.distance
                // Converts the start values into the snapping helper's coordinate system, so that
                // mapping them back during moves can apply snapping offsets.
                startPos.setDestination(
                        snappingHelper.mapXToSnapSystem(startPos.destinationPositionX, showPixelRect, imageBounds),
                        snappingHelper.mapYToSnapSystem(startPos.destinationPositionY, showPixelRect, imageBounds),
                        rotation = snappingHelper.mapRotationToSnapSystem(startPos.destinationRotation, uiDistance)
                )
                snappingHelper.reset()
            } else if (event.isRelease) {
                snappingHelper.reset()
            } else {
                if (isMotionWithFixedCenterPoint) {
                    event.screenEvent.setFixedCenterPoint(
                            startFixedCenterPointX,
                            startFixedCenterPointY
                    )
                }
                // currently touched
                if (isMotionToAdjustBoundingBox) {
                    val stickerDifference = event.screenEvent.obtainTransformDifference()

                    // The box grows on both sides of its fixed center, so the new width adds twice
                    // the finger's distance across the handle line. The lower bound is one line
                    // height in sprite scale; a source height of 50 and a line height of 1200 give
                    // 60.
                    val normalWidthA = startAdjustWidth.destinationRadius + (stickerDifference.orthogonalDistanceTo(startAdjustWidth.destinationPositionX, startAdjustWidth.destinationPositionY) * 2)
                    formatPos.destinationRadius = normalWidthA.butMin(startPos.sourceHeight * textDrawer.lineHeight / 1000f)

                    // The width is stored relative to the image, and updateDrawerWidth then wraps
                    // the text for the new width.
                    settings.stickerWidth = formatPos.relativeSourceRadiusShortSide

                    stickerDifference.recycle()

                    updateDrawerWidth()
                } else {
                    // currently touched
                    formatPos.setDestination(startPos.destinationPositionX, startPos.destinationPositionY, startPos.destinationWidth, startPos.destinationHeight, startPos.destinationRotation)

                    val stickerDifference = event.screenEvent.obtainTransformDifference()
                    observing.last.alsoRecyclable = stickerDifference
                    observing.last = stickerDifference

                    formatPos.setDestinationPositionOffset(stickerDifference.xDiff, stickerDifference.yDiff)
                    formatPos.destinationWidth *= stickerDifference.scale
                    formatPos.destinationHeight *= stickerDifference.scale

                    val uiDistance = stickerDifference.distance

                    // Rotation snapping is off for multi-finger gestures and fixed-center drags.
                    val disableSnappingForRotation = event.pointerCount > 1 || isMotionWithFixedCenterPoint
                    formatPos.destinationRotation = snappingHelper.mapRotationFromSnapSystem(formatPos.destinationRotation + stickerDifference.angleDiff, uiDistance, disableSnappingForRotation)

                    formatPos.setDestinationPosition(
                            snappingHelper.mapXFromSnapSystem(formatPos.destinationPositionX, showPixelRect, imageBounds),
                            snappingHelper.mapYFromSnapSystem(formatPos.destinationPositionY, showPixelRect, imageBounds)
                    )
                    // Snapping is applied first; clamping then keeps the sprite center inside the
                    // visible image region.
                    formatPos.setDestinationPosition(
                            MathUtils.clamp(formatPos.destinationPositionX, showPixelRect.left, showPixelRect.right),
                            MathUtils.clamp(formatPos.destinationPositionY, showPixelRect.top, showPixelRect.bottom)
                    )

                    settings.setPosition(
                            formatPos.relativeSourcePositionX,
                            formatPos.relativeSourcePositionY,
                            formatPos.sourceRotation,
                            formatPos.relativeSourceHeightShortSide,
                            formatPos.relativeSourceWidthShortSide
                    )
                    // When snapping moved the sprite, the start position is shifted by the same
                    // offset, so the following moves continue from the snapped spot.
                    if (snappingHelper.hasOffset()) {
                        startPos.setDestinationPositionOffset(snappingHelper.appliedOffsetX, snappingHelper.appliedOffsetY)
                    }
                }
            }
            // Runs only for movable layers; the event is otherwise ignored apart from releasing
            // the mark.
            render()
        }
        observing.recycle()
    }

    /**
     * Places the text in the center of the visible image region and fits its size.
     */
    @MainThread
    open fun setInitialPosition() {
        /*
         * Resource allocation
         */
        val mark = RecyclerMark.obtain()
        // Centers the sprite in the visible region, with a width of 75% and a text size of 5% of
        // the shorter side; a 1000x800 region gives a width of 600 and a text size of 40.
        val vector = obtainSpriteVector(imageToScreenUITransformation)
        mark.last.alsoRecyclable = vector
        mark.last = vector
        val drawArea = showState.obtainVisibleImageRegion()
        mark.last.alsoRecyclable = drawArea
        mark.last = drawArea
        /*
         * Use
         */
        vector.setDestination(
                drawArea.centerX(),
                drawArea.centerY(),
                min(drawArea.width, drawArea.height) * .75f,
                min(drawArea.width, drawArea.height) * 0.05f,
                0f)

        /*
         * Write results
         */
        settings.setPosition(
                vector.relativeSourcePositionX,
                vector.relativeSourcePositionY,
                vector.sourceRotation,
                vector.relativeSourceHeightShortSide,
                vector.relativeSourceWidthShortSide
        )

        // Sync our value with the live store value
        if (transformSettings.isHorizontalFlipped != settings.isHorizontalFlipped) {
            // New layers start with the same horizontal flip as the image.
            settings.flipHorizontal()
        }

        setFitSize()
        /*
         * Release resources
         */
        mark.recycle()
    }

    /**
     * Lets the drawer pick a width that fits the visible width in drawer units, then converts it
     * back. With a source height of 50 the scale is 0.05, so a 1000-wide area allows 20000 units,
     * and a fitted 8000 becomes 400.
     */
    @MainThread
    fun setFitSize() {
        /*
         * Resource allocation
         */
        val srcVector = obtainSpriteVector(imageToScreenUITransformation)
        formatPos.updateTransformation(imageToScreenUITransformation, imageSize.width, imageSize.height)
        val drawArea = showState.obtainVisibleImageRegion()
        /*
         * Use
         */
        val scale = (srcVector.sourceHeight / 1000f)
        formatPos.sourceRadius = textDrawer.resetBoundsToFitSize((drawArea.width / scale).roundToInt()) * scale
        /*
         * Release resources
         */
        drawArea.recycle()
        settings.stickerWidth = formatPos.relativeSourceRadiusShortSide

        srcVector.recycle()
    }

    /**
     * Gives the drawer the sprite width in drawer units, where the text height is 1000; a width of
     * 300 at a height of 50 gives 6000.
     */
    @MainThread
    fun updateDrawerWidth() {
        /*
        * Resource allocation
        */
        val vector = obtainSpriteVector(imageToScreenUITransformation)

        val realTextWidth = (vector.sourceWidth * 1000f / vector.sourceHeight).roundToInt()
        /*
         * Use
         */
        textDrawer.setWidth(realTextWidth)
        /*
        * Release resources
        */
        vector.recycle()
    }
//endregion


    companion object {
        /**
         * Read in init and whenever the text changes; turning it on adds the low-resolution emoji
         * pass in drawText.
         */
        @JvmField
        @Deprecated("It is highly recommended not to use this option because emoji are device specific, pixelated, and have a long render time.")
        var ALLOW_SYSTEM_EMOJI = false

        /*
         * Longest size of any texture.
         * Any cache texture size will be bound to this limit
         */
        private const val MAXIMUM_TEXTURE_SIZE = 2048

        /**
         * Serves both as the smallest cache side and as the size change, in pixels, that
         * loadBitmapCache tolerates before redrawing.
         */
        private const val CACHE_THRESHOLD = 128

        /**
         * Line color passed to the sticker program as OutsideLineColor in onDrawLayer.
         */
        @JvmField
        var OUTSIDE_COLOR_RGBA = floatArrayOf(24 / 255f, 24 / 255f, 24 / 255f, 1f)
        /**
         * These snapping values are read once when a layer builds its SnappingHelper, so changing
         * them only affects layers created afterwards.
         */
        @JvmField
        var SNAP_RANGE_IN_DP = 10f
        /**
         * The four padding fractions are passed straight to SnappingHelper.
         */
        @JvmField
        var SNAP_PADDING_BOTTOM = 0.05f
        @JvmField
        var SNAP_PADDING_RIGHT = 0.05f
        @JvmField
        var SNAP_PADDING_TOP = 0.05f
        @JvmField
        var SNAP_PADDING_LEFT = 0.05f
        @JvmField
        var SNAP_TO_HORIZONTAL_CENTER = true
        @JvmField
        var SNAP_TO_VERTICAL_CENTER = true
        @JvmField
        var SORTED_ROTATION_SNAP_POINTS_90 = floatArrayOf(0f, 90f, 180f, 270f, 360f)
        @JvmField
        var SORTED_ROTATION_SNAP_POINTS_45 = floatArrayOf(0f, 45f, 90f, 135f, 180f, 225f, 270f, 315f, 360f)
        /**
         * Picks which angle set rotation snapping uses; by default, the 45-degree steps.
         */
        @JvmField
        var SORTED_ROTATION_SNAP_POINTS = SORTED_ROTATION_SNAP_POINTS_45
        /**
         * Read in refreshTexture; when true, a text or typeface change refits the width instead of
         * keeping the stored one.
         */
        @JvmField
        var BOUNDING_BOX_WIDTH_AUTO_FIT = true
    }
}
