/*
 * Draws a text design as one sprite layer of the editor and lets the user move, scale, rotate and
 * pad it by touch. A worker task lays out the text and paints it into a canvas-backed GL texture
 * sized from the sprite's on-screen pixel area. onDrawLayer then draws that texture through the
 * sprite matrix, after first painting a coloured background with a cut-out when the design is
 * inverted. Settings change events either re-render the texture (refresh) or only redraw (render).
 * Motion events pass through a SnappingHelper and write the new position or padding back into the
 * settings.
 */
package ly.img.android.pesdk.backend.layer

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.opengl.GLES20
import android.util.DisplayMetrics
import annotation.EventHandler
import annotation.Locked
import annotation.Worker
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.JvmField
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sqrt
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlLayerRect
import ly.img.android.opengl.textures.GlCanvasTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.layer.SnappingHelper
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.EventListenerInterface
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.opengl.programs.GlProgramStickerDraw
import ly.img.android.pesdk.backend.opengl.programs.GlProgramTextDesignColorCut
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.text_design.TextDesignResources as R
import ly.img.android.pesdk.backend.text_design.layout.TextDesign
import ly.img.android.pesdk.backend.text_design.renderer.TextDesignRenderer
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.ui.layer.EdgeUIElement
import ly.img.android.pesdk.ui.layer.ScaleBackgroundBoundingBoxUIElement
import ly.img.android.pesdk.utils.MathUtils
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.orthogonalDistanceTo

/**
 * Sprite layer for one TextDesignLayerSettings entry; it registers itself as a settings callback
 * while attached to the UI, so settings events arrive in onStateChangeEvent.
 */
@SuppressLint("ViewConstructor")
open class TextDesignGlLayer(
  stateHandler: StateHandler,
  private val settings: TextDesignLayerSettings
) : AbstractSpriteLayer(stateHandler,
  settings),
  EventListenerInterface {
  @Volatile
  private var wantRefresh = false
  /**
   * Set before a texture load starts and cleared only in LoadPictureCacheTask.onPostExecute, so at
   * most one load is in flight at a time.
   */
  @Volatile
  private var isCacheLoading: Boolean = false
  /**
   * Written by the worker once a texture has been painted; until then onDrawLayer draws nothing
   * and flags the frame as incomplete.
   */
  @Volatile
  private var isInitialTextureRendered: Boolean = false
  /**
   * Forces the next texture render to rebuild the text layout instead of reusing the renderer's
   * existing one.
   */
  @Volatile
  private var needLayouting: Boolean = false

  /**
   * The identity hash gives each layer instance its own task id, so loads from different layers
   * don't share one id.
   */
  private val renderTaskID: String = "StickerRenderer" + System.identityHashCode(this)

  private lateinit var glLayerRect: GlLayerRect
  private lateinit var glInvertCutRect: GlLayerRect
  private lateinit var glProgramSticker: GlProgramStickerDraw
  private lateinit var glProgramInvertCut: GlProgramTextDesignColorCut
  /**
   * Starts as a 1x1 placeholder in glSetup and is resized by each texture render.
   */
  private lateinit var glTexture: GlCanvasTexture
  private lateinit var glClearScissor: GlClearScissor

  private var uiPaint = Paint()

  private val memoryScaleDown: Float = 1.0f
  /**
   * Pixel area of the last requested texture; -1 means no valid cache, which forces the next load
   * regardless of the threshold.
   */
  private var cachePixelSize: Long = -1
  /**
   * Pixel area handed to the worker, read in renderTexture.
   */
  private var loadCachePixelSize: Long = -1
  private val maxCachePixelSize = Long.MAX_VALUE

  /**
   * The native pixel size of the sprite
   *
   * @see setSourceSize
   */
  private var spriteWidth: Int = 0
  private var spriteHeight: Int = 0

  /**
   * The rect of the image to paint the chip on.
   */
  private val imageRect = Rect()

  private var dm: DisplayMetrics = resources.displayMetrics

  /**
   * Zero until init() reads the display metrics; used as the upper bound on the texture pixel
   * area.
   */
  private var screenWidth = 0
  private var screenHeight = 0

  // Motion handling
  private var startPos: TransformedVector = TransformedVector()
  private var formatPos: TransformedVector = TransformedVector()
  private var startPadding: TransformedVector = TransformedVector()

  /**
   * Screen point captured at the gesture start and reapplied to every later move event, so scaling
   * and rotation pivot on the sprite centre.
   */
  private var fixedCenterPointX: Float = 0f
  private var fixedCenterPointY: Float = 0f
  /**
   * Chooses between padding adjustment and translate/scale/rotate for the moves that follow a
   * checkpoint.
   */
  private var isPaddingAdjustmentMotion: Boolean = false
  private var startMotionWithFixedCenterPoint: Boolean = false
  private val loadPictureCacheTask = LoadPictureCacheTask()
  private val snappingHelper = SnappingHelper(
    SNAP_RANGE_IN_DP,
    SNAP_PADDING_LEFT,
    SNAP_PADDING_TOP,
    SNAP_PADDING_RIGHT,
    SNAP_PADDING_BOTTOM,
    SNAP_TO_HORIZONTAL_CENTER,
    SNAP_TO_VERTICAL_CENTER,
    SORTED_ROTATION_SNAP_POINTS,
    stateHandler)

  private val boundingBoxUIElement = ScaleBackgroundBoundingBoxUIElement(
    R.drawable.imgly_icon_text_design_padding_thumb
  )

  /**
   * This is just a helper factor to make the tracking thumb for the background adjust smaller.
   */
  private var paddingThumbShorteningFactor = 2f

  private val textDesignRenderer = TextDesignRenderer(stateHandler)

  private val transformSettings: TransformSettings = settings.getSettingsModel(TransformSettings::class.java)

  /**
   * Turns on the UI drawing pass, so onDrawUI is called for snapping guides and the bounding box.
   */
  init {
    isWillDrawUi = true
  }

  /**
   * Sizes the cache from the padded sprite's area in screen UI coordinates. It returns true when
   * it delegates to the sized overload, even if that overload then skips the load. It returns
   * false while a load is running or before setImageRect has given imageRect a non-empty size.
   */
  @Worker
  fun loadBitmapCache(sync: Boolean = false): Boolean {
    val isImageRectSetupCorrect = imageRect.let { it.width() > 0 && it.height() > 0 }
    if (!isCacheLoading && isImageRectSetupCorrect) {
      val spriteBackgroundDestinationRect = obtainSpriteBackgroundDestinationRect(
        imageToScreenUITransformation)
      val pixelSize = (spriteBackgroundDestinationRect.let { it.height() * it.width() }).roundToLong()
      loadBitmapCache(pixelSize, sync)
      spriteBackgroundDestinationRect.recycle()
      return true
    }
    return false
  }

  @Worker
  fun loadBitmapCache(pixelSize: Long, sync: Boolean = false) {
    @Suppress("NAME_SHADOWING")
    var pixelSize = pixelSize
    if (pixelSize < 16 * 1024)
      pixelSize = 16 * 1024

    val screenSize = (screenWidth * screenHeight).toLong()
    if (pixelSize > screenSize) {
      pixelSize = screenSize
    }
    if (pixelSize > maxCachePixelSize) {
      pixelSize = maxCachePixelSize
    }
    if (isCacheLoading || !::glTexture.isInitialized)
      return

    // Minimal change of the pixel size that makes a reload worthwhile
    val cacheThreshold =
      max(((glTexture.textureWidth + 2) * (glTexture.textureHeight + 2) - glTexture.textureWidth * glTexture.textureHeight),
        CACHE_THRESHOLD)

    if (cachePixelSize < 0 || abs(pixelSize - cachePixelSize) >= cacheThreshold) {
      isCacheLoading = true
      loadCachePixelSize = pixelSize
      cachePixelSize = pixelSize

      // The sync path renders on the calling thread. Otherwise the task is started through its
      // invoke operator, from ThreadUtils.ReplaceThreadRunnable, under renderTaskID.
      if (sync)
        loadPictureCacheTask.run()
      else
        loadPictureCacheTask()
    }
  }

  /**
   * Called from setImageRect each time the image rect changes. It reads the screen size used by
   * the cache clamp and places the sprite when the settings have no position yet.
   */
  @EventHandler
  private fun init() {
    uiPaint.alpha = 255
    uiPaint.isFilterBitmap = true
    uiPaint.isAntiAlias = true

    screenWidth = dm.widthPixels
    screenHeight = dm.heightPixels

    if (!settings.hasInitialPosition)
      setInitialPosition()

    render()
  }

  /**
   * Called from the worker with the actual texture size. When the sticker has a constraint width
   * and the design is taller than wide, the size is divided by the aspect; for example, aspect 0.5
   * doubles stickerSize. The aspect is also stored for serialisation.
   */
  private fun setSourceSize(width: Int, height: Int) {
    spriteWidth = width
    spriteHeight = height
    val aspect = textDesignRenderer.calculateAspect()
    if (settings.hasStickerConstraintWidth() && aspect < 1f)
      settings.stickerSize /= aspect

    settings.serializeAspect = aspect.toDouble()
    render()
  }

  /**
   * Places the bounding box in screen space from the sprite's relative settings. The padding
   * thumbs show only for inverted designs, and their offset is the padding divided by
   * paddingThumbShorteningFactor.
   */
  private fun updateUIElements() {
    val vector = TransformedVector.obtain()
    vector.updateTransformation(imageToScreenUITransformation, imageRect.width(), imageRect.height())
    vector.setRelativeSource(settings.spriteX, settings.spriteY, settings.stickerSize, settings.stickerRotation)

    boundingBoxUIElement.worldTransformation = imageToScreenUITransformation
    boundingBoxUIElement.setPos(vector.sourcePositionX, vector.sourcePositionY)
    boundingBoxUIElement.rotation = vector.sourceRotation
    boundingBoxUIElement.enableBackgroundAdjustThumbs = settings.isInverted()

    boundingBoxUIElement.relativeBackgroundSize = settings.padding.toFloat() / paddingThumbShorteningFactor
    if (settings.isInverted()) {
      boundingBoxUIElement.makeContrastTo(settings.color)
    } else {
      boundingBoxUIElement.resetContrast()
    }


    val spriteRect = obtainSpriteDestinationRect(imageToScreenUITransformation)
    boundingBoxUIElement.setSize(spriteRect.width(), spriteRect.height())
    spriteRect.recycle()

    vector.recycle()
  }

  override fun doRespondOnClick(event: TransformedMotionEvent) = isInBitmap(event)

  @Locked
  fun drawStickerSlice(canvas: Canvas, region: RectF, fullRange: RectF) {
    canvas.save()
    canvas.translate(fullRange.left, fullRange.top)
    textDesignRenderer.drawToCanvas(
      canvas,
      fullRange.width(),
      settings.color,
      settings.isInverted())
    canvas.restore()
  }

  /**
   * Creates the GL objects and then refreshes synchronously, so the first texture is painted
   * before this returns true.
   */
  override fun glSetup(): Boolean {
    glLayerRect = GlLayerRect()
    glInvertCutRect = GlLayerRect()

    glTexture = GlCanvasTexture(1, 1)
    glTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE)

    glProgramSticker = GlProgramStickerDraw()
    glProgramSticker.setUseDynamicInput(true)

    glProgramInvertCut = GlProgramTextDesignColorCut()

    glClearScissor = GlClearScissor()

    return refresh(true)
  }

  /**
   * Maps the touch point through the inverted sprite matrix into sprite-local space. It then tests
   * the point against the origin-centred sprite rect, widened by 10 dp.
   */
  fun isInBitmap(event: TransformedMotionEvent): Boolean {
    val rect = obtainSpriteDestinationRect(imageToScreenUITransformation)
    rect.addMargin(10 * uiDensity)
    val touchPoint = event.getPosition(0)
    val inverted = obtainSpriteMatrix().obtainInverted()
    inverted.mapPoints(touchPoint)
    inverted.recycle()
    val isInRange = rect.contains(touchPoint[0], touchPoint[1])
    rect.recycle()
    return isInRange
  }

  override fun isRelativeToCrop() = false

  /**
   * Sprite rect centred on the origin, built from the sprite's pixel size and source radius, then
   * grown on each side by padding times the radius. Example: padding 0.1 and radius 500 add 50 on
   * every side. The caller must recycle the result.
   */
  fun obtainSpriteBackgroundDestinationRect(transformation: Transformation): MultiRect {
    // We use the matrix of the sprite to calculate where the sticker is drawn onto
    val vector = obtainSpriteVector(transformation)
    val rect = MultiRect.generateCenteredRect(
      spriteWidth.toDouble(),
      spriteHeight.toDouble(),
      vector.sourceRadius.toDouble(),
      vector.sourceRadius.toDouble()
    )
    // Moving the centre to the origin puts the rect in sprite-local space, which
    // obtainSpriteMatrix then places, flips and rotates.
    rect.offset(-rect.centerX(), -rect.centerY())
    rect.addMargin((settings.padding * vector.sourceRadius).toFloat())
    vector.recycle()
    return rect
  }

  @Worker
  fun obtainSpriteDestinationRect(transformation: Transformation): MultiRect {
    // We use the matrix of the sprite to calculate where the sticker is drawn onto
    val vector = obtainSpriteVector(transformation)
    val rect = MultiRect.generateCenteredRect(
      spriteWidth.toDouble(),
      spriteHeight.toDouble(),
      vector.sourceRadius.toDouble(),
      vector.sourceRadius.toDouble()
    )
    rect.offset(-rect.centerX(), -rect.centerY())
    vector.recycle()
    return rect
  }

  /**
   * Builds the image-space matrix for the sprite. It translates to the sprite position, mirrors
   * about that point when flipped, and rotates about that point. Translating first lets the
   * origin-centred rects from the methods above map straight onto the sprite.
   */
  @Worker
  fun obtainSpriteMatrix(): Transformation {
    val vector = obtainSpriteVector(null)
    val transformation = Transformation.obtain().apply {
      postTranslate(vector.sourcePositionX, vector.sourcePositionY)

      if (settings.isHorizontalFlipped)
        postScale(-1f, 1f, vector.sourcePositionX, vector.sourcePositionY)


      postRotate(vector.sourceRotation, vector.sourcePositionX, vector.sourcePositionY)
    }
    vector.recycle()
    return transformation
  }

  @Worker
  fun obtainSpriteScreenBounds(withRotation: Boolean = true): MultiRect {
    // We use the matrix of the sprite to calculate where the sticker is drawn onto
    val vector = obtainSpriteVector(imageToScreenUITransformation)
    val rect = MultiRect.generateCenteredRect(
      spriteWidth.toDouble(),
      spriteHeight.toDouble(),
      vector.destinationRadius.toDouble(),
      vector.destinationRadius.toDouble()
    )
    rect.offset(-rect.centerX(), -rect.centerY())

    val transformation = Transformation.obtain().apply {
      postTranslate(vector.destinationPositionX, vector.destinationPositionY)

      if (settings.isHorizontalFlipped)
        postScale(-1f, 1f, vector.destinationPositionX, vector.destinationPositionY)


      if (withRotation) {
        postRotate(
          vector.destinationRotation, vector.destinationPositionX, vector.destinationPositionY)
      }
    }
    transformation.mapRect(rect)
    transformation.recycle()
    vector.recycle()
    return rect
  }

  /**
   * Returns a pooled vector that holds the sprite's relative settings under the given
   * transformation (null for plain image space). The caller must recycle it.
   */
  fun obtainSpriteVector(transformation: Transformation?): TransformedVector {
    val vector = TransformedVector.obtain()
    vector.updateTransformation(transformation, imageRect.width(), imageRect.height())
    vector.setRelativeSource(settings.spriteX, settings.spriteY, settings.stickerSize, settings.stickerRotation)
    return vector
  }

  @EventHandler
  override fun onActivated() {
    super.onActivated()
    render()
  }

  override fun onAttachedToUI(stateHandler: StateHandler) {
    super.onAttachedToUI(stateHandler)
    settings.addCallback(this)
  }

  @EventHandler
  override fun onDeactivated() {
    super.onDeactivated()
    render()
  }

  override fun onDetachedFromUI(stateHandler: StateHandler) {
    super.onDetachedFromUI(stateHandler)
    settings.removeCallback(this)
  }

  /**
   * Each rect obtained here is chained onto the RecyclerMark so that one rm.recycle() frees them
   * all.
   */
  override fun onDrawLayer(requested: Requested) {
    val rm = RecyclerMark.obtain()
    // With no texture yet, a preview frame triggers an asynchronous load. The frame is flagged
    // incomplete so it is drawn again later.
    if (!isInitialTextureRendered) {
      if (requested.isPreviewMode) {
        loadBitmapCache()
      }
      flagAsIncomplete()
    } else {
      val spriteMatrix = obtainSpriteMatrix()
      spriteMatrix.postConcat(requested.transformation)

      val cropRegion = requested.region

      val fitRect = transformSettings.obtainFitRect(requested.transformation)
      rm.last.alsoRecyclable = fitRect
      rm.last = fitRect
      // Shrunk by one pixel so the cut-out sits just inside the sprite edge.
      val cutOutRect = obtainSpriteDestinationRect(requested.transformation).addMargin(-1f)
      rm.last.alsoRecyclable = cutOutRect
      rm.last = cutOutRect
      val backgroundRect = obtainSpriteBackgroundDestinationRect(requested.transformation)
      rm.last.alsoRecyclable = backgroundRect
      rm.last = backgroundRect
      val spriteTexturePositionMatrixRecycler = obtainSpriteDestinationRect(requested.transformation)
      rm.last.alsoRecyclable = spriteTexturePositionMatrixRecycler
      rm.last = spriteTexturePositionMatrixRecycler

      glLayerRect.setShape(spriteTexturePositionMatrixRecycler, spriteMatrix, requested.region)
      glLayerRect.setBackgroundTexture(spriteTexturePositionMatrixRecycler, spriteMatrix, fitRect)

      glInvertCutRect.setShape(backgroundRect, spriteMatrix, requested.region)
      glInvertCutRect.setBackgroundTexture(backgroundRect, null, cutOutRect)

      // Fit rect normalised to the crop region for the outside-area uniforms. Example: a 1000x500
      // crop with an 800x400 fit rect centred at (500,250) gives centre (0.5,0.5), range (0.8,0.8)
      // and aspect 2.0.
      val centerX = fitRect.centerX() / cropRegion.width()
      val centerY = fitRect.centerY() / cropRegion.height()
      val rangeWidth = fitRect.width() / cropRegion.width()
      val rangeHeight = fitRect.height() / cropRegion.height()
      val aspect = cropRegion.width() / cropRegion.height()

      // Inverted designs first fill the padded background with the design colour, scissored to the
      // fit rect, with the sprite area cut out. The text texture is drawn over it afterwards.
      if (settings.isInverted()) {
        glClearScissor.set(fitRect, cropRegion).enable()
        val color = settings.color
        glInvertCutRect.enable(glProgramInvertCut)
        glProgramInvertCut.setUniformBackground_color(
          Color.red(color) / 255f,
          Color.green(color) / 255f,
          Color.blue(color) / 255f,
          Color.alpha(color) / 255f)
        glInvertCutRect.draw()
        glInvertCutRect.disable()
        glClearScissor.disable()
      }

      // For export frames the texture is rendered synchronously at the destination size, so the
      // output matches the export resolution rather than the screen.
      if (!requested.isPreviewMode) {
        val destinationRect = obtainSpriteDestinationRect(requested.transformation)
        val pixelSize = (destinationRect.let { it.height() * it.width() }).roundToLong()
        loadBitmapCache(pixelSize, true)
        destinationRect.recycle()
      }

      // If the texture upload fails, the frame is flagged incomplete and the rendered flag is
      // cleared. The next preview draw then starts a fresh load.
      if (!glTexture.updateTexture()) {
        flagAsIncomplete()
        isInitialTextureRendered = false
      } else {
        glLayerRect.enable(glProgramSticker)
        glProgramSticker.setUniformImage(glTexture)

        glProgramSticker.setAndroidColorMatrix(settings.colorMatrix)

        glProgramSticker.setUniformOutsideLineColor(OUTSIDE_COLOR_RGBA)
        glProgramSticker.setUniformOutsideLineAspect(aspect)
        glProgramSticker.setUniformOutsideRangeRect(
          centerX,
          centerY,
          rangeWidth,
          rangeHeight)
        glLayerRect.draw()

        glLayerRect.disable()
      }
    }

    rm.recycle()

    // Each preview frame re-checks the cache size, so zooming re-renders the texture once the
    // threshold is crossed.
    if (requested.isPreviewMode)
      loadBitmapCache()
  }

  @EventHandler
  override fun onDrawUI(canvas: Canvas) {
    super.onDrawUI(canvas)
    if (!settings.isInEditMode)
      return

    val rm = RecyclerMark.obtain()

    val statusRect = obtainSpriteScreenBounds(false)
    rm.last.alsoRecyclable = statusRect
    rm.last = statusRect
    val screenSpriteVector = obtainSpriteVector(imageToScreenUITransformation)
    rm.last.alsoRecyclable = screenSpriteVector
    rm.last = screenSpriteVector
    val statusRectWithRotation = obtainSpriteScreenBounds(true)
    rm.last.alsoRecyclable = statusRectWithRotation
    rm.last = statusRectWithRotation

    val showRegion = showState.getVisibleImageRegion(
      imageToScreenUITransformation,
      MultiRect.obtainIn(rm))
    snappingHelper.drawSnappingGuides(
      canvas,
      screenSpriteVector,
      statusRect,
      statusRectWithRotation,
      showRegion
    )

    rm.recycle()
    updateUIElements()
    boundingBoxUIElement.draw(canvas)

  }

  @OnEvent("TransformSettings.HORIZONTAL_FLIP")
  fun onFlipImage(transformSettings: TransformSettings) {
    if (transformSettings.isHorizontalFlipped != settings.isHorizontalFlipped) {
      settings.flipHorizontal()
    }
  }

  @EventHandler
  override fun onMotionEvent(event: TransformedMotionEvent) {
    val rm = RecyclerMark.obtain()
    if (isMovable()) {
      updateUIElements()
      startPos.updateTransformation(imageToScreenUITransformation, imageRect.width(), imageRect.height())
      formatPos.updateTransformation(imageToScreenUITransformation, imageRect.width(), imageRect.height())
      startPadding.updateTransformation(imageToScreenUITransformation, imageRect.width(), imageRect.height())

      val screenRect = obtainSpriteScreenBounds()
      rm.last.alsoRecyclable = screenRect
      rm.last = screenRect
      val snappingRegion = showState.getVisibleImageRegion(imageToScreenUITransformation, MultiRect.obtainIn(rm))

      if (event.isCheckpoint) {
        // Dragging of the sprite

        startPos.setRelativeSource(settings.spriteX, settings.spriteY, settings.stickerSize, settings.stickerRotation)
        // When the user moves the padding and not the sticker we need to check if he/she wants to make the background bigger or smaller
        val touchedElement = boundingBoxUIElement.getTouchedElement(event.screenEvent.getPosition(0))
        // Touching the background thumb switches to padding mode. Its start radius is the sprite
        // radius plus the current padding offset, measured at the thumb's screen point.
        if (touchedElement != null && touchedElement.id == ScaleBackgroundBoundingBoxUIElement.ELEMENT_ADJUST_BACKGROUND) {
          isPaddingAdjustmentMotion = true
          startMotionWithFixedCenterPoint = true


          val unscaledThumbPositionByBackgroundSize = boundingBoxUIElement.obtainLocalToWorldTransformedVector()
          unscaledThumbPositionByBackgroundSize.setSource(touchedElement.worldX, touchedElement.worldY)

          startPadding.setDestination(
            unscaledThumbPositionByBackgroundSize.destinationPositionX,
            unscaledThumbPositionByBackgroundSize.destinationPositionY
          )
          unscaledThumbPositionByBackgroundSize.recycle()

          startPadding.relativeSourceRadiusShortSide = settings.paddingRelativeToImageSmallerSide / paddingThumbShorteningFactor
          startPadding.destinationRadius += startPos.destinationRadius
        } else {
          isPaddingAdjustmentMotion = false
          // Dragging an edge element also pins the centre, so the gesture scales and rotates about
          // the sprite centre instead of moving it.
          startMotionWithFixedCenterPoint = touchedElement is EdgeUIElement
        }

        // Translate, scale and rotation
        if (startMotionWithFixedCenterPoint) {
          fixedCenterPointX = startPos.destinationPositionX
          fixedCenterPointY = startPos.destinationPositionY
          event.screenEvent.setFixedCenterPoint(fixedCenterPointX, fixedCenterPointY)
        }

        val currentPos = event.screenEvent.obtainTransformDifference()
        rm.last.alsoRecyclable = currentPos
        rm.last = currentPos
        val startAngle = currentPos.distance

        // The start state is stored in snap-system coordinates, so that mapping back on each move
        // applies or removes snapping consistently.
        startPos.setDestination(
          snappingHelper.mapXToSnapSystem(startPos.destinationPositionX, snappingRegion, screenRect),
          snappingHelper.mapYToSnapSystem(startPos.destinationPositionY, snappingRegion, screenRect),
          rotation = snappingHelper.mapRotationToSnapSystem(startPos.destinationRotation, startAngle)
        )

        // reset the guidelines
        snappingHelper.reset()
      } else if (event.isRelease) {
        // reset the guidelines on touch release
        snappingHelper.reset()
      } else {
        // Translate, scale and rotation
        if (startMotionWithFixedCenterPoint)
          event.screenEvent.setFixedCenterPoint(fixedCenterPointX, fixedCenterPointY)

        // Padding mode: the new padding radius is the start radius plus the finger's orthogonal
        // distance from the start thumb point, minus the sprite radius. Example: sprite radius 200
        // and start radius 220, moved 30 outward, gives 250 - 200 = 50.
        if (isPaddingAdjustmentMotion) {
          val currentPos = event.screenEvent.obtainTransformDifference()
          val newRadius = startPadding.destinationRadius +
            currentPos.orthogonalDistanceTo(
              startPadding.destinationPositionX,
              startPadding.destinationPositionY)

          formatPos.destinationRadius = (newRadius - startPos.destinationRadius).butMin(0f)
          // Multiplying by the shortening factor undoes the division used when the thumb was
          // placed.
          settings.paddingRelativeToImageSmallerSide = formatPos.relativeSourceRadiusShortSide * paddingThumbShorteningFactor
          currentPos.recycle()
        } else {
          formatPos.setDestination(
            startPos.destinationPositionX,
            startPos.destinationPositionY,
            startPos.destinationRadius,
            startPos.destinationRotation
          )


          // Dragging of the sprite
          val currentPos = event.screenEvent.obtainTransformDifference()
          rm.last.alsoRecyclable = currentPos
          rm.last = currentPos
          formatPos.setDestinationPositionOffset(currentPos.xDiff, currentPos.yDiff)
          formatPos.destinationRadius *= currentPos.scale
          // Rotation snaps only for multi-touch or pinned-centre gestures, since a one-finger drag
          // does not rotate.
          formatPos.destinationRotation = snappingHelper.mapRotationFromSnapSystem(
            formatPos.destinationRotation + currentPos.angleDiff,
            currentPos.distance,
            event.pointerCount > 1 || startMotionWithFixedCenterPoint)
          formatPos.setDestinationPosition(
            snappingHelper.mapXFromSnapSystem(formatPos.destinationPositionX, snappingRegion, screenRect),
            snappingHelper.mapYFromSnapSystem(formatPos.destinationPositionY, snappingRegion, screenRect)
          )

          // Keeps the sprite centre inside the visible image region.
          formatPos.setDestinationPosition(
            MathUtils.clamp(formatPos.destinationPositionX, snappingRegion.left, snappingRegion.right),
            MathUtils.clamp(formatPos.destinationPositionY, snappingRegion.top, snappingRegion.bottom)
          )

          settings.setPosition(formatPos.relativeSourcePositionX, formatPos.relativeSourcePositionY, formatPos.sourceRotation, formatPos.relativeSourceRadiusShortSide)

          // When snapping shifted the position, the same shift is added to the start position, so
          // the next move continues from the snapped place.
          if (snappingHelper.hasOffset()) {
            startPos.setDestinationPositionOffset(
              snappingHelper.appliedOffsetX,
              snappingHelper.appliedOffsetY)
          }
        }

      }
    }
    rm.recycle()
    render()
  }

  /**
   * The GL context was recreated, so all texture state is cleared and the next draw reloads from
   * scratch.
   */
  override fun onRebound() {
    super.onRebound()
    isInitialTextureRendered = false
    isCacheLoading = false
    cachePixelSize = -1
    render()
  }

  override fun onStateChangeEvent(event: String) {
    // Content changes re-render the texture (refresh) and placement changes only redraw (render).
    // refresh() uses its sync default, so those events render the texture on the calling thread.
    when (event) {
      "TextDesignLayerSettings.CONFIG" -> {
        refresh()
      }
      "TextDesignLayerSettings.EDIT_MODE",
      "TextDesignLayerSettings.SpriteLayer.POSITION",
      "TextDesignLayerSettings.SpriteLayer.COLOR_FILTER",
      "TextDesignLayerSettings.PADDING",
      "TextDesignLayerSettings.SpriteLayer.PLACEMENT_INVALID" -> {
        render()
      }
      "TextDesignLayerSettings.SEED",
      "TextDesignLayerSettings.INVERT",
      "TextDesignLayerSettings.COLOR",
      "TextDesignLayerSettings.TEXT" -> {
        refresh()
      }
      "TextDesignLayerSettings.STATE_REVERTED" -> {
        refresh()
        render()
      }
    }
  }

  @EventHandler
  @OnEvent("EditorShowState.TRANSFORMATION")
  override fun onWorldTransformationChanged(showState: EditorShowState) {
    super.onWorldTransformationChanged(showState)
  }

  /**
   * An asynchronous call made during a load only sets wantRefresh and returns false. Otherwise the
   * layout is marked stale and the cache size is reset to -1, which makes loadBitmapCache ignore
   * the threshold.
   */
  fun refresh(sync: Boolean = true): Boolean {
    if (isCacheLoading && !sync) {
      wantRefresh = true
      return false
    }
    needLayouting = true
    cachePixelSize = -1
    return loadBitmapCache(true)
  }

  override fun setImageRect(rect: Rect) {
    imageRect.set(rect)
    // Int division happens before toFloat. Example: 1920x1080 gives 3840 / 1080 = 3, so the factor
    // is 3f; a square image gives 2f.
    paddingThumbShorteningFactor = (2 * max(imageRect.width(), imageRect.height()) / min(imageRect.width(), imageRect.height())).toFloat()
    init()
  }

  @EventHandler
  open fun setInitialPosition() {
    val rm = RecyclerMark.obtain()
    val vector = obtainSpriteVector(imageToScreenUITransformation)
    rm.last.alsoRecyclable = vector
    rm.last = vector
    val visibleScreenRect = showState.obtainVisibleImageRegion()
    rm.last.alsoRecyclable = visibleScreenRect
    rm.last = visibleScreenRect

    vector.setDestination(
      visibleScreenRect.centerX(),
      visibleScreenRect.centerY(),
      0.75f * min(visibleScreenRect.width(),
        visibleScreenRect.height()),
      0f)
    settings.setPosition(vector.relativeSourcePositionX, vector.relativeSourcePositionY, vector.sourceRotation, vector.relativeSourceRadiusShortSide)

    if (transformSettings.isHorizontalFlipped != settings.isHorizontalFlipped) {
      settings.flipHorizontal()
    }

    rm.recycle()
  }

  /**
   * Renders the text design into glTexture. run() holds both the instance monitor and a
   * ReentrantLock. onPostExecute always runs from finally, so isCacheLoading is cleared even when
   * rendering throws.
   */
  inner class LoadPictureCacheTask : ThreadUtils.ReplaceThreadRunnable(renderTaskID) {
    private lateinit var text: String
    private lateinit var textDesign: TextDesign

    @Locked
    @Synchronized
    override fun run() {
      lock.lock()
      try {
        // Text and design are read once, so the layout and the painting use the same values.
        text = settings.text
        textDesign = settings.stickerConfig

        renderTexture()
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        onPostExecute()
      }
      lock.unlock()
    }

    /**
     * Chooses texture dimensions whose product approximates the requested pixel area while keeping
     * the layout's aspect.
     */
    private fun renderTexture() {
      val f = loadCachePixelSize * memoryScaleDown

      val length = Math.rint(f.toDouble()).toFloat().toDouble()
      if (needLayouting || !textDesignRenderer.hasLayout) {
        textDesignRenderer.createLayout(textDesign, text, settings.seed)
        needLayouting = false
      }
      val aspect = textDesignRenderer.calculateAspect()
      // w = sqrt(area*aspect) and h = w/aspect, so w*h is about the area. Example: area 200000 and
      // aspect 2 give w 632 and h 316.
      var w = sqrt(length * aspect).roundToInt().butMin(1)
      var h = (w / aspect).roundToInt()

      // Each side is capped at 2048, and the other side is recomputed from the aspect. Example:
      // aspect 4 with w 4000 becomes 2048x512.
      if (w > 2048) {
        w = 2048
        h = (w / aspect).roundToInt()
      }
      if (h > 2048) {
        h = 2048
        w = (h * aspect).roundToInt()
      }

      if (w < 1 || h < 1) {
        flagAsIncomplete()
        return
      }

      glTexture.setSize(w, h)
      val canvas = glTexture.lockCanvas()
      if (canvas != null) {
        try {
          // Clearing with PorterDuff CLEAR wipes the previous, resized contents to full
          // transparency before the design is drawn.
          canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
          setSourceSize(w, h)
          textDesignRenderer.drawToCanvas(
            canvas,
            w.toFloat(),
            settings.color,
            settings.isInverted()
          )
        } finally {
          glTexture.unlock()
        }
      } else {
        flagAsIncomplete()
      }
      isInitialTextureRendered = true
    }

    private val lock = ReentrantLock()

    internal fun onPostExecute() {

      isCacheLoading = false
      render()
    }
  }

  companion object {
    /**
     * Smallest pixel-area change that triggers a reload, unless the texture-growth term in
     * loadBitmapCache is larger.
     */
    private const val CACHE_THRESHOLD = 16 * 1024

    // Rendering
    @JvmField
    var OUTSIDE_COLOR_RGBA = floatArrayOf(24 / 255f, 24 / 255f, 24 / 255f, 1.0f)
    /**
     * The maximum width and height of the texture cache in pixels.
     */
    private const val MAXIMUM_TEXTURE_SIZE: Int = 2 * 1024

    @JvmField
    var PADDING_THUMB_OFFSET_IN_DP = 5f
    @JvmField
    var SNAP_RANGE_IN_DP = 10f

    /**
     * The default padding is `0.05f`
     */
    @JvmStatic
    var SNAP_PADDING_TOP = 0.05f
    @JvmStatic
    var SNAP_PADDING_LEFT = 0.05f
    @JvmStatic
    var SNAP_PADDING_RIGHT = 0.05f
    @JvmStatic
    var SNAP_PADDING_BOTTOM = 0.05f

    @JvmStatic
    var SNAP_TO_VERTICAL_CENTER = true
    @JvmStatic
    var SNAP_TO_HORIZONTAL_CENTER = true

    /**
     * Rotation snap angles in ascending order; 0 and 360 are both listed, so angles near either
     * end snap.
     */
    @JvmField
    var SORTED_ROTATION_SNAP_POINTS_90 = floatArrayOf(0f, 90f, 180f, 270f, 360f)
    @JvmStatic
    var SORTED_ROTATION_SNAP_POINTS_45 = floatArrayOf(0f, 45f, 90f, 135f, 180f, 225f, 270f, 315f, 360f)
    @JvmStatic
    var SORTED_ROTATION_SNAP_POINTS = SORTED_ROTATION_SNAP_POINTS_45
  }
}
