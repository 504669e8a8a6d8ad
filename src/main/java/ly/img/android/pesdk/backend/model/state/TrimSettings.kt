/*
 * Holds the trim range of a video as parcelable settings: start and end times in nanoseconds, the
 * minimum and maximum trimmed length, a mute flag and a force-trim mode. Raw values live in
 * private ValueImp-delegated fields, each tied to an event name. Public properties read and write
 * those fields through clamps built from the video duration in VideoState and the length limits.
 * The start getter and setter read the end getter. The end getter can itself write through the end
 * setter when a maximum length is set.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import java.util.concurrent.TimeUnit

import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.clamp
import ly.img.android.pesdk.utils.convert

/**
 * State for trim task
 */
open class TrimSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    enum class ForceTrim {
        ALWAYS,
        SILENT,
        IF_NEEDED
    }

    /**
     * Event names are the class name plus a suffix; MUTE_STATE is passed both by isMuted and by
     * the end-shifting flag.
     */
    @ImglyEvents
    object Event {
        private const val CLASS = "TrimSettings"
        const val STATE_REVERTED = "$CLASS.STATE_REVERTED"

        const val START_TIME = "$CLASS.START_TIME"
        const val END_TIME = "$CLASS.END_TIME"
        const val MIN_TIME = "$CLASS.MIN_TIME"
        const val MAX_TIME = "$CLASS.MAX_TIME"

        const val MUTE_STATE = "$CLASS.MUTE_STATE"
    }

    /**
     * Start time of the video.
     */
    private var startTimeValue by ValueImp(0L, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
            arrayOf(Event.START_TIME), Feature.TRIM, null, null, null, null)

    /**
     * End time of the video, a value of zero or below means the end of the video.
     */
    private var endTimeValue by ValueImp(-1L, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
            arrayOf(Event.END_TIME), Feature.TRIM, null, null, null, null)

    /**
     * Shortest allowed length of the trimmed video.
     */
    private var minimalVideoLengthValue by ValueImp(MINIMAL_VIDEO_LENGTH, Long::class.javaObjectType,
            RevertStrategy.PRIMITIVE, false, arrayOf(Event.MIN_TIME), Feature.TRIM, null, null, null, null)

    /**
     * Longest allowed length of the trimmed video, [UNSPECIFIED_LENGTH] if none is set.
     */
    private var maximumVideoLengthInNanosecondsValue by ValueImp(UNSPECIFIED_LENGTH, Long::class.javaObjectType,
            RevertStrategy.PRIMITIVE, false, arrayOf(Event.MAX_TIME), Feature.TRIM, null, null, null, null)

    /**
     * Allow to shift the end when you change the Start
     */
    private var allowEndFrameShiftingValue by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.NONE,
            true, arrayOf(Event.MUTE_STATE), null, null, null, null, null)
    /**
     * The setter reads the clamped start and end under the old mode, flips the flag, then writes
     * both back so the stored raw values are re-applied under the new mode.
     */
    private var allowEndFrameShifting: Boolean
        get() = allowEndFrameShiftingValue
        set(value) {
            val startTime = startTimeInNanoseconds
            val endTime = endTimeInNanoseconds
            allowEndFrameShiftingValue = value
            startTimeInNanoseconds = startTime
            endTimeInNanoseconds = endTime
        }

    var isMuted by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.NONE, true,
            arrayOf(Event.MUTE_STATE), null, null, null, null, null)
    var forceTrimMode by ValueImp(ForceTrim.SILENT, ForceTrim::class.java, RevertStrategy.NONE, true,
            arrayOf<String>(), Feature.TRIM, null, null, null, null)

    /**
     * Start and end go back to 0 and -1, that is the whole video, only when the TRIM feature is
     * allowed.
     */
    override fun reset() {
        super.reset()
        if (isAllowedWithLicensed(Feature.TRIM)) {
            startTimeValue = 0
            endTimeValue = -1
        }
    }

    /**
     * Duration of the loaded video.
     */
    val videoDurationInNanoseconds: Long
        get() = getStateModel(VideoState::class).durationInNano

    /**
     * End time of the trimmed range.
     *
     * @see absoluteEndTimeInNanoseconds
     */
    var endTimeInNanoseconds: Long
        get() {
            // A duration of 0 or 1 is treated as unknown and replaced by Long.MAX_VALUE, so the
            // clamp bounds below are not capped by it.
            val videoDurationInNanoseconds = videoDurationInNanoseconds.takeIf { it > 1L } ?: Long.MAX_VALUE
            val startTimeInNanoseconds = startTimeValue

            var endTimeInNanoseconds = endTimeValue
            // A stored end of zero or below resolves to the raw video duration; with a maximum
            // length set, that value is stored through the setter so the stored end gets clamped
            // too.
            if (endTimeInNanoseconds <= 0L) {
                endTimeInNanoseconds = this.videoDurationInNanoseconds
                if (maximumVideoLengthInNanosecondsValue != UNSPECIFIED_LENGTH) {
                    this.endTimeInNanoseconds = endTimeInNanoseconds
                }
            }
            // Example: duration 10 s, start 2 s, minimum 0.5 s and maximum 5 s give bounds 2.5 s
            // to 7 s, so a stored end of 9 s reads as 7 s.
            return endTimeInNanoseconds.clamp(
                    (minimalVideoLengthInNanoseconds + startTimeInNanoseconds).butMax(videoDurationInNanoseconds),
                    (maximumVideoLengthInNanoseconds + startTimeInNanoseconds).butMax(videoDurationInNanoseconds))
        }
        set(newValue) {
            // Zero or below means "end of video" and is kept unclamped; it is only assigned when
            // it differs from the stored value.
            if (newValue <= 0L) {
                if (endTimeValue != newValue) {
                    endTimeValue = newValue
                }

            } else if (allowEndFrameShiftingValue) {
                // In shifting mode the start is first written with its value clamped against the
                // current end, then the new end is stored unclamped; reads still clamp it.
                startTimeValue = startTimeInNanoseconds
                endTimeValue = newValue
            } else {
                val startTimeInNanoseconds = startTimeValue
                // Unlike the getter, only a negative duration counts as unknown here.
                val videoDurationInNanoseconds = videoDurationInNanoseconds.takeIf { it >= 0L } ?: Long.MAX_VALUE
                endTimeValue = newValue.clamp(
                        (minimalVideoLengthInNanoseconds + startTimeInNanoseconds).butMax(videoDurationInNanoseconds),
                        (maximumVideoLengthInNanoseconds + startTimeInNanoseconds).butMax(videoDurationInNanoseconds))
            }
        }

    /**
     * End time of the trimmed range, or the video duration if no end time is available.
     *
     * @see endTimeInNanoseconds
     */
    val absoluteEndTimeInNanoseconds: Long
        get() {
            // Falls back to the video duration when the resolved end is zero or below.
            val endTime = endTimeInNanoseconds
            return if (endTime > 0) endTime else videoDurationInNanoseconds
        }

    /**
     * Start time of the trimmed range.
     */
    var startTimeInNanoseconds: Long
        get() {
            // The start is kept within end minus maximum and end minus minimum, neither below 0;
            // with end 7 s, maximum 5 s and minimum 0.5 s that is 2 s to 6.5 s.
            val endTime = endTimeInNanoseconds
            return startTimeValue.clamp((endTime - maximumVideoLengthInNanoseconds).butMin(0L),
                    (endTime - minimalVideoLengthInNanoseconds).butMin(0L))
        }
        set(newValue) {
            var workValue = newValue
            // With shifting allowed the start is stored as given, and only the getter clamps it.
            if (!allowEndFrameShiftingValue) {
                val endTime = endTimeInNanoseconds
                workValue = workValue.clamp((endTime - maximumVideoLengthInNanoseconds).butMin(0L),
                        (endTime - minimalVideoLengthInNanoseconds).butMin(0L))
            }
            startTimeValue = workValue
        }

    fun setStartTime(value: Long, unit: TimeUnit) {
        val startTimeInNanoseconds = value.convert(unit, TimeUnit.NANOSECONDS)

        this.startTimeInNanoseconds = startTimeInNanoseconds
    }

    /**
     * Sets [startTimeInNanoseconds] and [endTimeInNanoseconds].
     */
    fun setTime(starTime: Long, endTime: Long, unit: TimeUnit) {
        // The start is set before the end, so the start is clamped against the old end; without
        // shifting, the end is then clamped against that start.
        val startTimeInNanoseconds = starTime.convert(unit, TimeUnit.NANOSECONDS)
        val endTimeInNanoseconds = endTime.convert(unit, TimeUnit.NANOSECONDS)

        this.startTimeInNanoseconds = startTimeInNanoseconds
        this.endTimeInNanoseconds = endTimeInNanoseconds
    }

    fun setStartAndDuration(starTime: Long, duration: Long, unit: TimeUnit) {
        var startTimeInNanoseconds = starTime.convert(unit, TimeUnit.NANOSECONDS)
        val sizeInNanos = duration.convert(unit, TimeUnit.NANOSECONDS)
        val videoLengthInNanoseconds = videoDurationInNanoseconds

        // The start is pulled back so that start plus duration fits in the video. For example,
        // video 10 s, start 8 s and length 4 s give start 6 s and end 10 s.
        startTimeInNanoseconds = startTimeInNanoseconds.butMax(videoLengthInNanoseconds - sizeInNanos)

        // Written raw to skip the start setter's clamp against the old end; the end setter then
        // clamps relative to this start.
        this.startTimeValue = startTimeInNanoseconds
        this.endTimeInNanoseconds = startTimeInNanoseconds + sizeInNanos
    }

    fun setEndTime(value: Long, unit: TimeUnit) {
        val endTimeInNanoseconds = value.convert(unit, TimeUnit.NANOSECONDS)

        this.endTimeInNanoseconds = endTimeInNanoseconds
    }

    fun setMinimumVideoLength(value: Long, unit: TimeUnit) {
        val minTimeInNanoseconds = value.convert(unit, TimeUnit.NANOSECONDS)

        minimalVideoLengthInNanoseconds = minTimeInNanoseconds
    }

    fun setMaximumVideoLength(value: Long, unit: TimeUnit) {
        val maxTimeInNanoseconds = value.convert(unit, TimeUnit.NANOSECONDS)

        maximumVideoLengthInNanoseconds = maxTimeInNanoseconds
    }

    /**
     * Uses the absolute end, so an open end counts up to the video duration.
     */
    val trimDurationInNanoseconds: Long
        get() = absoluteEndTimeInNanoseconds - startTimeInNanoseconds

    var minimalVideoLengthInNanoseconds: Long
        get() = minimalVideoLengthValue
        set(newValue) {
            // The minimum length can never be set below MINIMAL_VIDEO_LENGTH, which is 0.5 s in
            // nanoseconds.
            minimalVideoLengthValue = newValue.butMin(MINIMAL_VIDEO_LENGTH)
        }

    var maximumVideoLengthInNanoseconds: Long
        get() {
            // Check if there was any maximum length set.
            val maximumValue = maximumVideoLengthInNanosecondsValue
            // A positive stored maximum is clamped between the minimum and the video duration;
            // without one, the whole video duration is the maximum.
            return if (maximumValue > 0L) {
                maximumValue.clamp(minimalVideoLengthValue, videoDurationInNanoseconds)
            } else {
                videoDurationInNanoseconds
            }
        }
        set(newValue) {
            // A negative value clears the maximum to UNSPECIFIED_LENGTH; zero or small positive
            // values are raised to MINIMAL_VIDEO_LENGTH.
            maximumVideoLengthInNanosecondsValue = if (newValue >= 0L) newValue.butMin(MINIMAL_VIDEO_LENGTH) else UNSPECIFIED_LENGTH
        }

    /**
     * A null feature counts as allowed; otherwise hasFeature decides.
     */
    final override fun isAllowedWithLicensed(feature: Feature?) =
            feature?.let { hasFeature(it) } ?: true

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any = super.clone()

    companion object {
        /**
         * Marks that no maximum video length is set.
         */
        const val UNSPECIFIED_LENGTH = -1L
        private const val MINIMAL_VIDEO_LENGTH: Long = 500000000L

        @JvmField
        val CREATOR: Parcelable.Creator<TrimSettings> = object : Parcelable.Creator<TrimSettings> {
            // Rebuilds the settings by handing the parcel to the constructor, which passes it to
            // ImglySettings.
            override fun createFromParcel(source: Parcel): TrimSettings = TrimSettings(source)
            override fun newArray(size: Int): Array<TrimSettings?> = arrayOfNulls(size)
        }
    }
}
