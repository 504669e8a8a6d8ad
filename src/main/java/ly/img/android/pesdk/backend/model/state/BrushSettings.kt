/*
 * Holds the brush tool's size, hardness and colour, all kept in the history as plain values, and
 * the painting of drawn strokes, kept as a revertible object. onCreate makes the painting when
 * none exists. createBrush packs the current values into the next stroke's Brush, and createLayer
 * binds the painting and the brush into the layer that draws them. Access depends on the licence's
 * BRUSH feature.
 */
package ly.img.android.pesdk.backend.model.state

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.backend.brush.models.Brush
import ly.img.android.pesdk.backend.brush.models.Painting
import ly.img.android.pesdk.backend.layer.PaintGlLayer
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * The brush tool's settings, one of the main menu's history classes. Without the BRUSH feature in the
 * licence they are locked.
 */
open class BrushSettings : AbsLayerSettings {

  constructor()

  constructor(parcel: Parcel) : super(parcel)

  /**
   * Final, so subclasses cannot lift the licence check.
   */
  final override fun isAllowedWithLicensed(): Boolean = hasFeature(Feature.BRUSH)

  public override fun clone(): Any {
    return super.clone()
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BrushSettings> = object : Parcelable.Creator<BrushSettings> {
      override fun createFromParcel(source: Parcel) = BrushSettings(source)
      override fun newArray(size: Int): Array<BrushSettings?> = arrayOfNulls(size)
    }
  }

  /** The brush radius, relative to the image's longer side. */
  var brushSize: Double by ValueImp(0.05, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true)

  /** How hard the brush's edge is, 0 (soft) to 1. */
  var brushHardness: Double by ValueImp(0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true)

  var brushColor: Int by ValueImp(Color.WHITE, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true)

  /** The strokes drawn, kept with the history; it is made on create, so without the licence there is none. */
  private var paintingValue: Painting? by ValueImp(null, Painting::class.java, RevertStrategy.REVERTIBLE_INTERFACE, true)

  val painting: Painting?
    get() = paintingValue

  /**
   * A painting that is already set is kept; only a missing one is replaced by an empty Painting.
   */
  override fun onCreate() {
    super.onCreate()
    if (paintingValue == null) paintingValue = Painting()
  }

  /** The brush of the next stroke, from the current size, hardness and colour. */
  fun createBrush() = Brush(brushSize, brushHardness, brushColor)

  /** The brush layer draws the painting and paints on it while it is selected; without a painting it is the no-op layer. */
  override fun createLayer(): LayerI {
    // Without a painting there is nothing to draw, so the no-op DUMMY_LAYER stands in.
    val painting = paintingValue ?: return DUMMY_LAYER
    // Each call makes a new layer with a brush built from the values at call time. Later changes
    // to size, hardness or colour do not reach that brush.
    return PaintGlLayer(settingsHandler, painting, createBrush())
  }

  override fun getLayerToolId(): String = "imgly_tool_brush"

  override fun isSingleton(): Boolean = true
}
