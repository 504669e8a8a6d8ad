package ly.img.android.pesdk.backend.exif.modes;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;

import ly.img.android.pesdk.backend.exif.Exify;

/**
 * An implementation of the {@link ExifMode} class that stores only the EXIF data from a reference reader
 * which contain the given {@link Exify.TAG} list.
 *
 * @see ExifMode
 * @see Exify
 * @see Exify.TAG
 */
public class ExifModeWhiteListCopy extends ExifMode {
  private HashSet<Exify.TAG> whiteList = new HashSet<>();

  @Override
  public void handleOldExifInfo(Exify exifWriter, InputStream input) throws IOException {

    // Reads into a separate Exify, so only the listed tags reach the writer. Whatever else the
    // writer holds is left as it is.
    Exify referenceExif = new Exify();
    referenceExif.readExif(input, 63);

    for (Exify.TAG tag : whiteList) {
      // Each tag is copied at most once, because the HashSet holds no duplicates.
      exifWriter.setTag(referenceExif.getTag(tag));
    }
  }

  /**
   * @param whiteList The {@link Exify.TAG} list that should be copied from a reference reader
   */
  public ExifModeWhiteListCopy(HashSet<Exify.TAG> whiteList) {
    this.whiteList = whiteList;
  }

  // region Parcelable boilerplate

  public ExifModeWhiteListCopy(Parcel in) {
    super(in);
    // Reads in the same order writeToParcel writes: the superclass state first, then the set.
    this.whiteList = (HashSet<Exify.TAG>) in.readSerializable();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeSerializable(this.whiteList);
  }

  public static final Parcelable.Creator<ExifModeWhiteListCopy> CREATOR
      = new Parcelable.Creator<ExifModeWhiteListCopy>() {
    @Override
    public ExifModeWhiteListCopy createFromParcel(Parcel in) {
      return new ExifModeWhiteListCopy(in);
    }

    @Override
    public ExifModeWhiteListCopy[] newArray(int size) {
      return new ExifModeWhiteListCopy[size];
    }
  };
  // endregion
}
