/*
 * Renders the painting's strokes into a Canvas-backed texture sized to the requested output, then
 * draws that texture over the image with the sticker program. Drawing copies the chunk list under
 * the painting's lock, so later list changes do not affect a draw in progress. Touches become
 * painting calls: a checkpoint starts a chunk with the current brush and adds its first point,
 * later moves add points, and release finalizes the chunk. Every painting, source or
 * transformation change asks for a render.
 */
package ly.img.android.pesdk.backend.layer

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.opengl.GLES20
import ly.img.android.opengl.canvas.GlLayerRect
import ly.img.android.opengl.textures.GlCanvasTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.brush.models.Brush
import ly.img.android.pesdk.backend.brush.models.PaintChunk
import ly.img.android.pesdk.backend.brush.models.Painting
import ly.img.android.pesdk.backend.layer.base.GlLayer
import ly.img.android.pesdk.backend.layer.base.GlLayerBase
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.opengl.programs.GlProgramStickerDraw
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.utils.TransformedMotionEvent
import kotlin.math.max

/**
 * The brush layer: draws the strokes of a [Painting] over the image. While the layer is active a finger paints a
 * stroke with [brush]: its key points are image pixels, and the brush radius is relative to the image's longer
 * side. A touch the editor cancels drops a stroke that got no point.
 */
open class PaintGlLayer(
  stateHandler: StateHandler,
  val painting: Painting,
  var brush: Brush
) : GlLayer(stateHandler), Painting.Callback {

  /**
   * Looked up on first use. Its source size scales every brush radius.
   */
  private val loadState: LoadState by lazy { this.stateHandler.getStateModel(LoadState::class.java) }

  /**
   * glSetup returns true without touching these, so they are first made when onDrawLayer reads
   * them.
   */
  private val layerRect: GlLayerRect by GlLayerBase.SetupInit { GlLayerRect() }
  private val strokeTexture: GlCanvasTexture by GlLayerBase.SetupInit {
    // Starts at 1 x 1; onDrawLayer resizes it to each request before painting.
    GlCanvasTexture(1, 1).apply { setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE) }
  }
  private val program: GlProgramStickerDraw by GlLayerBase.SetupInit { GlProgramStickerDraw() }

  /**
   * Round caps and joins give polyline ends and corners the look of a round brush.
   */
  private val strokePaint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.STROKE
    strokeCap = Paint.Cap.ROUND
    strokeJoin = Paint.Join.ROUND
  }
  /**
   * A chunk with one point has no segment to stroke, so it is drawn as a filled circle with this
   * paint.
   */
  private val dotPaint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.FILL
  }

  init {
    // Registered once here; every callback below asks for a render.
    painting.addCallback(this)
  }

  override fun glSetup(): Boolean = true

  override fun onDrawLayer(requested: Requested) {
    // Copies under the lock and unlocks in finally, so a failure while copying cannot leave the
    // list locked.
    val chunks = painting.paintChunks.lock().let {
      try {
        ArrayList<PaintChunk>(it)
      } finally {
        it.unlock()
      }
    }
    // With nothing painted the layer draws nothing at all, not even a cleared texture.
    if (chunks.isEmpty()) return
    val region = requested.region
    val imageSize = loadState.getSourceSize()
    // Brush radii are fractions of the longer source side. For example, radius 0.01 on a 4000 x
    // 3000 source gives 40 pixels.
    val imageSide = max(imageSize.width, imageSize.height).toFloat()

    // coerceAtLeast(1) keeps the texture size valid for a zero-sized request.
    strokeTexture.setSize(requested.width.coerceAtLeast(1), requested.height.coerceAtLeast(1))
    val canvas = strokeTexture.lockCanvas() ?: return
    try {
      // The texture is reused between frames, so the previous strokes must be wiped.
      canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
      // The texture holds the requested output; the strokes, in image pixels, are mapped onto it.
      canvas.concat(requested.transformation)
      chunks.forEach { drawChunk(canvas, it, imageSide) }
    } finally {
      // Unlocked even when drawing a chunk throws.
      strokeTexture.unlock()
    }

    if (strokeTexture.updateTexture()) {
      // The same region serves as shape and background, so the texture covers exactly the
      // requested area.
      layerRect.setShape(region, null, region)
      layerRect.setBackgroundTexture(region, null, region)
      layerRect.enable(program)
      program.setUniformImage(strokeTexture)
      // An identity matrix leaves brush colours as painted.
      program.setAndroidColorMatrix(ColorMatrix())
      layerRect.draw()
      layerRect.disable()
    }
  }

  private fun drawChunk(canvas: android.graphics.Canvas, chunk: PaintChunk, imageSide: Float) {
    val points = chunk.points
    // points is a flat x,y array, and an empty array means the stroke has no point yet.
    if (points.isEmpty()) return
    val radius = (chunk.brush.radius * imageSide).toFloat()
    // Exactly one point, held as two floats.
    if (points.size == 2) {
      dotPaint.color = chunk.brush.color
      canvas.drawCircle(points[0], points[1], radius, dotPaint)
      return
    }
    val path = Path()
    path.moveTo(points[0], points[1])
    // Steps over x,y pairs. For example, with 6 floats i takes 2 and 4, adding lines to the second
    // and third points.
    for (i in 2 until points.size step 2) {
      path.lineTo(points[i], points[i + 1])
    }
    strokePaint.color = chunk.brush.color
    // A paint's stroke width is a diameter, so it is twice the radius.
    strokePaint.strokeWidth = radius * 2
    canvas.drawPath(path, strokePaint)
  }

  /**
   * Only the active layer claims touches.
   */
  override fun doRespondOnClick(event: TransformedMotionEvent): Boolean = isEnabled

  override fun onMotionEvent(event: TransformedMotionEvent) {
    if (!isEnabled) return
    when {
      // The chunk is opened before its first point, so every later addPoint has a chunk to go to.
      event.isCheckpoint -> {
        painting.startPaintChunk(brush)
        painting.addPoint(event.getPosition(0))
      }
      event.isRelease -> painting.finalizePaintChunk()
      else -> painting.addPoint(event.getPosition(0))
    }
  }

  /** The editor took the touch away from the layer. */
  @OnEvent("EditorShowState.CANCELED_LAYER_EVENT")
  fun onTouchEnd() {
    // Runs when the editor cancels the layer's touch, so a stroke cut off mid-gesture is not kept
    // as unfinished.
    painting.removeUnfinishedChunk()
  }

  /** A new source: the strokes are drawn again at its size. */
  @OnEvent("LoadState.SOURCE_INFO")
  fun onSourceInfoEvent() {
    render()
  }

  @OnEvent("EditorShowState.TRANSFORMATION")
  override fun onWorldTransformationChanged(showState: EditorShowState) {
    render()
  }

  override fun paintingChunkCreate(painting: Painting, newChunk: PaintChunk) = render()

  override fun paintingChunkDestroy(painting: Painting, oldChunk: PaintChunk) = render()

  override fun paintingChunkListChanged(painting: Painting) = render()

  override fun paintingHasChanged(painting: Painting) = render()

  override fun isRelativeToCrop(): Boolean = false
}
