/*
 * A parcelable video segment that pairs a VideoSource with trim start and end in nanoseconds. It
 * can be built from a source or a Uri and is restored through CREATOR.
 */
package ly.img.android.pesdk.backend.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import ly.img.android.pesdk.backend.decoder.VideoSource

open class VideoPart @JvmOverloads constructor(
    override var videoSource: VideoSource,
    override var trimStartInNanoseconds: Long = 0,
    override var trimEndInNanoseconds: Long = -1L
) : Parcelable, IVideoPart {

    /**
     * Wraps the Uri with VideoSource.create and keeps the same trim defaults as the primary
     * constructor.
     */
    @JvmOverloads
    constructor(
        uri: Uri,
        trimStartInNanoseconds: Long = 0L,
        trimEndInNanoseconds: Long = -1L
    ) : this(VideoSource.create(uri), trimStartInNanoseconds, trimEndInNanoseconds)

    /**
     * Reads the source, start and end in the order writeToParcel writes them; a null source throws
     * through !!.
     */
    constructor(parcel: Parcel) : this(
        videoSource = parcel.readParcelable(VideoSource::class.java.classLoader)!!,
        trimStartInNanoseconds = parcel.readLong(),
        trimEndInNanoseconds = parcel.readLong()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(videoSource, flags)
        parcel.writeLong(trimStartInNanoseconds)
        parcel.writeLong(trimEndInNanoseconds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoPart> = object : Parcelable.Creator<VideoPart> {
            // Always builds a plain VideoPart, so a subclass instance comes back from a parcel as
            // the base type.
            override fun createFromParcel(parcel: Parcel): VideoPart {
                return VideoPart(parcel)
            }

            override fun newArray(size: Int): Array<VideoPart?> {
                return arrayOfNulls<VideoPart?>(size)
            }
        }
    }
}
