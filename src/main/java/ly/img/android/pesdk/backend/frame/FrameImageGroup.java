package ly.img.android.pesdk.backend.frame;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * Contains all {@link ImageTile} that are needed to draw a side of the frame, plus a some meta data.
 *
 * @see ly.img.android.pesdk.backend.decoder.ImageSource
 * @see ImageTile
 */
public class FrameImageGroup implements Parcelable {
  /**
   * Defaults: the middle repeats, there are no tiles, and the relative scale is 0.2. Constructors
   * without relativeScale keep 0.2.
   */
  FrameTileMode midImageMode = FrameTileMode.Repeat;
  @Nullable
  ImageTile startImageTile = null;
  @Nullable
  ImageTile midImageTile = null;
  @Nullable
  ImageTile endImageTile = null;
  @FloatRange(from = 0, fromInclusive = false, to = 1)
  float relativeScale = 0.2f;

  /**
   * Creates a {@link FrameImageGroup} with all needed parameters.
   * The {@link ImageSource} must have a correct {@code ImageBounds}.
   *
   * @param startImageTile The start corner {@link ImageSource} connected to the left side of the single side configuration.
   * @param midImageTile   The area between start and end corner {@link ImageSource} that should be repeated.
   * @param midImageMode   The {@link FrameTileMode} that describe how the middle area should be repeated.
   * @param endImageTile   The end corner {@link ImageSource} connected to the right side of the single side configuration.
   * @param relativeScale  The relative scale for the frame on short side.
   * @see ImageSource
   */
  public FrameImageGroup(ImageSource startImageTile, ImageSource midImageTile, FrameTileMode midImageMode, ImageSource endImageTile, @FloatRange(from = 0, fromInclusive = false, to = 1) float relativeScale) {
    // Each ImageSource is wrapped in its own ImageTile. A null source stays null, and the drawer
    // then skips that part. The layout places corners only when both start and end tiles are set.
    this.midImageMode = midImageMode;
    this.startImageTile = startImageTile != null ? new ImageTile(startImageTile) : null;
    this.midImageTile = midImageTile != null ? new ImageTile(midImageTile) : null;
    this.endImageTile = endImageTile != null ? new ImageTile(endImageTile) : null;
    this.relativeScale = relativeScale;
  }

  /**
   * Creates a {@link FrameImageGroup} with all needed parameters.
   * The {@link ImageSource} must have a correct {@code ImageBounds}.
   *
   * @param startImageTile The start corner {@link ImageSource} connected to the left side of the single side configuration.
   * @param midImageTile   The area between start and end corner {@link ImageSource} that should be repeated.
   * @param midImageMode   The {@link FrameTileMode} that describe how the middle area should be repeated.
   * @param endImageTile   The end corner {@link ImageSource} connected to the right side of the single side configuration.
   * @see ImageSource
   */
  public FrameImageGroup(ImageSource startImageTile, ImageSource midImageTile, FrameTileMode midImageMode, ImageSource endImageTile) {
    this.midImageMode = midImageMode;
    this.startImageTile = startImageTile != null ? new ImageTile(startImageTile) : null;
    this.midImageTile = midImageTile != null ? new ImageTile(midImageTile) : null;
    this.endImageTile = endImageTile != null ? new ImageTile(endImageTile) : null;

  }

  /**
   * Creates a {@link FrameImageGroup} with all needed to paint only the middle area.
   * The {@link ImageSource} must have a correct {@code ImageBounds}.
   *
   * @param midImageTile  The area that should be repeated.
   * @param midImageMode  The {@link FrameTileMode} that describe how the middle area should be repeated.
   * @param relativeScale The relative scale for the frame on short side.
   * @see ImageSource
   */
  public FrameImageGroup(ImageSource midImageTile, FrameTileMode midImageMode, @FloatRange(from = 0, fromInclusive = false, to = 1) float relativeScale) {
    this.midImageMode = midImageMode;
    // Corners are left null, so the layout stretches the middle across the whole side.
    this.startImageTile = null;
    this.midImageTile = midImageTile != null ? new ImageTile(midImageTile) : null;
    this.endImageTile = null;
    this.relativeScale = relativeScale;
  }

  /**
   * Creates a {@link FrameImageGroup} with all needed to paint only the middle area.
   * The {@link ImageSource} must have a correct {@code ImageBounds}.
   *
   * @param midImageTile The area that should be repeated.
   * @param midImageMode The {@link FrameTileMode} that describe how the middle area should be repeated.
   * @see ImageSource
   */
  public FrameImageGroup(ImageSource midImageTile, FrameTileMode midImageMode) {
    this.midImageMode = midImageMode;
    this.startImageTile = null;
    this.midImageTile = midImageTile != null ? new ImageTile(midImageTile) : null;
    this.endImageTile = null;

  }

  /**
   * Leaves every tile null, so this side draws nothing. CustomPatchFrameAsset uses this
   * constructor in place of a null group.
   */
  public FrameImageGroup() {
  }

  /**
   * Set the final side image.
   *
   * @param endImageTile The end corner {@link ImageSource} connected to the right side of the single side configuration.
   * @return This {@link FrameImageGroup} object to allow for chaining of calls to set methods.
   */
  public FrameImageGroup setEndImageTile(ImageSource endImageTile) {
    // Unlike the constructors, this setter always creates a new ImageTile and does not map null to
    // null.
    this.endImageTile = new ImageTile(endImageTile);
    return this;
  }

  /**
   * Set the middle side image.
   *
   * @param midImageMode The {@link FrameTileMode} that describe how the middle area should be repeated.
   * @return This {@link FrameImageGroup} object to allow for chaining of calls to set methods.
   */
  public FrameImageGroup setMidImageMode(FrameTileMode midImageMode) {
    this.midImageMode = midImageMode;
    return this;
  }

  /**
   * Set image for the middle side.
   *
   * @param midImageTile The area that should be repeated.
   * @return This {@link FrameImageGroup} object to allow for chaining of calls to set methods.
   */
  public FrameImageGroup setMidImageTile(ImageSource midImageTile) {
    // Always creates a new ImageTile, even for a null argument.
    this.midImageTile = new ImageTile(midImageTile);
    return this;
  }

  /**
   * Set the relative scale.
   *
   * @param relativeScale The relative scale for the frame on short side.
   * @return This {@link FrameImageGroup} object to allow for chaining of calls to set methods.
   */
  public FrameImageGroup setRelativeScale(@FloatRange(from = 0, fromInclusive = false, to = 1) float relativeScale) {
    this.relativeScale = relativeScale;
    return this;
  }

  /**
   * Set the start side image.
   *
   * @param startImageTile The start corner {@link ImageSource} connected to the left side of the single side configuration.
   * @return This {@link FrameImageGroup} object to allow for chaining of calls to set methods.
   */
  public FrameImageGroup setStartImageTile(ImageSource startImageTile) {
    // Always creates a new ImageTile, even for a null argument.
    this.startImageTile = new ImageTile(startImageTile);
    return this;
  }
  // region Parcelable boilerplate

  public FrameImageGroup(Parcel in) {
    int tmpMidImageMode = in.readInt();
    // A -1 stands for a null mode. The mode is stored by ordinal, so reordering the FrameTileMode
    // constants changes which mode a parcel restores to.
    this.midImageMode = tmpMidImageMode == -1 ? null : FrameTileMode.values()[tmpMidImageMode];
    // The order is mode, start, middle, end, scale, which must match writeToParcel.
    this.startImageTile = in.readParcelable(ImageTile.class.getClassLoader());
    this.midImageTile = in.readParcelable(ImageTile.class.getClassLoader());
    this.endImageTile = in.readParcelable(ImageTile.class.getClassLoader());
    this.relativeScale = in.readFloat();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.midImageMode == null ? -1 : this.midImageMode.ordinal());
    dest.writeParcelable(this.startImageTile, flags);
    dest.writeParcelable(this.midImageTile, flags);
    dest.writeParcelable(this.endImageTile, flags);
    dest.writeFloat(this.relativeScale);
  }

  public static final Parcelable.Creator<FrameImageGroup> CREATOR = new Parcelable.Creator<FrameImageGroup>() {
    @Override
    public FrameImageGroup createFromParcel(Parcel source) {
      return new FrameImageGroup(source);
    }

    @Override
    public FrameImageGroup[] newArray(int size) {
      return new FrameImageGroup[size];
    }
  };
  // endregion
}
