/*
 * Renders the chosen frame asset as a GL layer over the cropped image, and while active lets touch
 * gestures move, scale and rotate the crop. Frame and crop changes call reloadFrame, which either
 * clears the texture for a non-frame or runs a background task that draws the frame into a bitmap
 * sized to the visible region and uploads it to frameTexture. onDrawLayer draws that texture
 * through an opacity color matrix; for non-preview requests it first redraws the bitmap for the
 * requested region. Drawing follows currentFrameConfig, which changes only when a reload runs, so
 * it can trail a settings change until the task finishes.
 */
package ly.img.android.pesdk.backend.layer

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import androidx.annotation.AnyThread
import androidx.annotation.ColorInt
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.frame.FrameDrawer
import ly.img.android.pesdk.backend.layer.base.GlLayer
import ly.img.android.pesdk.backend.layer.base.GlLayerBase
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.config.FrameAsset
import ly.img.android.pesdk.backend.model.state.FrameSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.programs.GlProgramFrameOpacity
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import ly.img.android.pesdk.utils.ColorMatrixUtils
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent
import kotlin.math.roundToInt

/**
 * GL Implementation of the [FrameSettings]
 *
 */
public class FrameGlLayer(stateHandler: StateHandler, settings: FrameSettings) : GlLayer(stateHandler) {
  private val transformSettings: TransformSettings by lazy {
    stateHandler.getStateModel(TransformSettings::class.java)
  }

  private var settings: FrameSettings = settings

  private val frameRect: GlRect by GlLayerBase.SetupInit { GlRect() }
  private val frameTexture: GlImageTexture by GlLayerBase.SetupInit {
    GlImageTexture.Create.LINEAR()
  }
  private val frameDrawProgram: GlProgramFrameOpacity by GlLayerBase.SetupInit { GlProgramFrameOpacity() }


  private val imageRectF = RectF()
  /**
   * The config the texture was last built from. onDrawLayer reads this rather than settings, so it
   * draws what was actually drawn into the texture.
   */
  private var currentFrameConfig: FrameAsset = settings.frameConfig

  override fun isRelativeToCrop(): Boolean = true

  /**
   * Reads frameConfig when it runs, not when it is scheduled, so it picks up the newest setting.
   * It then draws the frame into the texture and asks for a redraw.
   */
  private val frameReloadTask = object : ThreadUtils.ReplaceThreadRunnable(frameLoadTaskId) {
    @Synchronized
    override fun run() {
      val frameConfig = this@FrameGlLayer.settings.frameConfig
      currentFrameConfig = frameConfig
      createFrame(frameConfig)
      render()
    }
  }

  /**
   * Starts the first frame load once GL objects can be used, and always reports success.
   */
  public override fun glSetup(): Boolean {
    reloadFrame()
    return true
  }

  @WorkerThread
  @Synchronized
  private fun createFrame(frameConfig: FrameAsset, requested: Requested? = null) {
    // Collects every rect obtained below in one chain, so the single recycle at the end frees them
    // all.
    val mark = RecyclerMark.obtain()
    if (!frameConfig.isNonFrame()) {
      // With a request, the full crop rect is used; without one, only the image region visible on
      // screen.
      val cropRegion = requested?.let {
        transformSettings.obtainCropRect().also { mark.last.alsoRecyclable = it; mark.last = it }
      } ?: showState.obtainVisibleImageRegion().also { mark.last.alsoRecyclable = it; mark.last = it }
      val rect = requested?.region ?: cropRegion

      // Create a bitmap with the size of the cleared crop
      val bitmap = Bitmap.createBitmap(
          rect.width().roundToInt().butMax(GlTexture.maxTextureSize / 2),
          rect.height().roundToInt().butMax(GlTexture.maxTextureSize / 2),
          Bitmap.Config.ARGB_8888
      )

      // Draw the frame into the created bitmap
      val drawCanvas = Canvas(bitmap)
      // Each bitmap side is capped at half the max texture size, and the scale maps region units
      // onto it, never above 1. Example: a 4000-wide region with a 4096 max texture gives a 2048
      // px bitmap and a scale of 0.512.
      drawCanvas.scale(
          (bitmap.width / rect.width()).butMax(1f),
          (bitmap.height / rect.height()).butMax(1f)
      )

      // Makes the bitmap fully transparent, so parts the frame does not cover stay see-through.
      drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

      // Draw the frame into the created Bitmap
      // Get cropped frame and tile it correctly if cropRegion is smaller than the frame
      val rectCopy = cropRegion.obtainRoundOut()
      // Wraps the rounded copy so the shared recycle at the end frees it too.
      RecyclerMark.obtain().also {
        it.wrappedObj = rectCopy
        mark.last.alsoRecyclable = it
        mark.last = it
      }
      FrameDrawer.draw(
          frameConfig,
          drawCanvas,
          rectCopy,
          rect,
          settings.frameScale
      )

      // Called on the worker thread; the bitmap becomes the texture drawn in onDrawLayer.
      frameTexture.setBitmapFromWorker(bitmap)
    }
    // Runs for non-frames too, where the chain holds nothing obtained.
    mark.recycle()
  }

  override fun onDrawLayer(requested: Requested) {
    val renderFrameConfig = currentFrameConfig
    if (!renderFrameConfig.isNonFrame()) {
      // Preview maps the existing texture to the fit rect. Export draws the frame again at the
      // requested region, on this thread, and then stretches the texture over the whole region.
      val cropRegion = if (requested.isPreviewMode) {
        transformSettings.obtainFitRect(requested.transformation)
      } else {
        createFrame(renderFrameConfig, requested)
        MultiRect.obtain(requested.region)
      }
      val rect = requested.region
      frameDrawProgram.setProgramConfig(frameTexture.isExternalTexture)
      frameRect.setShape(cropRegion, null, rect, false)
      frameRect.enable(frameDrawProgram)
      frameDrawProgram.setUniformImage(frameTexture)
      val matrix: ColorMatrix = ColorMatrixUtils.generateOpacityMatrix(settings.frameOpacity)
      frameDrawProgram.setAndroidColorMatrix(matrix)
      frameRect.draw()
      frameRect.disable()
      // Both branches obtained a fresh rect, so it is always safe to recycle here.
      cropRegion.recycle()
    }
  }

  /**
   * Any two FrameGlLayer instances compare equal whatever their state, and hashCode matches by
   * also using only the class.
   */
  override fun equals(other: Any?): Boolean {
    return this.javaClass == other?.javaClass
  }

  override fun hashCode(): Int {
    return this::class.java.hashCode()
  }

  /**
   * Darkens the canvas outside the visible image region with four rects: a full-width top strip,
   * left and right side pieces, and a full-width bottom strip.
   */
  override fun onDrawUI(canvas: Canvas) {
    super.onDrawUI(canvas)
    if (!isEnabled) {
      return
    }
    outerRangePaint.color = if (isMoving) {
      OUTER_RANGE_DRAG_COLOR
    } else {
      OUTER_RANGE_IDLE_COLOR
    }

    outerRangePaint.style = Paint.Style.FILL

    val outerW = canvas.width.toFloat()
    val outerH = canvas.height.toFloat()
    val innerRect = showState.obtainVisibleImageRegion()

    canvas.drawRect(0f, 0f, outerW, innerRect.top, outerRangePaint)
    canvas.drawRect(0f, innerRect.top, innerRect.left, innerRect.bottom, outerRangePaint)
    canvas.drawRect(innerRect.right, innerRect.top, outerW, innerRect.bottom, outerRangePaint)
    canvas.drawRect(0f, innerRect.bottom, outerW, outerH, outerRangePaint)

    // Memory cleanup
    innerRect.recycle()
  }

  @AnyThread
  @OnEvent(
      "TransformSettings.ASPECT",
      "TransformSettings.CROP_RECT",
      "TransformSettings.CROP_RECT_TRANSLATE",
      "FrameSettings.FRAME_OPACITY"
  )
  /**
   * These events change only placement or opacity, so a redraw is enough and nothing is drawn
   * again into the texture. Events before setup are ignored.
   */
  public fun onLayerDirty() {
    if (isSetupDone()) {
      render()
    }
  }

  public override fun onActivated() {
    super.onActivated()
    showState.fitImageToStage(true)
  }

  public override fun onDeactivated() {
    super.onDeactivated()
    showState.fitImageToStage(true)
  }

  /**
   * Permanent rect holding the crop at the last checkpoint; it is reused across gestures and never
   * recycled.
   */
  private val startCropRect = MultiRect.permanent()
  private var startX = 0f
  private var startY = 0f
  private var startRotation = 0f
  private val outerRangePaint = Paint()
  /**
   * Each gesture is applied relative to the state saved at the checkpoint, not added to the
   * previous move, so errors do not pile up.
   */
  @MainThread
  public override fun onMotionEvent(event: TransformedMotionEvent) {
    super.onMotionEvent(event)
    if (!isEnabled) {
      return
    }
    val cropRect = transformSettings.obtainCropRect()
    when {
      event.isRelease -> {
        isMoving = false
        showState.fitImageToStage(cropRect, false)
      }
      event.isCheckpoint -> {
        startX = cropRect.centerX()
        startY = cropRect.centerY()
        startRotation = transformSettings.rotation
        startCropRect.set(cropRect)
        isMoving = true
      }
      isMoving -> {
        event.obtainTransformDifference().also { transformDifference ->
          cropRect.set(startCropRect)
          // Dividing by scale zooms in. Spreading the fingers to scale 2 halves the crop size, and
          // the center moves against the finger movement.
          cropRect.scaleCentered(1f / transformDifference.scale)
          cropRect.setCenter(
              startX - transformDifference.xDiff,
              startY - transformDifference.yDiff
          )
          transformSettings.cropRect = cropRect
          transformSettings.rotation = startRotation + transformDifference.angleDiff

          transformDifference.recycle()
        }
        showState.fitImageToStage(false)
      }
    }

    // Every branch uses the obtained crop rect, so it is recycled once here.
    cropRect.recycle()
  }

  @AnyThread
  @OnEvent(
      "FrameSettings.FRAME_SCALE",
      "FrameSettings.FRAME_CONFIG",
      "TransformSettings.CROP_RECT",
      "EditorSaveState.EXPORT_DONE"
  )
  public fun onSettingsChangeEvent() {
    if (isSetupDone()) {
      reloadFrame()
    }
  }

  @SuppressLint("WrongThread")
  @AnyThread
  @Synchronized
  public fun reloadFrame() {
    // A non-frame needs no background work: the texture is set to an empty bitmap and the config
    // is updated at once.
    settings.frameConfig.let { frameConfig ->
      if (!frameConfig.isNonFrame()) {
        frameReloadTask.invoke()
      } else {
        currentFrameConfig = frameConfig
        frameTexture.setBitmapFromWorker(BitmapFactoryUtils.NOTHING_BITMAP)
        render()
      }
    }
  }

  /**
   * The rect is always stored, but a reload only happens after setup, since the texture does not
   * exist before then.
   */
  override fun setImageRect(rect: Rect) {
    imageRectF.set(rect)
    if (isSetupDone()) {
      reloadFrame()
    }
    render()
  }

  /**
   * True from a checkpoint until release; it picks the mask color and lets moves reach the crop.
   */
  private var isMoving = false

  public companion object {

    /**
     * The outer mask color of the start crop in idle state.
     * Can be overwritten to change the color.
     */
    @ColorInt
    public var OUTER_RANGE_IDLE_COLOR: Int = 0x00000000 or Color.BLACK

    /**
     * The outer mask color of the start crop in drag state.
     * Can be overwritten to change the color.
     */
    @ColorInt
    public var OUTER_RANGE_DRAG_COLOR: Int = 0xcc000000.toInt()

    /**
     * Key shared by every frame reload task.
     */
    private const val frameLoadTaskId = "FrameLoad"
  }
}
