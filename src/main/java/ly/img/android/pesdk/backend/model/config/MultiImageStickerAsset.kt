/*
 * Bundles several image sticker variants under one id. The asset itself takes the first variant's
 * source and option mode, and the init block sets each variant's parentId to this id. The parcel
 * form holds only the id and the variant list, and createWithMetadata rebuilds the sticker from
 * copies of the variants.
 */
package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable

/**
 * A sticker made of several images (for example one per weekday). It shows its first variant; each
 * variant knows this sticker as its parent, so that a chosen variant leads back to it.
 */
class MultiImageStickerAsset(id: String, private val variants: List<ImageStickerAsset>) :
  ImageStickerAsset(id, variants.first().stickerSource, variants.first().optionMode) {

  /**
   * This changes the variant objects that were passed in. An empty list fails earlier, in the
   * superclass call, where first() throws.
   */
  init {
    variants.forEach { it.parentId = id }
  }

  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    ArrayList<ImageStickerAsset>().also { parcel.readTypedList(it, ImageStickerAsset.CREATOR) }
  )

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(getId())
    dest.writeTypedList(variants)
  }

  override val variantCount: Int get() = variants.size

  override fun getVariantAsset(i: Int): ImageStickerAsset = variants[i]

  /**
   * Equality and hash depend only on the variant list, not on the id.
   */
  override fun equals(other: Any?): Boolean = other is MultiImageStickerAsset && variants == other.variants

  override fun hashCode(): Int = variants.hashCode()

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<MultiImageStickerAsset> {
      override fun createFromParcel(parcel: Parcel) = MultiImageStickerAsset(parcel)
      override fun newArray(size: Int) = arrayOfNulls<MultiImageStickerAsset>(size)
    }

    /** The same sticker with [metadata] handed to the image of every variant. */
    @JvmStatic
    fun createWithMetadata(stickerAsset: MultiImageStickerAsset, metadata: Map<String, String>) =
      MultiImageStickerAsset(stickerAsset.getId(), stickerAsset.variants.map { ImageStickerAsset.createWithMetadata(it, metadata) })
  }
}
