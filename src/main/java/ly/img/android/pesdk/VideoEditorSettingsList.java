/*
 * Fixes a SettingsList to the VESDK product and lets it travel in a Parcel as this subclass.
 */
package ly.img.android.pesdk;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

/** The settings list of a video editor session (product VESDK). */
public class VideoEditorSettingsList extends SettingsList {

  /** @param saveUriPermissions whether the read permissions of the list's content URIs are kept when it is parcelled */
  public VideoEditorSettingsList(boolean saveUriPermissions) {
    super(IMGLYProduct.VESDK);
    setSaveUriPermissions(saveUriPermissions);
  }

  /**
   * The whole parcel goes to SettingsList's constructor; this subclass declares no fields of its
   * own to restore.
   */
  protected VideoEditorSettingsList(Parcel in) {
    super(in);
  }

  /**
   * Android looks up this public static field by the name CREATOR when unparcelling, so the result
   * keeps its VideoEditorSettingsList type.
   */
  public static final Parcelable.Creator<VideoEditorSettingsList> CREATOR = new Parcelable.Creator<VideoEditorSettingsList>() {
    @Override
    public VideoEditorSettingsList createFromParcel(Parcel in) {
      return new VideoEditorSettingsList(in);
    }

    @Override
    public VideoEditorSettingsList[] newArray(int size) {
      return new VideoEditorSettingsList[size];
    }
  };
}
