/*
 * A parcelable video segment: its source plus mutable nanosecond trim bounds.
 */
package ly.img.android.pesdk.backend.model

import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.VideoSource

interface IVideoPart : Parcelable {
    var videoSource: VideoSource

    var trimStartInNanoseconds: Long

    var trimEndInNanoseconds: Long
}
