package ly.img.android.pesdk.backend.decoder

import android.content.res.Resources
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.RawRes
import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit.MICROSECONDS
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.NANOSECONDS
import java.util.concurrent.TimeUnit.SECONDS
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import ly.img.android.IMGLY
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.kotlin_extension.get
import ly.img.android.pesdk.kotlin_extension.readLazy
import ly.img.android.pesdk.kotlin_extension.set
import ly.img.android.pesdk.kotlin_extension.setDataSourceCompat
import ly.img.android.pesdk.kotlin_extension.writeLazy
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import ly.img.android.pesdk.utils.LazyInit
import ly.img.android.pesdk.utils.convert
import ly.img.android.pesdk.utils.getAssetResourceFileDescriptor
import ly.img.android.pesdk.utils.hasExternalSchema
import ly.img.android.pesdk.utils.isAssetResource
import ly.img.android.pesdk.utils.lazyInit
import ly.img.android.pesdk.utils.paramInt
import ly.img.android.pesdk.utils.restoreWithReadPermission
import ly.img.android.pesdk.utils.saveReadPermission
import ly.img.android.pesdk.utils.waitForAccessPermission

/** VideoSource describes a video source. */
@Suppress("EqualsOrHashCode")
class VideoSource : Parcelable {

    /** @suppress */
    enum class SOURCE_TYPE { RESOURCE, EMPTY, ASSET, URI, NONE }

    /** Returns the source type. */
    lateinit var sourceType: SOURCE_TYPE
    internal var uri: Uri? = null
    @RawRes
    internal var resourceId = 0
    /**
     * Insertion order is kept, so headers come back from a parcel in the order they were added.
     */
    private val headers = LinkedHashMap<String, String>()
    /**
     * Tri-state: null means the source has not been probed yet.
     */
    private var hasVideoTrack: Boolean? = null
    /**
     * Tri-state: null means no open attempt has been made yet.
     */
    private var validContainer: Boolean? = null

    // Fields for metadata is NOT parsed in format info
    private val metadata: LazyInit<Metadata> = lazyInit {
        // NONE has no data source to read, so a placeholder is returned without opening a
        // retriever.
        if (sourceType == SOURCE_TYPE.NONE) {
            Metadata(null, -1, "[NO-SOURCE]")
        } else {
            val mediaMetadataRetriever = createMetadataRetriever()

            // MediaMetadataRetriever is AutoCloseable only from API 29, so older versions release
            // it explicitly in finally.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mediaMetadataRetriever.use {
                    val artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                    // The bitrate is -1 when the key is missing or does not parse as an Int.
                    val bitrate = try {
                        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toInt()
                    } catch (e: Exception) {
                        // TODO: catch the right exception here!
                        null
                    } ?: -1

                    // The title falls back to the uri path, then to the resource name, so it is
                    // never null.
                    val title = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                        ?: uri?.path
                        ?: BitmapFactoryUtils.getResourceName(resourceId)

                    Metadata(title = title, bitrate = bitrate, artist = artist)
                }
            } else {
                try {
                    val artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                    val bitrate = try {
                        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toInt()
                    } catch (e: Exception) {
                        // TODO: catch the right exception here!
                        null
                    } ?: -1

                    val title = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                        ?: uri?.path
                        ?: BitmapFactoryUtils.getResourceName(resourceId)

                    Metadata(title = title, bitrate = bitrate, artist = artist)
                } finally {
                    mediaMetadataRetriever.release()
                }
            }
        }
    }

    /**
     * Null when no extractor could be opened. An EMPTY source presets this value in its
     * constructor instead.
     */
    private val videoFormatInfo: LazyInit<FormatInfo?> = lazyInit {
        createMediaExtractor().let {
            try {
                it?.let { extractor -> readFormatInfoFromHeader(extractor) }
            } finally {
                it?.release()
            }
        }
    }

    @AnyThread
    private constructor(@RawRes resourceId: Int) {
        // Resource id 0 stands for "no source".
        this.sourceType = if (resourceId == 0) SOURCE_TYPE.NONE else SOURCE_TYPE.RESOURCE
        this.resourceId = resourceId
    }

    @AnyThread
    private constructor(videoFormat: MediaFormat) {
        sourceType = SOURCE_TYPE.EMPTY
        // A composition has no file, so false stops createMediaExtractor from opening anything.
        hasVideoTrack = false
        // Track index -1 because there is no real track behind this format.
        videoFormatInfo.value = parseFormatInfo(videoFormat, -1)
    }

    @AnyThread
    private constructor(uri: Uri, headers: Map<String, String>? = null) {
        this.sourceType = when {
            uri.isAssetResource() -> SOURCE_TYPE.ASSET
            else -> SOURCE_TYPE.URI
        }
        this.uri = uri
        headers?.let { this.headers.putAll(it) }
    }

    /** Check if there is a Video track in the source. */
    @WorkerThread
    fun hasVideo(): Boolean = hasVideoTrack ?: createMediaExtractor().let { extractor ->
        try {
            // Reads the field, not a local: createMediaExtractor has just set it, or left it null
            // for a NONE source, which gives false.
            hasVideoTrack ?: false
        } finally {
            extractor?.release()
        }
    }

    /** Check if the source is a valid media container. */
    @WorkerThread
    fun isValidMediaFile(): Boolean {
        // A null extractor (no video track, or a NONE or EMPTY source) yields false here, even if
        // the container itself parsed.
        return validContainer ?: createMediaExtractor()?.let { extractor ->
            try {
                validContainer
            } finally {
                extractor.release()
            }
        } ?: false
    }

    /**
     * Opens the source and selects its first video track; the caller owns the returned extractor
     * and must release it. As a side effect it sets hasVideoTrack, validContainer and the cached
     * format info. It returns null for NONE or EMPTY sources, or once hasVideoTrack is known to be
     * false, which is never retried.
     */
    fun createMediaExtractor(): MediaExtractor? {
        uri = uri?.waitForAccessPermission()
        // hasVideoTrack != false lets both the unknown (null) and the known-true state through.
        if (hasVideoTrack != false && sourceType != SOURCE_TYPE.NONE && sourceType != SOURCE_TYPE.EMPTY) {
            val mediaExtractor = MediaExtractor()
            var hasVideoTrack: Boolean
            try {
                when (sourceType) {
                    SOURCE_TYPE.RESOURCE -> mediaExtractor.setDataSourceCompat(resources.openRawResourceFd(resourceId))
                    SOURCE_TYPE.ASSET -> uri?.getAssetResourceFileDescriptor()?.let {
                        mediaExtractor.setDataSourceCompat(it)
                    }
                    SOURCE_TYPE.URI -> if (uri != Uri.EMPTY) {
                        mediaExtractor.setDataSource(IMGLY.getAppContext(), uri!!, headers)
                    }
                    // Not reachable: NONE is excluded by the check above.
                    SOURCE_TYPE.NONE -> throw RuntimeException("Should not happen")
                    else -> {
                    }
                }

                hasVideoTrack = false
                // A resource source has a null uri, which passes this check. An empty Uri skips
                // the track scan, so the result is no video track while validContainer still
                // becomes true.
                if (uri != Uri.EMPTY) {
                    for (trackIndex in 0 until mediaExtractor.trackCount) {
                        val format = mediaExtractor.getTrackFormat(trackIndex)
                        val mimeType = format.getString(MediaFormat.KEY_MIME) ?: continue
                        // Only the first video track is used; later video tracks are ignored.
                        if (mimeType.startsWith("video/")) {
                            mediaExtractor.selectTrack(trackIndex)
                            // Caches the parsed format, so a later fetchFormatInfo can return it
                            // without reopening the file.
                            videoFormatInfo.value = parseFormatInfo(format, trackIndex)
                            hasVideoTrack = true
                            break
                        }
                    }
                }
                validContainer = true
            } catch (e: Exception) {
                validContainer = false
                e.printStackTrace()
                hasVideoTrack = false
            }
            if (hasVideoTrack) {
                this.hasVideoTrack = true
                // The extractor is handed out with the video track already selected.
                return mediaExtractor //    Don't close the mediaExtractor, then return it.
            }
            this.hasVideoTrack = false
            mediaExtractor.release() //  Close the mediaExtractor.
        }
        return null
    }

    /** This create a unique Thumb source. */
    fun getThumbnailImageSource(
        atTimeInUs: Long = (videoFormatInfo.value?.let { it.durationInUs / 2 } ?: 0)
    ): ImageSource = ImageSource.create(this, atTimeInUs.convert(MICROSECONDS, MILLISECONDS).toInt())

    /** Fetch a MediaMetadataRetriever on the VideoSource. */
    fun createMetadataRetriever(): MediaMetadataRetriever {
        // Throws if the data source cannot be set, after recording validContainer = false. The
        // caller must release the retriever.
        return MediaMetadataRetriever().also {
            uri = uri?.waitForAccessPermission()
            try {
                when (sourceType) {
                    SOURCE_TYPE.RESOURCE -> it.setDataSourceCompat(resources.openRawResourceFd(resourceId))
                    SOURCE_TYPE.ASSET -> uri?.getAssetResourceFileDescriptor()?.let { afd ->
                        it.setDataSourceCompat(afd)
                    }
                    // Network-style or null URIs go through the string overload so headers are
                    // sent. Other URIs open through the app context without headers.
                    SOURCE_TYPE.URI -> if (uri?.hasExternalSchema() != false) {
                        it.setDataSource(uri?.toString(), headers)
                    } else {
                        it.setDataSource(IMGLY.getAppContext(), uri!!)
                    }
                    else -> {
                    }
                }
                validContainer = true
            } catch (e: Exception) {
                validContainer = false
                throw e
            }
        }
    }

    /** Fetch meta data from the MediaExtractor. */
    @WorkerThread
    fun fetchFormatInfo(): FormatInfo? {
        return videoFormatInfo.value
    }

    /** Fetch meta data from the media file. This includes Title, Artist and bitrate. */
    @WorkerThread
    fun fetchMetadata(): Metadata {
        return metadata.value
    }

    /** Fetch bitrate from the media file. */
    @WorkerThread
    fun fetchBitrate(): Int {
        return metadata.value.bitrate
    }

    /** Return the data source as URI. */
    val sourceAsUri: Uri
        get() = when (sourceType) {
            SOURCE_TYPE.RESOURCE -> Decoder.resourceToUri(resources, resourceId)
            // Non-null for ASSET and URI, because the uri constructor always sets it.
            SOURCE_TYPE.ASSET, SOURCE_TYPE.URI -> uri!!
            SOURCE_TYPE.EMPTY -> videoFormatInfo.value?.let {
                // The frame rate is rounded for the URI, e.g. 29.97 becomes 30.
                LoadSettings.compositionSource(it.width, it.height, it.frameRate.roundToInt())
            } ?: Uri.EMPTY
            SOURCE_TYPE.NONE -> Uri.EMPTY
        }

    /** @suppress */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val editBag = other as? VideoSource ?: return false
        // Only resourceId and uri are compared, so headers and sourceType do not affect equality.
        // Two compositions (null uri, id 0) compare equal.
        return resourceId == editBag.resourceId && uri == editBag.uri
    }

    /** Returns true if video source has android raw resource. */
    @AnyThread
    fun hasResourceId(): Boolean {
        return sourceType == SOURCE_TYPE.RESOURCE
    }

    /** @suppress */
    override fun hashCode(): Int {
        // Built from the same two fields as equals, so the two stay consistent.
        return resourceId * 31 + (uri?.hashCode() ?: 0)
    }

    /** @suppress */
    override fun describeContents(): Int {
        return 0
    }

    /** @suppress */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the parcel constructor's read order exactly.
        parcel.writeInt(sourceType.ordinal)
        parcel.writeInt(resourceId)
        parcel.writeParcelable(uri.saveReadPermission(), flags)
        parcel.writeInt(headers.size)
        for ((key, value) in headers) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeLazy(videoFormatInfo, flags)
        parcel.writeLazy(metadata, flags)
    }

    /** @suppress */
    internal constructor(parcel: Parcel) {
        // Stored by ordinal, so reordering SOURCE_TYPE breaks existing parcels.
        sourceType = SOURCE_TYPE.values()[parcel.readInt()]
        resourceId = parcel.readInt()
        uri = parcel.readParcelable<Uri>(Uri::class.java.classLoader!!).restoreWithReadPermission()

        // The count is read once, before the loop.
        for (i in 0 until parcel.readInt()) {
            headers[parcel.readString()!!] = parcel.readString()!!
        }

        // Must follow the same order as the writeLazy calls.
        parcel.readLazy(videoFormatInfo, FormatInfo::class.java.classLoader!!)
        parcel.readLazy(metadata, Metadata::class.java.classLoader!!)
    }

    /**
     * Metadata for the media file.
     *
     * @property artist Artist name.
     * @property bitrate Bitrate.
     * @property title Title name of the media file
     * */
    class Metadata(
        val artist: String?,
        /** Bitrate. */
        val bitrate: Int,
        /** Title of the media file. */
        val title: String
    ) : Parcelable {
        /** @suppress */
        override fun describeContents() = 0

        /** @suppress */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Artist may be null; title is written non-null and read back with !!.
            parcel.writeString(artist)
            parcel.writeInt(bitrate)
            parcel.writeString(title)
        }

        /** @suppress */
        constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt(), parcel.readString()!!)

        /** @suppress */
        companion object {
            // Static CREATOR field required by Parcelable.
            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<Metadata> {
                override fun createFromParcel(source: Parcel) = Metadata(source)
                override fun newArray(size: Int): Array<Metadata?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Meta information for the video stream.
     *
     * @property width Width of the video.
     * @property height height of the video.
     * @property mimeType mime-type of the video.
     * @property bufferSize maximum buffer size of the video.
     * @property trackIndex track index of the video.
     * @property frameRate Frame speed of the video.
     * @property keyFrameIntervalInUs Key frame interval of the video in us.
     * @property durationInUs duration of the video
     * @property cropTop, cropLeft, cropRight, cropBottom.
     * @property rotation Rotation of this video stream.
     */
    class FormatInfo(
        /** Rotation of this video stream. */
        val rotation: Int,
        /** Width of the video. */
        val width: Int,
        /** height of the video. */
        val height: Int,
        /** mime-type of the video. */
        val mimeType: String,
        /** maximum buffer size of the video. */
        val bufferSize: Int,
        /** track index of the video. */
        val trackIndex: Int,
        /** Frame speed of the video. */
        val frameRate: Double,
        /** Key frame interval of the video in us. */
        val keyFrameIntervalInUs: Long,
        /** duration of the video */
        val durationInUs: Long,
        /** top, left, right, bottom of the crop */
        val cropTop: Int = 0,
        val cropLeft: Int = 0,
        val cropRight: Int = 0,
        val cropBottom: Int = 0,
        nativeFormat: MediaFormat?
    ) : Parcelable {
        /** @suppress */
        override fun describeContents() = 0

        /** Pixel size of the video. */
        val size = ImageSize(width, height)
        /** Width and Height of this video stream with rotation. */
        val rotatedSize = if (rotation % 180 == 0) ImageSize(width, height) else ImageSize(height, width)
        /** aspect ratio of this video stream. */
        val aspect = size.aspect
        /** duration of this video stream in seconds. */
        val durationInSec = durationInUs.convert(MICROSECONDS, SECONDS)
        /** duration of this video stream in nanoseconds. */
        val durationInNano = durationInUs.convert(MICROSECONDS, NANOSECONDS)
        /** Native Android media format. */
        val native = nativeFormat ?: MediaFormat.createVideoFormat(mimeType, width, height).apply {
            set(MediaFormat.KEY_DURATION, durationInUs)
            set(KEY_ROTATION, rotation)
            set(MediaFormat.KEY_MAX_INPUT_SIZE, bufferSize / 2)
        }

        /** @suppress */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // nativeFormat is not parcelled; after reading, native is rebuilt from these fields.
            parcel.writeInt(rotation)
            parcel.writeInt(width)
            parcel.writeInt(height)
            parcel.writeString(mimeType)
            parcel.writeInt(bufferSize)
            parcel.writeInt(trackIndex)
            parcel.writeDouble(frameRate)
            // Duration is written before the key frame interval, unlike the declaration order;
            // this matches the reading constructor.
            parcel.writeLong(durationInUs)
            parcel.writeLong(keyFrameIntervalInUs)
            parcel.writeInt(cropTop)
            parcel.writeInt(cropLeft)
            parcel.writeInt(cropRight)
            parcel.writeInt(cropBottom)
        }

        /** @suppress */
        constructor(parcel: Parcel) : this(
            rotation = parcel.readInt(),
            width = parcel.readInt(),
            height = parcel.readInt(),
            mimeType = parcel.readString()!!,
            bufferSize = parcel.readInt(),
            trackIndex = parcel.readInt(),
            frameRate = parcel.readDouble(),
            durationInUs = parcel.readLong(),
            keyFrameIntervalInUs = parcel.readLong(),
            cropTop = parcel.readInt(),
            cropLeft = parcel.readInt(),
            cropRight = parcel.readInt(),
            cropBottom = parcel.readInt(),
            nativeFormat = null
        )

        /** @suppress */
        companion object {
            // Static CREATOR field required by Parcelable.
            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<FormatInfo> {
                override fun createFromParcel(source: Parcel) = FormatInfo(source)
                override fun newArray(size: Int): Array<FormatInfo?> = arrayOfNulls(size)
            }
        }
    }

    /** @suppress */
    companion object {
        /**
         * The same key is used for reading and for writing rotation.
         */
        private const val KEY_ROTATION = "rotation-degrees"

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoSource> {
            override fun createFromParcel(source: Parcel): VideoSource = VideoSource(source)
            override fun newArray(size: Int): Array<VideoSource?> = arrayOfNulls(size)
        }

        fun parseFormatInfo(videoFormat: MediaFormat, trackIndex: Int): FormatInfo {
            val width = videoFormat.get(MediaFormat.KEY_WIDTH, 0)
            val height = videoFormat.get(MediaFormat.KEY_HEIGHT, 0)
            val rotation = videoFormat.get(KEY_ROTATION, 0)
            val cropTop = videoFormat.get("crop-top", 0)
            val cropLeft = videoFormat.get("crop-left", 0)
            // Stores width minus the inclusive right edge minus 1, i.e. the pixels trimmed on the
            // right. Example: width 1920, crop-right 1909 gives 10. A missing key gives 0.
            val cropRight = (width - videoFormat.get("crop-right", width - 1)) - 1
            // Same as cropRight, using height and crop-bottom.
            val cropBottom = (height - videoFormat.get("crop-bottom", height - 1)) - 1
            val mime = videoFormat.get(MediaFormat.KEY_MIME, "UNKNOWN")
            // 30 fps is assumed when the format has no frame rate.
            val frameRate = videoFormat.get(MediaFormat.KEY_FRAME_RATE, 30)
            // Duration is 0 when unknown.
            val duration = videoFormat.get(MediaFormat.KEY_DURATION, 0L)
            // At least one second, stored in microseconds: 1 becomes 1_000_000.
            val keyFrameInterval = videoFormat.get(MediaFormat.KEY_I_FRAME_INTERVAL, 1L)
                .butMin(1L)
                .convert(SECONDS, MICROSECONDS)
            // Doubles the input size, e.g. the 32 KiB default becomes 65536. The rebuilt native
            // format halves it back.
            val maxSampleSize = videoFormat.get(MediaFormat.KEY_MAX_INPUT_SIZE, 32 * 1024) * 2

            return FormatInfo(
                rotation = rotation,
                width = width,
                height = height,
                mimeType = mime,
                bufferSize = maxSampleSize,
                trackIndex = trackIndex,
                frameRate = frameRate.toDouble(),
                keyFrameIntervalInUs = keyFrameInterval,
                durationInUs = duration,
                cropTop = cropTop,
                cropLeft = cropLeft,
                cropRight = cropRight,
                cropBottom = cropBottom,
                nativeFormat = videoFormat
            )
        }

        /**
         * Returns the first video track's format, or null if there is none.
         */
        fun readFormatInfoFromHeader(extractor: MediaExtractor): FormatInfo? {
            for (index in 0 until extractor.trackCount) {
                val trackFormat = extractor.getTrackFormat(index)

                val mime = trackFormat.getString(MediaFormat.KEY_MIME)
                if (mime?.startsWith("video/") == true) {
                    return parseFormatInfo(videoFormat = trackFormat, trackIndex = index)
                }
            }
            return null
        }

        /** Create a VideoSource from URI. */
        @JvmStatic
        @JvmOverloads
        @AnyThread
        fun create(uri: Uri, headers: Map<String, String>? = null): VideoSource {
            // The scheme test ignores case. A composition URI must carry width, height and fps,
            // otherwise a RuntimeException is thrown.
            return if (uri.scheme?.uppercase(Locale.ROOT) == "VESDK") {
                val width = uri.paramInt("width") ?: throw RuntimeException("Empty Source URI has not width parameter")
                val height = uri.paramInt("height") ?: throw RuntimeException("Empty Source URI has not height parameter")
                val fps = uri.paramInt("fps") ?: throw RuntimeException("Empty Source URI has not fps parameter")
                createComposition(width, height, fps)
            } else
                VideoSource(uri, headers)
        }

        /** Create a VideoSource from a resource id. */
        @JvmStatic
        @AnyThread
        fun create(@RawRes resourceId: Int): VideoSource = VideoSource(resourceId)

        /** Create a VideoSource from a File. */
        @JvmStatic
        @AnyThread
        fun create(file: File): VideoSource = VideoSource(Uri.fromFile(file))

        /** Create a composition source for the framerate and size. */
        @JvmStatic
        @AnyThread
        fun createComposition(
            width: Int,
            height: Int,
            @Suppress("MemberVisibilityCanBePrivate")
            framesPerSecond: Int = DEFAULT_FPS.roundToInt()
        ): VideoSource = VideoSource(MediaFormat.createVideoFormat("video/composition", width, height).apply {
            // The frame rate is stored as an integer, so fractional rates cannot be expressed
            // here.
            setInteger(MediaFormat.KEY_FRAME_RATE, framesPerSecond)
            setInteger(KEY_ROTATION, 0)
        })

        private val resources: Resources
            get() = IMGLY.getAppResource()

        /** Get a duration in frame index for a given time in nano second and frames per seconds. */
        fun durationInNanoToFrame(duration: Long, framesPerSecond: Double) =
            (duration * framesPerSecond).roundToLong().convert(NANOSECONDS, SECONDS).toInt()

        /** Return the snap matching time for a given duration and frames per seconds. */
        fun durationSnapToFrame(duration: Long, framesPerSecond: Double) = framesDurationInNano(
            durationInNanoToFrame(
                duration,
                framesPerSecond
            ), framesPerSecond
        )

        /** Get a duration time in nano for a given frame index and frames per seconds. */
        fun framesDurationInNano(frameIndex: Int, framesPerSecond: Double): Long =
            (frameIndex.toLong().convert(SECONDS, NANOSECONDS) / framesPerSecond).roundToLong()

        /** The default framesPerSecond in case of undefined duration. */
        const val DEFAULT_FPS = 60.0
    }
}
