/*
 * Holds the video export options on top of the shared SaveSettings fields. Each option is a
 * ValueImp delegate with a default value and RevertStrategy.NONE. The companion constants serve as
 * defaults for bit rate, size, frame rate and key-frame interval. Instances are built either empty
 * or from a Parcel, the latter through CREATOR.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.constant.VideoExportFormat
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

open class VideoEditorSaveSettings @JvmOverloads constructor(parcel: Parcel? = null) : SaveSettings(parcel) {

    /** The video export bit rate */
    var bitRate: Int by ValueImp<Int>(
        TAKE_SOURCE_BIT_RATE, Int::class.javaObjectType, RevertStrategy.NONE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    /** bits per pixel of the exported video */
    var bitsPerPixel: Float? by ValueImp<Float?>(
        null, Float::class.javaObjectType, RevertStrategy.NONE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    /** The size of the exported video. */
    var exportSize: ImageSize by ValueImp<ImageSize>(
        TAKE_SOURCE_SIZE, ImageSize::class.java, RevertStrategy.NONE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    /** The (max) time in seconds between key frames. */
    var iFrameIntervalInSeconds: Int by ValueImp<Int>(
        DEFAULT_I_FRAME_INTERVAL, Int::class.javaObjectType, RevertStrategy.NONE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    /**
     * Allows optimizing video trimming by reducing re-encoding.
     */
    var allowFastTrim: Boolean by ValueImp<Boolean>(
        false, Boolean::class.javaObjectType, RevertStrategy.NONE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    /**
     * Allows the encoder to use orientation metadata instead of rotating the video itself.
     * Disabled by default.
     */
    var allowOrientationMatrixMetadata: Boolean by ValueImp<Boolean>(
        false, Boolean::class.javaObjectType, RevertStrategy.NONE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    /** Override video export frame rate */
    var exportFrameRate by ValueImp<Int>(
        TAKE_SOURCE_FPS, Int::class.javaObjectType, RevertStrategy.NONE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    /**
     * Stores the enum's own exportFormat value into the inherited exportFormat property rather
     * than storing the enum itself.
     */
    fun setVideoExportFormat(exportFormat: VideoExportFormat) {
        this.exportFormat = exportFormat.exportFormat
    }

    /**
     * Returns whatever SaveSettings.clone produces, so the copy keeps this subclass's delegate
     * values only as far as the superclass copies them.
     */
    @Suppress("CloneDoesntCallSuperClone")
    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any = super.clone()

    companion object {
        @JvmField
        val TAKE_SOURCE_SIZE: ImageSize = ImageSize.ZERO
        const val TAKE_SOURCE_BIT_RATE = -1
        const val TAKE_SOURCE_FPS = -1
        // Default for iFrameIntervalInSeconds, giving at most 2 seconds between key frames.
        const val DEFAULT_I_FRAME_INTERVAL = 2

        // @JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoEditorSaveSettings> {
            override fun createFromParcel(source: Parcel): VideoEditorSaveSettings = VideoEditorSaveSettings(source)
            // Returns an array of the given size with every slot null, for the framework to fill.
            override fun newArray(size: Int): Array<out VideoEditorSaveSettings?> = arrayOfNulls(size)
        }
    }
}
