package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable

/** A crop aspect: width to height, or free when both are 0; with a fixed size the values are pixels. */
open class CropAspectAsset : AbstractAsset {
  val cropWidth: Int
  val cropHeight: Int
  val isHasFixedSize: Boolean

  constructor(id: String, cropWidth: Int, cropHeight: Int, isHasFixedSize: Boolean) : super(id) {
    this.cropWidth = cropWidth
    this.cropHeight = cropHeight
    this.isHasFixedSize = isHasFixedSize
  }

  protected constructor(parcel: Parcel) : super(parcel) {
    cropWidth = parcel.readInt()
    cropHeight = parcel.readInt()
    isHasFixedSize = parcel.readInt() == 1
  }

  val isFreeCrop: Boolean
    get() = cropWidth <= 0 || cropHeight <= 0

  /** Width divided by height; 0 for a free crop. */
  val aspect: Float
    get() = if (isFreeCrop) 0f else cropWidth.toFloat() / cropHeight

  override fun getConfigType(): Class<out AbstractAsset> = CropAspectAsset::class.java

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeInt(cropWidth)
    dest.writeInt(cropHeight)
    dest.writeInt(if (isHasFixedSize) 1 else 0)
  }

  override fun equals(other: Any?): Boolean =
    other is CropAspectAsset && other.id == id && other.cropWidth == cropWidth && other.cropHeight == cropHeight && other.isHasFixedSize == isHasFixedSize

  override fun hashCode(): Int = ((id.hashCode() * 31 + cropWidth) * 31 + cropHeight) * 31 + isHasFixedSize.hashCode()

  companion object {
    @JvmField
    val FREE_CROP = CropAspectAsset("imgly_crop_free", 0, 0, false)

    @JvmField
    val CREATOR: Parcelable.Creator<CropAspectAsset> = object : Parcelable.Creator<CropAspectAsset> {
      override fun createFromParcel(parcel: Parcel) = CropAspectAsset(parcel)
      override fun newArray(size: Int) = arrayOfNulls<CropAspectAsset>(size)
    }
  }
}
