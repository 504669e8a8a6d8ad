/*
 * Pairs an id with a track's audio source and makes it parcelable. Its parcel form holds only the
 * id and then the source, written without the base class's part.
 */
package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.AudioSource

/** An audio track that can be laid over a video, with the source it plays from. */
class AudioTrackAsset(id: String, val audioSource: AudioSource) : AbstractAsset(id) {

  /**
   * Reads the id and then the source, in the order writeToParcel writes them; both must be
   * present.
   */
  constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readParcelable(AudioSource::class.java.classLoader)!!)

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(getId())
    dest.writeParcelable(audioSource, flags)
  }

  override fun getConfigType(): Class<out AbstractAsset> = AudioTrackAsset::class.java

  /**
   * Equal when both id and source are equal, the same two fields that hashCode mixes.
   */
  override fun equals(other: Any?): Boolean = other is AudioTrackAsset && getId() == other.getId() && audioSource == other.audioSource

  override fun hashCode(): Int = 31 * getId().hashCode() + audioSource.hashCode()

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<AudioTrackAsset> {
      override fun createFromParcel(parcel: Parcel) = AudioTrackAsset(parcel)
      override fun newArray(size: Int) = arrayOfNulls<AudioTrackAsset>(size)
    }
  }
}
