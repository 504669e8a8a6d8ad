package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.WorkerThread
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.utils.clamp

/**
 * This setting holds the information of which and how the secondary audio track is played.
 *
 * 主要存储新增音乐背景的信息
 *
 * AUDIO_LEVEL 是存储-1到1范围的浮点数
 * START_TIME 增加音乐在视频轴上起始的位置
 * AUDIO_OVERLAY_SOURCE 存储选择的音轨的信息
 */
open class AudioOverlaySettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioOverlaySettings> = object : Parcelable.Creator<AudioOverlaySettings> {
            override fun createFromParcel(source: Parcel): AudioOverlaySettings = AudioOverlaySettings(source)
            override fun newArray(size: Int): Array<AudioOverlaySettings?> = arrayOfNulls(size)
        }
    }

    /**
     * The currently selected asset that holds the audio resource to work with for this settings.
     */
    var audioOverlay: AudioTrackAsset? by ValueImp(
        null,
        AudioTrackAsset::class.java,
        RevertStrategy.NONE,
        true,
        arrayOf(Event.AUDIO_OVERLAY_SOURCE),
        null, null, null, null, null
    )

    /**
     * Start time of the audio track relative to the main video track.
     */
    var startInNanoseconds: Long by ValueImp(
        0L,
        Long::class.javaObjectType,
        RevertStrategy.NONE,
        true,
        arrayOf(Event.START_TIME),
        null, null, null, null, null
    )

    /* Value between -1 and 1 that controls the proportion between the original audio track and the overlay audio track */
    var audioLevel: Float
        get() = audioLevelValue
        set(value) {
            // Keeps the level within -1..1, e.g. 1.5 is stored as 1 and -3 as -1.
            audioLevelValue = value.clamp(-1f, 1f)
        }

    /**
     * Backing value for audioLevel. Writing it directly skips the clamp, so assign through
     * audioLevel.
     */
    private var audioLevelValue: Float by ValueImp(
        0f,
        Float::class.javaObjectType,
        RevertStrategy.NONE,
        true,
        arrayOf(Event.AUDIO_LEVEL),
        null, null, null, null, null
    )

    /**
     * @suppress
     */
    public override fun clone(): Any {
        return super.clone()
    }


    /**
     * Returns the duration of the audio resource associated to this settings.
     */
    @WorkerThread
    fun getDurationInNanoseconds(): Long {
        // Yields 0 when no track is selected, the asset has no audio source, or no format info is
        // available.
        return audioOverlay?.audioSource?.fetchFormatInfo()?.durationInNanoseconds ?: 0L
    }

    override fun reset() {
        super.reset()
        // Fields are cleared only when isAllowedWithLicensed() returns true; otherwise they keep
        // their values after super.reset().
        if (isAllowedWithLicensed()) {
            startInNanoseconds = 0L
            audioOverlay = null
            // Goes through the clamping setter; 0 lies inside the range, so it is stored
            // unchanged.
            audioLevel = 0f
        }
    }

    /**
     * A list of events of the [AudioOverlaySettings]
     */
    @ImglyEvents
    object Event {
        /**
         * The class representing this settings in event fields
         */
        @Suppress("unused")
        private const val CLASS = "AudioOverlaySettings"
        /**
         * Fired when a new audio track is selected.
         */
        const val AUDIO_OVERLAY_SOURCE = "AudioOverlaySettings.AUDIO_OVERLAY_SELECTED"
        /**
         * Fired when audio track start time changed.
         */
        const val START_TIME = "AudioOverlaySettings.START_TIME"
        /**
         * Fired to notify about a new audio level value.
         */
        const val AUDIO_LEVEL = "AudioOverlaySettings.AUDIO_LEVEL"
        /**
         * Fired when this state was reverted.
         */
        const val STATE_REVERTED = "AudioOverlaySettings.STATE_REVERTED"
    }
}
