/*
 * Describes one crop ratio as an integer width and height plus three flags: fixed size, masked
 * crop and mask export. It is parcelable. A width or height of 0 or less means free crop, which
 * FREE_CROP uses. getAspect turns the pair into a decimal ratio, and equality covers the id, both
 * sizes and all three flags.
 */
package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * A crop aspect of the transform tool: width to height, or free crop when either is 0. With a
 * fixed size, the export is scaled to exactly cropWidth x cropHeight.
 */
public class CropAspectAsset extends AbstractAsset {

  /**
   * The shared free-crop option: 0 by 0 makes isFreeCrop true and getAspect zero.
   */
  public static final CropAspectAsset FREE_CROP = new CropAspectAsset("imgly_crop_free", 0, 0, false);

  public static final Parcelable.Creator<CropAspectAsset> CREATOR = new Parcelable.Creator<CropAspectAsset>() {
    @Override
    public CropAspectAsset createFromParcel(Parcel parcel) {
      return new CropAspectAsset(parcel);
    }

    @Override
    public CropAspectAsset[] newArray(int size) {
      return new CropAspectAsset[size];
    }
  };

  private final int cropWidth;
  private final int cropHeight;
  private final boolean hasFixedSize;
  private final boolean maskedCrop;
  private final boolean exportCropMask;

  public CropAspectAsset(@NonNull String id, int cropWidth, int cropHeight, boolean hasFixedSize) {
    this(id, cropWidth, cropHeight, hasFixedSize, false, false);
  }

  /** A masked crop (a round crop) shows the mask over the crop; [exportCropMask] keeps it in the export too. */
  public CropAspectAsset(@NonNull String id, int cropWidth, int cropHeight, boolean hasFixedSize, boolean maskedCrop, boolean exportCropMask) {
    super(id);
    this.cropWidth = cropWidth;
    this.cropHeight = cropHeight;
    this.hasFixedSize = hasFixedSize;
    this.maskedCrop = maskedCrop;
    this.exportCropMask = exportCropMask;
  }

  /**
   * These fields follow the base class's id and flag, in the order writeToParcel writes them:
   * width, height, then the three flags as ints where 1 means true.
   */
  protected CropAspectAsset(Parcel parcel) {
    super(parcel);
    cropWidth = parcel.readInt();
    cropHeight = parcel.readInt();
    hasFixedSize = parcel.readInt() == 1;
    maskedCrop = parcel.readInt() == 1;
    exportCropMask = parcel.readInt() == 1;
  }

  public int getCropWidth() {
    return cropWidth;
  }

  public int getCropHeight() {
    return cropHeight;
  }

  public boolean isHasFixedSize() {
    return hasFixedSize;
  }

  public boolean isMaskedCrop() {
    return maskedCrop;
  }

  public boolean shouldExportCropMask() {
    return exportCropMask;
  }

  public boolean isFreeCrop() {
    // Negative sizes also count as free, so any non-positive side turns the fixed ratio off.
    return cropWidth <= 0 || cropHeight <= 0;
  }

  /** Width divided by height; 0 for free crop. */
  public BigDecimal getAspect() {
    // Divides to seven significant digits, so 16 by 9 gives 1.777778. The free-crop check runs
    // first, so a zero height is never divided by.
    return isFreeCrop() ? BigDecimal.ZERO : new BigDecimal(cropWidth).divide(new BigDecimal(cropHeight), MathContext.DECIMAL32);
  }

  @Override
  public Class<? extends AbstractAsset> getConfigType() {
    return CropAspectAsset.class;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(cropWidth);
    dest.writeInt(cropHeight);
    dest.writeInt(hasFixedSize ? 1 : 0);
    dest.writeInt(maskedCrop ? 1 : 0);
    dest.writeInt(exportCropMask ? 1 : 0);
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof CropAspectAsset)) return false;
    CropAspectAsset o = (CropAspectAsset) other;
    return o.getId().equals(getId()) && o.cropWidth == cropWidth && o.cropHeight == cropHeight && o.hasFixedSize == hasFixedSize && o.maskedCrop == maskedCrop && o.exportCropMask == exportCropMask;
  }

  @Override
  public int hashCode() {
    // Leaves out the two mask flags. Assets that differ only there share a hash, and equals still
    // tells them apart.
    return ((getId().hashCode() * 31 + cropWidth) * 31 + cropHeight) * 31 + (hasFixedSize ? 1 : 0);
  }
}
