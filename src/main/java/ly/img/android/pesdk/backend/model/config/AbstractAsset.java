/*
 * Holds the id and the temporary flag shared by all assets and writes them first in the parcel
 * form. Subclasses that call super therefore read and write their own fields after these two.
 */
package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/** Base of the editor's assets (crop aspects, frames, stickers, ...): an id within its config type. */
public abstract class AbstractAsset implements Parcelable {
  private final String id;
  private boolean temporary = false;

  public AbstractAsset(@NonNull String id) {
    this.id = id;
  }

  /**
   * Reads in the order writeToParcel writes: the id, then the flag as an int where 1 means
   * temporary.
   */
  protected AbstractAsset(Parcel in) {
    id = in.readString();
    temporary = in.readInt() == 1;
  }

  @NonNull
  public String getId() {
    return id;
  }

  /** The class whose asset map this asset belongs to. */
  public abstract Class<? extends AbstractAsset> getConfigType();

  /** Marks an asset made for one session (an upload) rather than a configured one. */
  public void flagAsTemporary() {
    temporary = true;
  }

  public boolean isTemporary() {
    return temporary;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeInt(temporary ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
