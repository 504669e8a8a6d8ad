/*
 * Keeps the ordered list of video parts that form a composition and keeps the video duration and
 * trim window in step with it. Every list change runs under the write side of a fair read-write
 * lock, then recomputes the duration through onUpdateVideoTime and dispatches list events. Each
 * CompositionPartImpl takes its global start from its previous item's end, so timeline positions
 * add up along the list. Time lookups walk the list under the read lock to map a time to a part
 * index. The list is seeded with one part from the loaded video source on create and again when
 * new source info arrives.
 */
package ly.img.android.pesdk.backend.model.state

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.CompositionPart
import ly.img.android.pesdk.backend.model.CompositionPartUpdateListener
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.kotlin_extension.weak
import ly.img.android.pesdk.utils.DataSourceArrayList
import ly.img.android.pesdk.utils.clamp
import ly.img.android.pesdk.utils.floorMod
import ly.img.android.pesdk.utils.WeakCallSet
import java.util.UUID
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Settings state model; the optional parcel is passed straight to ImglySettings for restoring a
 * saved state.
 */
open class VideoCompositionSettings(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * Set by onSourceChanged and read and cleared by onSourceInfoAvailable, so a new source only
     * rebuilds the list once its info has arrived.
     */
    private var sourceChanged = false

    /**
     * Resolved through getStateModel on first use and then reused.
     */
    private val videoState by lazy { getStateModel(VideoState::class.java) }
    private val trimSettings by lazy { getStateModel(TrimSettings::class.java) }

    // The list access is guarded by the composition lock.
    private var videosValue: DataSourceArrayList<CompositionPart>
            by ValueImp(
                    DataSourceArrayList<CompositionPart>(true),
                    DataSourceArrayList::class.java,
                    RevertStrategy.NONE,
                    true,
                    arrayOf(),
                    null,
                    ::acquirePartListReadLock,
                    ::releasePartListReadLock,
                    ::acquirePartListWriteLock,
                    ::releasePartListWriteLock
            )

    /**
     * Fair, so waiting threads get the lock in arrival order. It is reentrant, so the nested read
     * in getPart and the read taken by getPrevItem inside write blocks succeed on the same thread.
     * A thread holding only the read lock must not ask for the write lock.
     */
    private val videoLock = ReentrantReadWriteLock(true)

    /**
     * Returns the backing list itself and takes no lock; use readVideoList when other threads may
     * change the list.
     */
    val videos: List<CompositionPart>
        get() = videosValue

    /**
     * Runs [action] on the video list while holding the read lock
     */
    inline fun <T> readVideoList(action: (List<CompositionPart>) -> T): T {
        // The lock is taken before the try, so the finally block only releases a lock that was
        // actually acquired.
        acquirePartListReadLock()
        try {
            return action(videos)
        } finally {
            releasePartListReadLock()
        }
    }

    fun acquirePartListReadLock() {
        videoLock.readLock().lock()
    }

    /**
     * Internal, so code outside the module can only take the read side.
     */
    internal fun acquirePartListWriteLock() {
        videoLock.writeLock().lock()
    }

    fun releasePartListReadLock() {
        videoLock.readLock().unlock()
    }

    internal fun releasePartListWriteLock() {
        videoLock.writeLock().unlock()
    }

    /**
     * getOrNull turns the -1 "no part" index into a null result.
     */
    fun getPart(atTimeInNano: Long, offset: Int = 0, loop: Boolean = false, ignoreTrim: Boolean = false): CompositionPart? = videoLock.read {
        videos.getOrNull(internalGetIndex(atTimeInNano, offset, loop, ignoreTrim))
    }

    fun getPartIndex(atTimeInNano: Long, offset: Int = 0, loop: Boolean = false): Int = videoLock.read {
        internalGetIndex(atTimeInNano, offset, loop)
    }

    /**
     * Maps a time to a part index inside the trim window, or -1. Example with trim durations 10,
     * 20, 30 and no trim: start 0, end 60. Time 25 walks counted starts 0, 10, 30, so
     * clampedPartPos is 1 and the result is 1+offset. Offset 2 gives 3, which is past endPart 2,
     * so -1. With loop, time 70 becomes 70%60 = 10, which falls on part 1 because a boundary
     * belongs to the later part. Offset 2 then wraps to (1+2) floorMod 3 = 0.
     */
    private fun internalGetIndex(atTimeInNano: Long, offset: Int = 0, loop: Boolean = false, ignoreTrim: Boolean = false): Int {
        return videoLock.read {
            var countedLength = 0L
            val start = if (ignoreTrim) 0L else trimSettings.startTimeInNanoseconds
            // A trim end below zero means "to the end" (onUpdateVideoTime stores -1), so the full
            // composition duration is used instead.
            val end = (if (ignoreTrim) null else trimSettings.endTimeInNanoseconds.takeIf { it >= 0 }) ?: getDurationInNano()

            val clampedGlobalTime = when {
                loop -> {
                    // Keeps the loop length at least 1 so the modulo never divides by zero on an
                    // empty window.
                    val loopLength = (end - start).butMin(1L)
                    ((atTimeInNano - start) % loopLength) + start
                }
                // The branch below returns from internalGetIndex itself; read is inline and
                // releases the lock in its finally.
                atTimeInNano in start..end -> atTimeInNano
                else -> return -1
            }
            var startPart = -1
            var endPart = -1
            var clampedPartPos = -1
            videos.forEachIndexed { index, part ->
                if (part.globalEndInNano >= start && startPart == -1) {
                    startPart = index
                }

                // countedLength is the current part's start, the sum of the earlier trim
                // durations, so endPart is the last part starting at or before end.
                if (countedLength <= end) {
                    endPart = index
                }

                if (countedLength <= clampedGlobalTime) {
                    clampedPartPos = index
                }
                countedLength += part.trimDurationInNano
            }

            // Stays -1 only when no part starts at or before the clamped time, for example when
            // the list is empty.
            if (clampedPartPos < 0) return -1

            val result = when {
                loop -> {
                    // Loop wrapping happens over the parts in the window only, [startPart,
                    // endPart], not over the whole list.
                    val loopLength = (endPart - startPart + 1).butMin(1)
                    (clampedPartPos + offset - startPart).floorMod(loopLength) + startPart
                }
                else -> clampedPartPos + offset
            }

            // Results outside the window become -1, including offsets that run past either end
            // when not looping.
            result.takeIf { startPart <= result && result <= endPart } ?: -1
        }
    }

    /**
     * Returns true if the composition differs from the loaded video source
     */
    override fun hasNonDefaults(): Boolean {
        // Reads the list without taking the lock.
        val loadState = getStateModel(LoadState::class.java)
        val source = loadState.videoSource

        val first = videos.firstOrNull()
        // True for two or more parts, or for a single part with a different source or a changed
        // trim range; an empty list gives false.
        val result = videos.size > 1 || (first != null && (first.videoSource != source || first.isTrimmed))
        return result
    }

    public override fun clone(): Any {
        return super.clone()
    }

    override fun onCreate() {
        super.onCreate()
        val videoSource = getStateModel(LoadState::class.java).videoSource
        // Seeds one untrimmed part only when the list is still empty, so a restored list is kept.
        if (videoSource != null && videoSource.sourceType != VideoSource.SOURCE_TYPE.EMPTY && videosValue.size == 0) {
            videosValue.add(CompositionPartImpl(ly.img.android.pesdk.backend.model.VideoPart(videoSource)))
        }
        // settings is a weak reference that writeToParcel does not write, so restored parts are
        // reattached here. The cast assumes every element is a CompositionPartImpl.
        for (part in videosValue) {
            (part as CompositionPartImpl).settings = this
        }
        // -1 when the list is empty.
        videoState.durationInNano = videos.lastOrNull()?.globalEndInNano ?: -1L
    }

    /**
     * Add one video to the composition part
     */
    fun addCompositionPart(videoPart: ly.img.android.pesdk.backend.model.VideoPart) {
        // The first added part also becomes the LoadSettings source when none is set.
        if (videosValue.isEmpty()) {
            getStateModel(LoadSettings::class).apply {
                if (source == null) source = videoPart.videoSource.sourceAsUri
            }
        }
        // Without the COMPOSITION feature nothing is added and no events are sent.
        if (isAllowedWithLicensed()) {
            videoLock.write {
                videosValue.add(CompositionPartImpl(videoPart).also {
                    it.settings = this
                })
            }
            // Runs after the write lock is released; it also resets the trim window to the full
            // range.
            onUpdateVideoTime()
            dispatchEvent(Event.VIDEO_ADDED)
            dispatchEvent(Event.VIDEO_LIST_CHANGED)
        }
    }

    /**
     * Removes one video part from the composition
     */
    fun removeCompositionPart(videoPart: CompositionPart?) {
        if (videoPart == null) {
            return
        }
        // remove matches by uuid through CompositionPartImpl.equals.
        videoLock.write { videosValue.remove(videoPart) }
        dispatchEvent(Event.VIDEO_REMOVED)
        dispatchEvent(Event.VIDEO_LIST_CHANGED)

        onUpdateVideoTime()
    }

    fun swapCompositionParts(part: CompositionPart, with: CompositionPart) {
        // Both indices are looked up under the same write lock, so no other thread can move the
        // parts in between. Missing or identical parts leave the list unchanged, but the event is
        // still sent.
        videoLock.write {
            val indexOne = videos.indexOf(part)
            val indexTwo = videos.indexOf(with)
            if (indexOne >= 0 && indexTwo >= 0 && indexOne != indexTwo) {
                videosValue.swap(indexOne, indexTwo)
            }
        }
        dispatchEvent(Event.VIDEO_LIST_CHANGED)
    }

    fun swapCompositionParts(partOneIndex: Int, partTwoIndex: Int) {
        videoLock.write {
            // Only negative or equal indices are filtered here.
            if (partOneIndex >= 0 && partTwoIndex >= 0 && partOneIndex != partTwoIndex) {
                videosValue.swap(partOneIndex, partTwoIndex)
            }
        }
        dispatchEvent(Event.VIDEO_LIST_CHANGED)
    }

    fun moveCompositionParts(part: CompositionPart, toPos: Int) {
        videoLock.write {
            // toPos is an index into the list after the part has been removed.
            videosValue.remove(part)
            videosValue.add(toPos, part)
        }
        dispatchEvent(Event.VIDEO_LIST_CHANGED)
    }

    /**
     * Removes all video parts from the composition
     */
    fun deleteAllVideos() {
        videoLock.write { videosValue.clear() }
        dispatchEvent(Event.VIDEO_REMOVED)
        dispatchEvent(Event.VIDEO_LIST_CHANGED)

        onUpdateVideoTime()
    }

    final override fun isAllowedWithLicensed(): Boolean {
        return hasFeature(Feature.COMPOSITION)
    }

    /**
     * Returns the duration of the composition
     */
    fun getDurationInNano(): Long {
        // 0 for an empty list. Because the first part's global start is 0 when it has no previous
        // item, this usually equals the last part's end.
        return (videos.lastOrNull()?.globalEndInNano ?: 0L) -
                (videos.firstOrNull()?.globalStartInNano ?: 0L)
    }

    /**
     * 1, not 0, when the list is empty.
     */
    fun getStopInNano(): Long {
        return videos.lastOrNull()?.globalEndInNano ?: 1L
    }

    /**
     * Updates the video duration and optionally resets the trim range
     */
    private fun onUpdateVideoTime(resetTrim: Boolean = true) {
        // Stored as the last end minus one: parts ending at 60 give 59, an empty list gives 1.
        videoState.durationInNano = videos.lastOrNull()?.globalEndInNano?.minus(1L) ?: 1L

        if (resetTrim) {
            // Start 0 with end -1 restores the full range that internalGetIndex reads as "to the
            // end".
            trimSettings.startTimeInNanoseconds = 0L
            trimSettings.endTimeInNanoseconds = -1L
        }

        dispatchEvent(Event.VIDEO_TIME_CHANGED)
    }

    @OnEvent("LoadSettings.SOURCE")
    fun onSourceChanged() {
        sourceChanged = true
    }

    @OnEvent("LoadState.SOURCE_INFO")
    fun onSourceInfoAvailable() {
        // The first part is read under the read lock. The later write block is a separate lock
        // acquisition, so the list can change in between.
        val videoPart = readVideoList { videos.firstOrNull() }
        // Acts only after a source change or while the list is empty.
        if (sourceChanged || videoPart == null) {
            val loadSourceInfo: VideoSource = getStateModel(LoadState::class.java).videoSource
                    ?: return
            if (loadSourceInfo.sourceType != VideoSource.SOURCE_TYPE.EMPTY) {
                // A different source replaces the whole list with one new part. The same source
                // only clears that part's trim.
                if (videoPart?.videoSource != loadSourceInfo) {
                    videoLock.write {
                        videosValue.clear()
                        videosValue.add(CompositionPartImpl(ly.img.android.pesdk.backend.model.VideoPart(loadSourceInfo)).also {
                            it.settings = this
                        })
                    }
                    dispatchEvent(Event.VIDEO_LIST_CHANGED)
                } else if (videoPart.isTrimmed) {
                    // Each trim setter calls onChanged, which already recomputes the duration and
                    // resets the trim window. The call below repeats the update without resetting.
                    videoPart.trimStartInNano = 0
                    videoPart.trimEndInNano = videoPart.durationInNano
                }
                onUpdateVideoTime(false)
            }
        }
        sourceChanged = false
    }

    @ImglyEvents
    object Event {
        private const val CLASS = "VideoCompositionSettings"
        const val STATE_REVERTED = "$CLASS.STATE_REVERTED"
        const val VIDEO_LIST_CHANGED = "$CLASS.VIDEO_LIST_CHANGED"
        const val VIDEO_ADDED = "$CLASS.VIDEO_ADDED"
        const val VIDEO_REMOVED = "$CLASS.VIDEO_REMOVED"
        /**
         * Listeners match on the string value, which ends in VIDEO_START_TIME, not on the constant
         * name.
         */
        const val VIDEO_TIME_CHANGED = "$CLASS.VIDEO_START_TIME"
    }

    /**
     * Please use [ly.img.android.pesdk.backend.model.VideoPart] instead
     */
    @Deprecated("Class Moved to ly.img.android.pesdk.backend.model.VideoPart", ReplaceWith("ly.img.android.pesdk.backend.model.VideoPart"))
    class VideoPart(
            videoSource: VideoSource,
            trimStartInNanoseconds: Long = 0,
            trimEndInNanoseconds: Long = -1
    ) : ly.img.android.pesdk.backend.model.VideoPart(videoSource, trimStartInNanoseconds, trimEndInNanoseconds) {
        /**
         * Wraps the uri with VideoSource.create and keeps the same trim defaults.
         */
        constructor(uri: Uri, trimStartInNanoseconds: Long = 0, trimEndInNanoseconds: Long = -1) : this(VideoSource.create(uri), trimStartInNanoseconds, trimEndInNanoseconds)
    }

    /**
     * A single video part of the composition
     */
    class CompositionPartImpl(
            videoPart: ly.img.android.pesdk.backend.model.VideoPart,
            private val uuid: String = UUID.randomUUID().toString()
    ) : DataSourceArrayList.ListInfo<CompositionPart>, Parcelable, CompositionPart {

        /**
         * Read under the owning settings' read lock in getPrevItem and getNextItem; the setters
         * take no lock.
         */
        private var nextItem: CompositionPart? = null
        private var prevItem: CompositionPart? = null

        private val listeners = ListenerSet()
        private val videoSource: VideoSource = videoPart.videoSource
        private val audioSource: AudioSource = AudioSource.create(videoSource)
        private var trimStartInNano: Long = videoPart.trimStartInNanoseconds
        /**
         * A positive given end is kept. Otherwise the end falls back to the source's duration from
         * its format info, or 0 if that info is missing.
         */
        private var trimEndInNano: Long = videoPart.trimEndInNanoseconds.takeIf { it > 0 }
                ?: videoSource.fetchFormatInfo()?.durationInNano ?: 0L
        /**
         * Weak, so a part does not keep its settings alive. Once it is cleared, getPrevItem
         * returns null and the part behaves as the first one.
         */
        var settings by weak<VideoCompositionSettings>()

        /**
         * Holds listeners weakly and forwards each trim update to every listener still present.
         */
        class ListenerSet : WeakCallSet<CompositionPartUpdateListener>(),
                CompositionPartUpdateListener {
            override fun onCompositionPartTrimUpdated(part: CompositionPart) {
                forEach {
                    it.onCompositionPartTrimUpdated(part)
                }
            }
        }

        override fun getVideoSource(): VideoSource = videoSource
        override fun getAudioSource(): AudioSource = audioSource

        override fun getInternalPresentationTimeInNano(globalPresentationTimeInNano: Long, clamp: Boolean): Long {
            // Example: a part starting at global 10 with trim start 2 maps global 15 to 15-10+2 =
            // 7. clamp keeps the result within [trimStart, trimEnd].
            val timeInNano = globalPresentationTimeInNano - getGlobalStartInNano() + trimStartInNano
            return if (clamp) timeInNano.clamp(trimStartInNano, trimEndInNano) else timeInNano
        }

        override fun getGlobalPresentationTimeInNano(internalPresentationTimeInNano: Long): Long {
            return internalPresentationTimeInNano + getGlobalStartInNano() - trimStartInNano
        }

        override fun getGlobalEndInNano(): Long = getGlobalStartInNano() + getTrimDurationInNano()
        /**
         * Recursive through the previous items, so each call walks back to the first part and
         * takes the read lock at every step.
         */
        override fun getGlobalStartInNano(): Long = getPrevItem()?.globalEndInNano ?: 0L
        override fun getDurationInNano(): Long = videoSource.fetchFormatInfo()?.durationInNano ?: 0L
        override fun getTrimDurationInNano(): Long =
                if (trimEndInNano > 0) trimEndInNano - trimStartInNano else getDurationInNano()

        override fun isTrimmed(): Boolean {
            // Counts as untrimmed only when it starts at 0 and ends exactly at the source
            // duration.
            return !(trimStartInNano == 0L && trimEndInNano == (videoSource.fetchFormatInfo()?.durationInNano ?: 0L))
        }

        override fun hashCode(): Int {
            // Identity rests on the uuid alone, matching equals, so a part keeps its identity
            // across parceling.
            return uuid.hashCode()
        }

        override fun getTrimStartInNano(): Long = trimStartInNano
        override fun getTrimEndInNano(): Long = trimEndInNano

        override fun setTrimStartInNano(value: Long) {
            trimStartInNano = value
            onChanged()
        }

        override fun setTrimEndInNano(value: Long) {
            trimEndInNano = value
            onChanged()
        }

        private fun onChanged() {
            // Runs onUpdateVideoTime with the default reset, so any trim edit on a part also
            // resets the composition trim window before listeners hear of it.
            settings?.onUpdateVideoTime()
            listeners.onCompositionPartTrimUpdated(this)
        }

        override fun getPrevItem(): CompositionPart? {
            // Null when settings has been cleared.
            return settings?.videoLock?.read { prevItem }
        }

        override fun setPrevItem(prevItem: CompositionPart?) {
            this.prevItem = prevItem
        }

        override fun getNextItem(): CompositionPart? {
            return settings?.videoLock?.read { nextItem }
        }

        override fun setNextItem(nextItem: CompositionPart?) {
            this.nextItem = nextItem
        }

        override fun addListener(listener: CompositionPartUpdateListener) {
            listeners.add(listener)
        }

        override fun removeListener(listener: CompositionPartUpdateListener) {
            listeners.remove(listener)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return uuid == (other as? CompositionPartImpl)?.uuid
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the source, the trim range and the uuid are written. Links, listeners and
            // settings are rebuilt after restoring, for example in onCreate.
            dest.writeParcelable(ly.img.android.pesdk.backend.model.VideoPart(videoSource, trimStartInNano, trimEndInNano), flags)
            dest.writeString(uuid)
        }

        override fun isLast(): Boolean {
            return getNextItem() == null
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CompositionPartImpl> = object : Parcelable.Creator<CompositionPartImpl> {
                override fun createFromParcel(source: Parcel): CompositionPartImpl {
                    return CompositionPartImpl(source)
                }

                override fun newArray(size: Int): Array<CompositionPartImpl?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads in the order writeToParcel wrote. The non-null assertions throw if a value is
         * missing.
         */
        constructor(parcel: Parcel) : this(
                videoPart = parcel.readParcelable<ly.img.android.pesdk.backend.model.VideoPart>(ly.img.android.pesdk.backend.model.VideoPart::class.java.classLoader)!!,
                uuid = parcel.readString()!!
        )
    }

    companion object {
        /**
         * Creator which is used for unpacking this class
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VideoCompositionSettings> = object : Parcelable.Creator<VideoCompositionSettings> {
            override fun createFromParcel(source: Parcel): VideoCompositionSettings {
                return VideoCompositionSettings(source)
            }

            override fun newArray(size: Int): Array<VideoCompositionSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
