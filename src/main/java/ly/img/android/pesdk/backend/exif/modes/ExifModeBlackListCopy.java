package ly.img.android.pesdk.backend.exif.modes;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;

import ly.img.android.pesdk.backend.exif.Exify;

/**
 * An implementation of the {@link ExifMode} class that stores the EXIF data from a reference reader
 * except for the given {@link Exify.TAG} list.
 *
 * @see ExifMode
 * @see Exify
 * @see Exify.TAG
 */
public class ExifModeBlackListCopy extends ExifMode {
  private HashSet<Exify.TAG> blackList = new HashSet<>();

  @Override
  public void handleOldExifInfo(Exify exifWriter, InputStream input) throws IOException {
    // Reads the reference EXIF into the writer itself before deleting, so the blacklisted tags are
    // removed from what was just read. Deleting first would let the read bring them back.
    exifWriter.readExif(input, 63);
    for (Exify.TAG tag : blackList) {
      exifWriter.deleteTag(tag);
    }
  }

  /**
   * @param blackList The {@link Exify.TAG} list that should not be copied from a reference reader
   */
  public ExifModeBlackListCopy(HashSet<Exify.TAG> blackList) {
    this.blackList = blackList;
  }

  // region Parcelable boilerplate

  public ExifModeBlackListCopy(Parcel in) {
    super(in);
    // Reads in the same order writeToParcel writes: the superclass state first, then the set.
    this.blackList = (HashSet<Exify.TAG>) in.readSerializable();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeSerializable(this.blackList);
  }

  public static final Parcelable.Creator<ExifModeBlackListCopy> CREATOR
      = new Parcelable.Creator<ExifModeBlackListCopy>() {
    @Override
    public ExifModeBlackListCopy createFromParcel(Parcel in) {
      return new ExifModeBlackListCopy(in);
    }

    @Override
    public ExifModeBlackListCopy[] newArray(int size) {
      return new ExifModeBlackListCopy[size];
    }
  };
  // endregion
}
