package ly.img.android.pesdk.backend.layer

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.opengl.GLES20

import annotation.EventHandler
import annotation.GlThread
import annotation.ReturnsNew

import ly.img.android.PESDK
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlLayerShape
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.pesdk.backend.layer.base.GlLayer
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.utils.TransformedMotionEvent

@SuppressLint("ViewConstructor")
class WatermarkGlLayer(stateHandler: StateHandler) : GlLayer(stateHandler) {
  /**
   * Shape which is used to render the [GlImageTexture] of the watermark.
   */
  private lateinit var layerShape: GlLayerShape

  /**
   * Corner order follows the four-vertex GL_TRIANGLE_STRIP drawn in onDrawLayer.
   */
  private val texturePosData = floatArrayOf(
      0f, 0f, // Top Left
      0f, 1f, // Bottom Left
      1f, 0f, // Top Right
      1f, 1f // Bottom Right
  )

  /**
   * Filled with the same edge points as backgroundTexturePosData, then normalized to vertex
   * coordinates.
   */
  private val layerPosData = FloatArray(8)

  /**
   * The background position. This is where is to be sampled in the background.
   */
  private val backgroundTexturePosData = FloatArray(8)

  /**
   * Texture of the watermark.
   */
  private lateinit var texture: GlImageTexture

  /**
   * Program which is used to render the [texture].
   */
  private lateinit var programLayerDraw: GlProgramShapeDraw

  /**
   * Current image rect, set by [setImageRect].
   */
  private val imageRect = Rect()

  /**
   * Same as [imageRect] as [RectF].
   */
  private val imageRectF = RectF()

  private lateinit var scissor: GlClearScissor

  /**
   * internal member of the [TransformSettings] from [StateHandler].
   */
  private var transformSettings: TransformSettings = stateHandler.getStateModel(TransformSettings::class.java)

  init {
    // This layer draws no UI
    setWillDrawUi(false)
  }

  @GlThread
  private fun loadTexture() {
    val rect = MultiRect.obtain(0, 0, 512, 512)
    // The 512x512 size matches the fixed image size in getTextureDestinationRect. The temporary
    // rect is recycled right after the call.
    val bitmap = PESDK.checkFitting(Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888), rect, 0f, 0f)
    rect.recycle()
    texture.setBitmap(bitmap)
  }

  override fun doRespondOnClick(event: TransformedMotionEvent): Boolean {
    return false
  }

  override fun isRelativeToCrop(): Boolean {
    return false
  }

  /**
   * Initializes the GL objects of this layer.
   */
  override fun glSetup(): Boolean {
    // Every GL object is created here, so onDrawLayer must not run before glSetup.
    scissor = GlClearScissor()
    layerShape = GlLayerShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, false)
    texture = GlImageTexture()
    // Clamping keeps samples at the texture border from wrapping to the opposite edge.
    texture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE)
    loadTexture()

    programLayerDraw = GlProgramShapeDraw()
    return true
  }

  /**
   * Fits a 512x512 rect into contextRect and centers it on contextRect's center.
   */
  @ReturnsNew
  fun getTextureDestinationRect(contextRect: RectF): MultiRect {
    val imageWidth = 512.0
    val imageHeight = 512.0

    return MultiRect.generateCenteredRect(
        MultiRect.obtain(),
        imageWidth, imageHeight,
        contextRect.width().toDouble(), contextRect.height().toDouble(), false
    ).setCenter(contextRect.centerX(), contextRect.centerY())
  }


  /**
   * This method will be called on every render pass. In here is where the layer will be rendered.
   */
  @GlThread
  override fun onDrawLayer(requested: Requested) {
    // Recalculate the position where the texture have to be rendered (fitting)
    val contextRect = transformSettings.obtainFitRect(requested.transformation)

    val region = requested.region
    // Limits drawing to the part of the fit rect inside the region until the disable below.
    scissor.set(contextRect, region).enable()

    val textureContentArea = getTextureDestinationRect(contextRect)

    textureContentArea.getEdges(backgroundTexturePosData)
    // Both rects are recycled once their edges have been copied out.
    textureContentArea.recycle()
    contextRect.recycle()

    val matrix = Transformation.obtain()
    requested.transformation
    matrix.mapPoints(backgroundTexturePosData)

    matrix.recycle()

    // Copied before normalizing, because one set of points needs two results: texture coordinates
    // for sampling the background, and vertex coordinates for placing the shape.
    System.arraycopy(backgroundTexturePosData, 0, layerPosData, 0, 8)
    GlShape.normalizeToTextureCords(backgroundTexturePosData, requested.region)
    GlShape.normalizeToVertexCords(layerPosData, requested.region)

    // Load the values into the GL shape
    layerShape.updateVerticesData(
        layerPosData,
        texturePosData,
        backgroundTexturePosData
    )

    // Bind GL texture, prepare program
    layerShape.enable(programLayerDraw)

    // Load the texture
    programLayerDraw.setUniformImage(texture)

    // Draw the image
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

    // unbind the texture program again
    layerShape.disable()

    // Turns clipping off again so later layers draw unclipped.
    scissor.disable()
  }

  /**
   * This is a callback to handle touch events.
   */
  @EventHandler
  override fun onMotionEvent(event: TransformedMotionEvent) {
  }

  /**
   * Stores the rect of the image.
   */
  override fun setImageRect(rect: Rect) {
    // Both fields are kept in sync with the same rect.
    imageRect.set(rect)
    imageRectF.set(rect)
  }

  override fun render() {
    super.render()
  }
}
