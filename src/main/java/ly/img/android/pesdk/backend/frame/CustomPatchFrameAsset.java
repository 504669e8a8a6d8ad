package ly.img.android.pesdk.backend.frame;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Holds the layout mode and the four side groups that CustomPatchFrameDrawer reads on every draw.
 */
public class CustomPatchFrameAsset implements Parcelable {

  FrameLayoutMode layoutMode;
  FrameImageGroup topImageGroup;
  FrameImageGroup leftImageGroup;
  FrameImageGroup bottomImageGroup;
  FrameImageGroup rightImageGroup;

  /**
   * Creates the a image frame config that will draw a custom patch frame.
   *
   * @param layoutMode       The {@link FrameLayoutMode} that define the small image size relative to
   *                         the center rectangle. You can picked vertical or horizontal.
   * @param topImageGroup    The {@link FrameImageGroup} that contains all {@link ly.img.android.pesdk.backend.decoder.ImageSource}
   *                         for draw the top frame of the frame
   * @param leftImageGroup   The {@link FrameImageGroup} that contains all {@link ly.img.android.pesdk.backend.decoder.ImageSource}
   *                         for draw the left frame of the frame
   * @param rightImageGroup  The {@link FrameImageGroup} that contains all {@link ly.img.android.pesdk.backend.decoder.ImageSource}
   *                         for draw the right frame of the frame
   * @param bottomImageGroup The {@link FrameImageGroup} that contains all {@link ly.img.android.pesdk.backend.decoder.ImageSource}
   *                         for draw the bottom frame of the frame
   */
  public CustomPatchFrameAsset(FrameLayoutMode layoutMode, @Nullable FrameImageGroup topImageGroup, @Nullable FrameImageGroup leftImageGroup, @Nullable FrameImageGroup rightImageGroup, @Nullable FrameImageGroup bottomImageGroup) {
    // A null mode becomes HorizontalInside and each null group becomes an empty group. An object
    // built here therefore never has null fields, and an empty group draws nothing for its side.
    this.layoutMode = layoutMode == null ? FrameLayoutMode.HorizontalInside : layoutMode;
    this.topImageGroup = topImageGroup == null ? new FrameImageGroup() : topImageGroup;
    this.leftImageGroup = leftImageGroup == null ? new FrameImageGroup() : leftImageGroup;
    this.bottomImageGroup = bottomImageGroup == null ? new FrameImageGroup() : bottomImageGroup;
    this.rightImageGroup = rightImageGroup == null ? new FrameImageGroup() : rightImageGroup;
  }
  // region Parcelable boilerplate

  public CustomPatchFrameAsset(Parcel in) {
    int tmpLayoutMode = in.readInt();
    // A -1 stands for a null mode. Unlike the public constructor, no default is applied here. The
    // mode is stored by ordinal, so reordering the FrameLayoutMode constants changes which mode a
    // parcel restores to.
    this.layoutMode = tmpLayoutMode == -1 ? null : FrameLayoutMode.values()[tmpLayoutMode];
    // The order is top, left, bottom, right, which must match writeToParcel. It differs from the
    // constructor's parameter order (top, left, right, bottom).
    this.topImageGroup = in.readParcelable(FrameImageGroup.class.getClassLoader());
    this.leftImageGroup = in.readParcelable(FrameImageGroup.class.getClassLoader());
    this.bottomImageGroup = in.readParcelable(FrameImageGroup.class.getClassLoader());
    this.rightImageGroup = in.readParcelable(FrameImageGroup.class.getClassLoader());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.layoutMode == null ? -1 : this.layoutMode.ordinal());
    dest.writeParcelable(this.topImageGroup, flags);
    dest.writeParcelable(this.leftImageGroup, flags);
    dest.writeParcelable(this.bottomImageGroup, flags);
    dest.writeParcelable(this.rightImageGroup, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<CustomPatchFrameAsset> CREATOR = new Parcelable.Creator<CustomPatchFrameAsset>() {
    @Override
    public CustomPatchFrameAsset createFromParcel(Parcel in) {
      return new CustomPatchFrameAsset(in);
    }

    @Override
    public CustomPatchFrameAsset[] newArray(int size) {
      return new CustomPatchFrameAsset[size];
    }
  };
  // endregion
}
