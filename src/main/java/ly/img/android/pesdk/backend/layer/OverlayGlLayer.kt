/*
 * Draws the selected overlay image over the photo in OpenGL, blending it with the background
 * texture using the intensity and blend mode from OverlaySettings. When the overlay asset is
 * NONE_BACKDROP, nothing is drawn. onDrawLayer places the overlay over the fit rect, uploads its
 * bitmap through uploadTexture, and then draws a scissored layer rect. The isTextureInitialized
 * flag is shared by glSetup, uploadTexture and the event handlers. It lets preview frames reuse
 * the uploaded texture until an event marks it stale.
 */
package ly.img.android.pesdk.backend.layer

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Rect

import annotation.EventHandler
import annotation.GlThread
import annotation.ReturnsNew

import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlLayerRect
import ly.img.android.opengl.programs.GlProgramLayerDraw
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.layer.base.GlBackdropLayer
import ly.img.android.pesdk.backend.layer.base.GlLayerBase
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.config.OverlayAsset
import ly.img.android.pesdk.backend.model.state.OverlaySettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent

/**
 * Layer that renders the overlay image of the [OverlaySettings] on top of the image.
 */
@SuppressLint("ViewConstructor")
open class OverlayGlLayer(stateHandler: StateHandler, private val settings: OverlaySettings) : GlBackdropLayer(stateHandler) {
  private val transformSettings: TransformSettings by lazy {
    this.stateHandler.getStateModel(TransformSettings::class.java)
  }

  /**
   * Defines if there is actually an overlay or not.
   */
  override fun needBackdrop(): Boolean {
    return OverlayAsset.NONE_BACKDROP != settings.overlayAsset
  }

  /**
   * False means the next preview draw must upload the bitmap again. It is cleared by glSetup and
   * onCacheInvalidEvent and set by uploadTexture.
   */
  private var isTextureInitialized = false

  /**
   * A new GL setup makes the earlier upload unusable, so the flag is reset to force a fresh
   * upload.
   */
  override fun glSetup(): Boolean {
    super.glSetup()
    isTextureInitialized = false
    return true
  }

  init {
    // This layer draws no UI
    setWillDrawUi(false)
  }

  /**
   * In preview mode this fetches the whole overlay at the requested size and falls back to the
   * broken-image icon. For export it fetches only the part of destination inside requested.region
   * and falls back to NOTHING_BITMAP. It then sets the flag and schedules a render.
   */
  @GlThread
  private fun uploadTexture(requested: Requested, destination: MultiRect) {
    val overlayAsset = settings.overlayAsset
    if (OverlayAsset.NONE_BACKDROP != overlayAsset) {
      val overlaySource = overlayAsset.overlaySource
      val bitmap = if (requested.isPreviewMode) {
        overlaySource.getBitmap(
            requested.width,
            requested.height,
            false) ?: BitmapFactoryUtils.missingOrBrokenIcon()
      } else {
        overlaySource.getBitmap(destination, requested.region) ?: BitmapFactoryUtils.NOTHING_BITMAP
      }
      val texture = overlayTexture

      texture.setBitmap(bitmap)
      isTextureInitialized = true
      render()
    }

  }

  private val scissor: GlClearScissor by GlLayerBase.SetupInit(::GlClearScissor)
  private val layerRect: GlLayerRect by GlLayerBase.SetupInit(::GlLayerRect)
  private val overlayTexture: GlImageTexture by GlLayerBase.SetupInit(GlImageTexture.Create::LINEAR)
  private val programLayerDraw: GlProgramLayerDraw by GlLayerBase.SetupInit(::GlProgramLayerDraw)

  @GlThread
  override fun onDrawLayer(requested: Requested, backgroundTexture: GlTexture?) {
    // Each rect obtained below is chained onto this mark, so the single recycle at the end
    // releases all of them.
    val mark = RecyclerMark.obtain()
    val overlayAsset = settings.overlayAsset

    if (OverlayAsset.NONE_BACKDROP != overlayAsset) {
      // The rects are chained to the mark, so they are recycled together with it.
      val fitRect = transformSettings.obtainFitRect(requested.transformation)
      mark.last.alsoRecyclable = fitRect
      mark.last = fitRect
      val size = overlayAsset.overlaySource.size
      var destination = obtainTextureDestinationRect(
          fitRect,
          size.width,
          size.height
      )
      mark.last.alsoRecyclable = destination
      mark.last = destination
      val region = requested.region
      // Preview reuses the cached texture. Export uploads on every pass because its bitmap depends
      // on the region, and that bitmap already covers exactly the region, so it is drawn over the
      // region itself.
      if (requested.isPreviewMode) {
        if (!isTextureInitialized) {
          uploadTexture(requested, destination)
        }
      } else {
        uploadTexture(requested, destination)
        destination = region
      }
      // The scissor clips drawing to the fit rect, so the overlay never spills outside the image
      // area.
      val scissor = scissor
      scissor.set(fitRect, region)
      scissor.enable()
      layerRect.setShape(destination, null, region)
      layerRect.setBackgroundTexture(destination, null, region)
      layerRect.enable(programLayerDraw)
      programLayerDraw.setUniformImage(overlayTexture)
      // Intensity is passed as the alpha of the overlay in the blend.
      programLayerDraw.setUniformAlpha(settings.intensity)
      programLayerDraw.setUniformBlendmode(settings.blendMode)
      programLayerDraw.setUniformBackgroundImage(backgroundTexture)
      layerRect.draw()
      layerRect.disable()
      scissor.disable()
      scissor.disable()
    }
    mark.recycle()
  }

  /**
   * Callback for UI wise drawing.
   */
  @GlThread
  override fun onDrawUI(canvas: Canvas) {
  }

  /**
   * This is a callback to handle touch events.
   */
  @EventHandler
  override fun onMotionEvent(event: TransformedMotionEvent) {
  }

  override fun setImageRect(rect: Rect) {
  }

  override fun doRespondOnClick(event: TransformedMotionEvent): Boolean {
    return false
  }

  /**
   * Marks the overlay texture as outdated and requests a new render.
   */
  @OnEvent(
      "OverlaySettings.STATE_REVERTED",
      "OverlaySettings.BACKDROP",
      "EditorSaveState.EXPORT_DONE"
  )
  /**
   * After these events the cached bitmap may no longer match, so the next preview draw uploads it
   * again.
   */
  fun onCacheInvalidEvent() {
    isTextureInitialized = false
    render()
  }

  @OnEvent(
      "OverlaySettings.INTENSITY",
      "OverlaySettings.BLEND_MODE"
  )
  /**
   * Intensity and blend mode are only uniforms, so a plain render is enough and no upload is
   * needed.
   */
  fun onRenderNeededEvent() {
    render()
  }

  override fun isRelativeToCrop(): Boolean {
    return false
  }


  companion object {
    /**
     * Returns a new rect that scales the texture to cover contextRect, anchored at its top-left
     * corner. For example, a 200x100 texture has aspect 2, which is not below a 400x400 context's
     * aspect of 1, so the heights are matched. That gives sampleSize 100/400 = 0.25, so the rect
     * runs 800 wide and 400 tall from the context's left and top.
     */
    @ReturnsNew
    fun obtainTextureDestinationRect(contextRect: MultiRect, textureWidth: Int, textureHeight: Int): MultiRect {
      return MultiRect.obtainEmpty().apply {
        val textureSide: Float
        val contextSide: Float

        if (textureWidth.toFloat() / textureHeight < contextRect.aspect) {
          textureSide = textureWidth.toFloat()
          contextSide = contextRect.width()
        } else {
          textureSide = textureHeight.toFloat()
          contextSide = contextRect.height()
        }
        val sampleSize = textureSide / contextSide
        top = contextRect.top
        left = contextRect.left
        right = (textureWidth) / sampleSize + contextRect.left
        bottom = (textureHeight) / sampleSize + contextRect.top
      }
    }
  }


}
