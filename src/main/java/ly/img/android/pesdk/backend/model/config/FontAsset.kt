/*
 * Names a font file in the app's assets and makes the asset parcelable. The Typeface is created
 * from that file on the first access of typeface and then reused. Equality and hash go by id and
 * path.
 */
package ly.img.android.pesdk.backend.model.config

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.IMGLY

/** A font asset: a font file in the app's assets, loaded as a Typeface when first used. */
open class FontAsset : AbstractAsset {
  val fontPath: String

  constructor(id: String, fontPath: String) : super(id) {
    this.fontPath = fontPath
  }

  /**
   * Reads the path after the base class's id and flag, in the order writeToParcel writes them.
   */
  protected constructor(parcel: Parcel) : super(parcel) {
    fontPath = parcel.readString()!!
  }

  /** The font read from its asset file. */
  val typeface: Typeface by lazy { Typeface.createFromAsset(IMGLY.getAppContext().assets, fontPath) }

  /** Fonts are read from the app's own assets. */
  val isLocalAsset: Boolean
    get() = true

  override fun getConfigType(): Class<out AbstractAsset> = FontAsset::class.java

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeString(fontPath)
  }

  override fun equals(other: Any?): Boolean = other is FontAsset && other.id == id && other.fontPath == fontPath

  override fun hashCode(): Int = id.hashCode() * 31 + fontPath.hashCode()

  /**
   * currentPreviewText is one mutable static, shared by all font previews.
   */
  companion object {
    /** The text that font previews show. */
    @JvmField
    var currentPreviewText: String = "Aa"

    @JvmField
    val CREATOR: Parcelable.Creator<FontAsset> = object : Parcelable.Creator<FontAsset> {
      override fun createFromParcel(parcel: Parcel) = FontAsset(parcel)
      override fun newArray(size: Int) = arrayOfNulls<FontAsset>(size)
    }
  }
}
