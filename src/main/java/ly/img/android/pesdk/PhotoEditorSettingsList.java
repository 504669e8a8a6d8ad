/*
 * Fixes a SettingsList to the PESDK product and lets it travel in a Parcel as this subclass.
 */
package ly.img.android.pesdk;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

/** The settings list of a photo editor session (product PESDK). */
public class PhotoEditorSettingsList extends SettingsList {

  /** @param saveUriPermissions whether the read permissions of the list's content URIs are kept when it is parcelled */
  public PhotoEditorSettingsList(boolean saveUriPermissions) {
    super(IMGLYProduct.PESDK);
    setSaveUriPermissions(saveUriPermissions);
  }

  /**
   * Hands the parcel to SettingsList's constructor; this subclass adds no fields of its own, so
   * there is nothing more to read.
   */
  protected PhotoEditorSettingsList(Parcel in) {
    super(in);
  }

  /**
   * Android finds this public static CREATOR by name when unparcelling, so the object comes back
   * as a PhotoEditorSettingsList rather than a plain SettingsList.
   */
  public static final Parcelable.Creator<PhotoEditorSettingsList> CREATOR = new Parcelable.Creator<PhotoEditorSettingsList>() {
    @Override
    public PhotoEditorSettingsList createFromParcel(Parcel in) {
      return new PhotoEditorSettingsList(in);
    }

    @Override
    public PhotoEditorSettingsList[] newArray(int size) {
      return new PhotoEditorSettingsList[size];
    }
  };
}
