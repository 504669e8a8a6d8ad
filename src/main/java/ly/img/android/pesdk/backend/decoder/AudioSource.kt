/*
 * Wraps an audio input given as a raw resource id, an asset or other Uri, or nothing, and opens it
 * on demand with Android's MediaExtractor and MediaMetadataRetriever. createMediaExtractor is the
 * central path: it points an extractor at the source and selects the first track whose MIME type
 * starts with "audio/". As side effects it records whether the container opened, whether an audio
 * track exists, and the parsed FormatInfo. hasAudio and isValidMediaFile reuse those cached flags
 * and open an extractor only while nothing is cached yet; fetchFormatInfo reads a lazily filled
 * value that an earlier createMediaExtractor call may already have set. The source type, resource
 * id, uri, headers and format info travel through a Parcel, while metadata and the cached flags
 * are rebuilt after unparcelling.
 */
package ly.img.android.pesdk.backend.decoder

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioFormat.CHANNEL_OUT_5POINT1
import android.media.AudioFormat.CHANNEL_OUT_BACK_CENTER
import android.media.AudioFormat.CHANNEL_OUT_BACK_LEFT
import android.media.AudioFormat.CHANNEL_OUT_BACK_RIGHT
import android.media.AudioFormat.CHANNEL_OUT_DEFAULT
import android.media.AudioFormat.CHANNEL_OUT_FRONT_CENTER
import android.media.AudioFormat.CHANNEL_OUT_FRONT_LEFT
import android.media.AudioFormat.CHANNEL_OUT_FRONT_RIGHT
import android.media.AudioFormat.CHANNEL_OUT_LOW_FREQUENCY
import android.media.AudioFormat.CHANNEL_OUT_MONO
import android.media.AudioFormat.CHANNEL_OUT_QUAD
import android.media.AudioFormat.CHANNEL_OUT_STEREO
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.AnyRes
import androidx.annotation.WorkerThread
import java.io.File
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import ly.img.android.IMGLY
import ly.img.android.pesdk.backend.decoder.AudioSource.SOURCE_TYPE.*
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.kotlin_extension.get
import ly.img.android.pesdk.kotlin_extension.readLazy
import ly.img.android.pesdk.kotlin_extension.set
import ly.img.android.pesdk.kotlin_extension.setDataSourceCompat
import ly.img.android.pesdk.kotlin_extension.writeLazy
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import ly.img.android.pesdk.utils.DownloadUtils
import ly.img.android.pesdk.utils.PCMAudioData
import ly.img.android.pesdk.utils.convert
import ly.img.android.pesdk.utils.getAssetResourceFileDescriptor
import ly.img.android.pesdk.utils.hasExternalSchema
import ly.img.android.pesdk.utils.isAssetResource
import ly.img.android.pesdk.utils.lazyInit
import ly.img.android.pesdk.utils.restoreWithReadPermission
import ly.img.android.pesdk.utils.saveReadPermission
import ly.img.android.pesdk.utils.waitForAccessPermission

open class AudioSource : Parcelable {
    /**
     * NONE is chosen only for resource id 0. The ordinal is written to the Parcel, so reordering
     * the entries changes how stored parcels are read back.
     */
    enum class SOURCE_TYPE { RESOURCE, ASSET, URI, NONE }

    private var cachedUri: Uri? = null
    /**
     * Extra request headers for URI data sources; filled only by the Uri constructor and the
     * Parcel constructor.
     */
    private val headers = mutableMapOf<String, String>()
    /**
     * Tri-state caches where null means not checked yet. They are set only as side effects of
     * opening the source and never reset, so once hasAudioTrack is false, later
     * createMediaExtractor calls return null without reopening.
     */
    private var validContainer: Boolean? = null
    private var hasAudioTrack: Boolean? = null

    /**
     * Computed on the first fetchMetadata. The title falls back from the embedded TITLE tag to the
     * uri path and then to the resource name. Any exception while reading gives a placeholder
     * title with no artist or cover.
     */
    private val metadata = lazyInit {
        if (sourceType != NONE) {
            try {
                val retriever = createMetadataRetriever()
                if (Build.VERSION.SDK_INT < 29) {
                    // MediaMetadataRetriever is only AutoCloseable from API 29 on
                    try {
                        val artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                        // embeddedPicture is null when the file carries no artwork, leaving cover
                        // null; otherwise the whole byte array is decoded into a Bitmap.
                        val cover = retriever.embeddedPicture?.let { embeddedPicture ->
                            BitmapFactory.decodeByteArray(
                                embeddedPicture, 0, embeddedPicture.size)
                        }
                        val title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                            ?: uri?.path ?: BitmapFactoryUtils.getResourceName(resourceId)
                        return@lazyInit Metadata(artist, cover, title)
                    } finally {
                        retriever.release()
                    }
                }

                // From API 29 on, use closes the retriever even when extraction throws.
                retriever.use {
                    val artist = it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                    val cover = it.embeddedPicture?.let { embeddedPicture ->
                        BitmapFactory.decodeByteArray(
                            embeddedPicture, 0, embeddedPicture.size)
                    }
                    val title = it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                        ?: uri?.path ?: BitmapFactoryUtils.getResourceName(resourceId)

                    Metadata(artist, cover, title)
                }
            } catch (e: Exception) {
                Metadata(null, null, "[NETWORK-ERROR]")
            }
        } else {
            Metadata(null, null, "[NO-SOURCE]")
        }
    }

    /**
     * Opens a short-lived extractor only to read the header of the first audio track, and releases
     * it in finally. The value is null when no extractor is returned, as for a source without an
     * audio track.
     */
    private val audioFormatInfo = lazyInit {
        createMediaExtractor()?.let {
            try {
                readFormatInfoFromHeader(it)
            } finally {
                it.release()
            }
        }
    }

    /**
     * Set by each constructor before any lazy value can be read.
     */
    internal lateinit var sourceType: SOURCE_TYPE
    @get:AnyRes
    internal var resourceId: Int = 0
    internal var uri: Uri? = null

    /**
     * Resource id 0 yields a NONE source, which metadata reports with a placeholder title and
     * createMediaExtractor rejects by throwing.
     */
    private constructor(@AnyRes resourceId: Int) {
        sourceType = if (resourceId == 0) NONE else RESOURCE
        this.resourceId = resourceId
    }

    /**
     * Uris that isAssetResource accepts become ASSET sources opened through a file descriptor; all
     * others become URI sources opened with the stored headers.
     */
    private constructor(uri: Uri, headers: Map<String, String>? = null) {
        sourceType = if (uri.isAssetResource()) ASSET else URI
        this.uri = uri
        headers?.let { this.headers.putAll(it) }
    }

    /**
     * Replaces uri with whatever DownloadUtils.downloadIfNeeded returns; resource sources keep a
     * null uri and stay unchanged. Extractors created before this call keep reading the earlier
     * uri.
     */
    fun cacheUriIfNeeded(stateHandler: StateHandler) {
        uri = uri?.let { DownloadUtils.downloadIfNeeded(stateHandler, it) }
    }

    fun createMediaExtractor(): MediaExtractor? {
        // Stores the permission-checked uri back into the field before each open, so later calls
        // and writeToParcel see that value.
        uri = uri?.waitForAccessPermission()
        // A cached false skips reopening. NONE still enters the branch, where the when below
        // throws.
        return if (hasAudioTrack != false || sourceType == NONE) {
            val mediaExtractor = MediaExtractor()
            var foundValidAudioTrack = false

            try {
                when (sourceType) {
                    RESOURCE -> resources.openRawResourceFd(resourceId).let(mediaExtractor::setDataSourceCompat)
                    ASSET -> uri?.getAssetResourceFileDescriptor()?.let(mediaExtractor::setDataSourceCompat)
                    URI -> when {
                        // An empty Uri leaves the extractor without a data source and the track
                        // scan is skipped, so the call ends with validContainer true,
                        // hasAudioTrack false and a null result.
                        uri == Uri.EMPTY -> Unit
                        else -> mediaExtractor.setDataSource(IMGLY.getAppContext(), uri!!, headers)
                    }
                    NONE -> throw RuntimeException("Invalid SOURCE_TYPE. Should not happen")
                }

                // Only the first audio track is selected, and its parsed format is stored into
                // audioFormatInfo. Tracks without a MIME entry are skipped.
                if (uri != Uri.EMPTY) for (i in 0 until mediaExtractor.trackCount) {
                    val format = mediaExtractor.getTrackFormat(i)
                    val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                    if (mime.startsWith("audio/")) {
                        foundValidAudioTrack = true
                        mediaExtractor.selectTrack(i)
                        audioFormatInfo.value = parseFormatInfo(format, i)
                        break
                    }
                }
                validContainer = true
            } catch (e: Exception) {
                validContainer = false
                throw e
            }

            // The caller owns the returned extractor and must release it. When no audio track was
            // found, the extractor is released here and null is returned.
            if (foundValidAudioTrack) {
                hasAudioTrack = true
                mediaExtractor
            } else {
                hasAudioTrack = false
                mediaExtractor.release()
                null
            }
        } else {
            null
        }
    }

    /**
     * Failures while setting the data source are caught and printed rather than thrown, so the
     * retriever may come back without a source; validContainer records which case happened. A NONE
     * source gets no data source at all.
     */
    fun createMetadataRetriever(): MediaMetadataRetriever = MediaMetadataRetriever().apply {
        uri = uri?.waitForAccessPermission()
        try {
            when(sourceType) {
                RESOURCE -> resources.openRawResourceFd(resourceId).let(this::setDataSourceCompat)
                ASSET -> uri?.getAssetResourceFileDescriptor()?.let(this::setDataSourceCompat)
                URI -> when {
                    // Uris for which hasExternalSchema is false go through the context overload;
                    // the others are passed as a string together with the headers.
                    uri.let { it != null && !it.hasExternalSchema() } -> setDataSource(IMGLY.getAppContext(), uri!!)
                    else -> setDataSource(uri?.toString(), headers)
                }
                else -> Unit
            }

            validContainer = true
        } catch (e: Exception) {
            validContainer = false
            e.printStackTrace()
        }
    }

    fun createPCMAudioData(): PCMAudioData = PCMAudioData(this)

    override fun describeContents(): Int = 0

    /**
     * Compares only resourceId and uri and ignores sourceType and headers, so two URI sources that
     * differ only in headers are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioSource) return false

        if (resourceId != other.resourceId) return false
        if (uri != other.uri) return false
        return true
    }

    /**
     * May open a media extractor on first access.
     */
    @WorkerThread
    fun fetchFormatInfo() = audioFormatInfo.value

    @WorkerThread
    fun fetchMetadata() = metadata.value

    /**
     * Returns the cached flag when it is known. Otherwise it opens an extractor only to trigger
     * the flag update and releases it at once. A null extractor means no audio track was found and
     * ends in false. Exceptions from opening the source are not caught here.
     */
    @WorkerThread
    fun hasAudio() = hasAudioTrack ?: createMediaExtractor()?.let {
        try {
            hasAudioTrack
        } finally {
            it.release()
        }
    } ?: false

    fun hasResourceId(): Boolean = sourceType == RESOURCE

    /**
     * Combines the same fields equals uses; for example, resourceId 5 with a null uri gives 31 * 5
     * + 0 = 155.
     */
    override fun hashCode(): Int {
        var result = resourceId
        result = 31 * result + (uri?.hashCode() ?: 0)
        return result
    }

    @WorkerThread
    fun isValidMediaFile(): Boolean {
        // `validContainer` is filled as a side effect of opening the extractor, which is released
        // right after it is opened.
        return validContainer ?: try {
            // An open that throws gives false through the catch, and a validContainer still null
            // after the call also ends in false.
            createMediaExtractor()?.release()
            validContainer
        } catch (e: Exception) {
            false
        } ?: false
    }

    /**
     * The field order must match the Parcel constructor: type ordinal, resource id, uri, header
     * count followed by key/value pairs, then the format info. Metadata and the cached
     * validContainer and hasAudioTrack flags are not written, so they are recomputed on demand
     * after unparcelling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sourceType.ordinal)
        parcel.writeInt(resourceId)
        parcel.writeParcelable(uri.saveReadPermission(), flags)
        parcel.writeInt(headers.size)
        headers.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeLazy(audioFormatInfo, flags)
    }

    /**
     * The title is non-null. The Parcel constructor reads artist, cover and title in that order
     * and asserts that the title is present.
     */
    data class Metadata(
        val artist: String?,
        val cover: Bitmap?,
        val title: String
    ) {
        constructor(parcel: Parcel) : this(
            artist = parcel.readString(),
            cover = parcel.readParcelable<Bitmap>(Bitmap::class.java.classLoader!!),
            title = parcel.readString()!!
        )
    }

    /**
     * Reads in the exact order writeToParcel writes. Header pairs are read key first, then value,
     * once per counted entry.
     */
    constructor(parcel: Parcel) {
        sourceType = SOURCE_TYPE.values()[parcel.readInt()]
        resourceId = parcel.readInt()
        uri = parcel.readParcelable<Uri>(Uri::class.java.classLoader!!).restoreWithReadPermission()

        repeat(parcel.readInt()) {
            headers[parcel.readString()!!] = parcel.readString()!!
        }
        parcel.readLazy(audioFormatInfo, FormatInfo::class.java.classLoader!!)
    }

    /**
     * Holds the parameters of one audio track; parseFormatInfo fills in values missing from the
     * MediaFormat before construction.
     */
    class FormatInfo(
        val bitRate: Int,
        val mimeType: String,
        val sampleRate: Int,
        val bufferSize: Int,
        val trackIndex: Int,
        channelMode: Int?,
        val channelCount: Int,
        val durationInMicroseconds: Long,
        nativeFormat: MediaFormat?
    ) : Parcelable {
        /**
         * A null channelMode is derived from channelCount; for example, 3 channels give stereo
         * plus front center. Counts outside 1 to 8, such as 0, map to CHANNEL_OUT_DEFAULT.
         */
        val channelMode: Int = channelMode ?: when (channelCount) {
            1 -> CHANNEL_OUT_MONO
            2 -> CHANNEL_OUT_STEREO
            3 -> CHANNEL_OUT_STEREO or CHANNEL_OUT_FRONT_CENTER
            4 -> CHANNEL_OUT_QUAD
            5 -> CHANNEL_OUT_QUAD or CHANNEL_OUT_FRONT_CENTER
            6 -> CHANNEL_OUT_5POINT1
            7 -> CHANNEL_OUT_5POINT1 or CHANNEL_OUT_BACK_CENTER
            8 -> CHANNEL_OUT_7POINT1_SURROUND
            else -> CHANNEL_OUT_DEFAULT
        }

        val durationInSeconds: Int = convert(
            durationInMicroseconds, TimeUnit.MICROSECONDS, TimeUnit.SECONDS).toInt()

        /**
         * For example, 2,500,000 µs becomes 2,500,000,000 ns.
         */
        val durationInNanoseconds: Long = convert(
            durationInMicroseconds, TimeUnit.MICROSECONDS, TimeUnit.NANOSECONDS)

        /**
         * When no MediaFormat is supplied, as after unparcelling, one is rebuilt from these fields
         * alone. KEY_MAX_INPUT_SIZE gets bufferSize / 2, which undoes the doubling in
         * parseFormatInfo, turning 16384 back into 8192.
         */
        val native: MediaFormat = nativeFormat ?: MediaFormat.createAudioFormat(
            mimeType, sampleRate, channelCount).apply {
                this[MediaFormat.KEY_DURATION] = durationInMicroseconds
                this[MediaFormat.KEY_BIT_RATE] = bitRate
                this[MediaFormat.KEY_MAX_INPUT_SIZE] = bufferSize / 2
                this[MediaFormat.KEY_CHANNEL_MASK] = this@FormatInfo.channelMode
        }

        /**
         * channelMode is read back already resolved, so the count-based mapping is skipped. A null
         * nativeFormat makes native be rebuilt from the fields.
         */
        constructor(parcel: Parcel) : this(
            bitRate = parcel.readInt(),
            mimeType = parcel.readString()!!,
            sampleRate = parcel.readInt(),
            bufferSize = parcel.readInt(),
            trackIndex = parcel.readInt(),
            channelMode = parcel.readInt(),
            channelCount = parcel.readInt(),
            durationInMicroseconds = parcel.readLong(),
            nativeFormat = null
        )

        override fun describeContents(): Int = 0

        /**
         * Writes the fields in the order the Parcel constructor reads them; native itself is not
         * written.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(bitRate)
            parcel.writeString(mimeType)
            parcel.writeInt(sampleRate)
            parcel.writeInt(bufferSize)
            parcel.writeInt(trackIndex)
            parcel.writeInt(channelMode)
            parcel.writeInt(channelCount)
            parcel.writeLong(durationInMicroseconds)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FormatInfo> {
                override fun createFromParcel(parcel: Parcel) = FormatInfo(parcel)
                override fun newArray(size: Int): Array<FormatInfo?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioSource> {
            override fun createFromParcel(source: Parcel): AudioSource {
                return AudioSource(source)
            }

            override fun newArray(size: Int): Array<AudioSource?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Creates an [AudioSource] from a [ VideoSource].
         * @param videoSource The [VideoSource] good to create an [AudioSource] from
         */
        @JvmStatic
        fun create(videoSource: VideoSource): AudioSource = when {
            // A video source with a resource id passes it on; otherwise its uri must be non-null.
            videoSource.hasResourceId() -> AudioSource(videoSource.resourceId)
            else -> AudioSource(videoSource.uri!!)
        }

        /**
         * Creates an [AudioSource] from a [File].
         * @param file The [File] good to create an [AudioSource] from
         */
        @JvmStatic
        fun create(file: File): AudioSource = AudioSource(Uri.fromFile(file))

        /**
         * Creates an [AudioSource] from a uri.
         *
         * @param uri     The uri of the source audio file. Can also used to as http source
         * @param headers Headers you want to add for the extraction of the uri source
         */
        @JvmStatic
        @JvmOverloads
        fun create(uri: Uri, headers: Map<String, String>? = null): AudioSource = AudioSource(uri, headers)

        /**
         * Creates an [AudioSource] from a Resource Id
         *
         * @param resourceId The resource Id in res/raw of your application for the source audio
         */
        @JvmStatic
        fun create(@AnyRes resourceId: Int) = AudioSource(resourceId)

        /**
         * Side channel masks, combined below into the 7.1 mask that the channel count 8 case uses.
         */
        private const val CHANNEL_OUT_SIDE_LEFT = 2048
        private const val CHANNEL_OUT_SIDE_RIGHT = 4096
        @Suppress("unused")
        private const val CHANNEL_OUT_5POINT1_SIDE = CHANNEL_OUT_FRONT_LEFT or
                CHANNEL_OUT_FRONT_RIGHT or CHANNEL_OUT_FRONT_CENTER or
                CHANNEL_OUT_LOW_FREQUENCY or CHANNEL_OUT_SIDE_LEFT or
                CHANNEL_OUT_SIDE_RIGHT
        private const val CHANNEL_OUT_7POINT1_SURROUND = CHANNEL_OUT_5POINT1_SIDE or
                CHANNEL_OUT_BACK_LEFT or CHANNEL_OUT_BACK_RIGHT
        private const val KEY_MAX_BITRATE = "max-bitrate"

        @JvmField
        val PCM_BYTE_ORDER: ByteOrder = ByteOrder.LITTLE_ENDIAN

        /**
         * Looked up from IMGLY on each access.
         */
        private val resources: Resources
            get() = IMGLY.getAppResource()

        fun parseFormatInfo(audioFormat: MediaFormat, trackIndex: Int): FormatInfo {
            // Bit rate falls back from KEY_BIT_RATE to the max-bitrate key and then to 128000; the
            // other keys use fixed defaults.
            val bitRate = (if (audioFormat.containsKey(MediaFormat.KEY_BIT_RATE)) audioFormat.getInteger(MediaFormat.KEY_BIT_RATE) else null)
                ?: (if (audioFormat.containsKey(KEY_MAX_BITRATE)) audioFormat.getInteger(KEY_MAX_BITRATE) else null)
                ?: 128000
            val mimType = audioFormat[MediaFormat.KEY_MIME, "UNKNOWN"]
            val sampleRate = audioFormat[MediaFormat.KEY_SAMPLE_RATE, 44100]
            // Twice KEY_MAX_INPUT_SIZE: 8192 gives 16384, and a missing key gives 32768 * 2 =
            // 65536.
            val bufferSize = audioFormat[MediaFormat.KEY_MAX_INPUT_SIZE, 1024 * 32] * 2
            var channelMode: Int? = if (audioFormat.containsKey(MediaFormat.KEY_CHANNEL_MASK)) audioFormat.getInteger(MediaFormat.KEY_CHANNEL_MASK) else null
            val channelCount = audioFormat[MediaFormat.KEY_CHANNEL_COUNT, 1]
            // A missing duration becomes 0 µs, so both derived durations are 0 as well.
            val duration = audioFormat[MediaFormat.KEY_DURATION, 0L]

            return FormatInfo(
                bitRate, mimType, sampleRate, bufferSize,
                trackIndex, channelMode, channelCount, duration, audioFormat)
        }

        /**
         * Returns info for the first track whose MIME type starts with audio/, skipping tracks
         * without a MIME entry, and null when none matches. Unlike createMediaExtractor, it
         * selects no track and stores nothing.
         */
        fun readFormatInfoFromHeader(extractor: MediaExtractor): FormatInfo? {
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                if (mime.startsWith("audio/")) return parseFormatInfo(format, i)
            }
            return null
        }
    }
}
