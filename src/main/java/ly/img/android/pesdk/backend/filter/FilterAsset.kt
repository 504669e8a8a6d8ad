/*
 * Base for colour filters. Every subclass reports FilterAsset as its config type, so all filters
 * are grouped as one asset kind. Implementing the FilterConfigIntensity marker is the only thing
 * that makes hasIntensityConfig true, and the built-in none filter does not implement it.
 * NONE_FILER is one shared NoneFilterAsset made when the companion loads.
 */
package ly.img.android.pesdk.backend.filter

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.AbstractAsset

/** A colour filter the editor can lay over the image; [NONE_FILER] leaves the image as it is. */
abstract class FilterAsset : AbstractAsset {
  constructor(id: String) : super(id)
  protected constructor(parcel: Parcel) : super(parcel)

  override fun getConfigType(): Class<out AbstractAsset> = FilterAsset::class.java

  override fun describeContents(): Int = 0

  /** A filter whose strength follows the intensity of the filter settings. */
  interface FilterConfigIntensity

  /** The filter that changes nothing. */
  class NoneFilterAsset : FilterAsset {
    constructor() : super(NONE_ID)
    constructor(parcel: Parcel) : super(parcel)

    /**
     * Any two NoneFilterAsset instances are equal whatever id they carry, which matches the
     * constant hash of NONE_ID.
     */
    override fun equals(other: Any?): Boolean = other is NoneFilterAsset

    override fun hashCode(): Int = NONE_ID.hashCode()

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<NoneFilterAsset> {
        override fun createFromParcel(parcel: Parcel) = NoneFilterAsset(parcel)
        override fun newArray(size: Int) = arrayOfNulls<NoneFilterAsset>(size)
      }
    }
  }

  companion object {
    private const val NONE_ID = "imgly_filter_none"

    @JvmField
    val NONE_FILER: FilterAsset = NoneFilterAsset()
  }

  /** The intensity the filter starts with when it is chosen: full strength. */
  open val defaultIntensityValue: Float get() = 1f

  /** Where the intensity slider's range line starts (0: at its left end). */
  open val neutralStartPoint: Float get() = 0f

  /** Whether the filter's strength follows the intensity setting (then the slider shows). */
  fun hasIntensityConfig(): Boolean = this is FilterConfigIntensity
}
