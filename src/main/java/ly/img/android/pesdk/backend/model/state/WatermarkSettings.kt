package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.utils.clamp
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

open class WatermarkSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    @ImglyEvents
    object Event {
        private const val CLASS = "WatermarkSettings"
        const val IMAGE = "$CLASS.IMAGE"
        const val SIZE = "$CLASS.SIZE"
        const val INSET = "$CLASS.INSET"
        const val ALIGNMENT = "$CLASS.ALIGNMENT"
    }

    /**
     * The image to use as watermark.
     */
    var image by Property<ImageSource?>(null, revertStrategy = RevertStrategy.PRIMITIVE) { Event.IMAGE }

    /**
     * The relative size of the watermark, clamped to 0..1.
     */
    var size: Float
        get() = sizeValue
        set(size) {
            // Out-of-range values are clamped without an error, so 1.5 is stored as 1.0 and -0.1
            // as 0.0.
            sizeValue = size.clamp(0.0f, 1.0f)
        }
    /**
     * Kept private so every write goes through the clamping setter; it starts at 0.2 and reports
     * changes as Event.SIZE.
     */
    private var sizeValue by Property(0.2f, revertStrategy = RevertStrategy.PRIMITIVE) { Event.SIZE }

    /**
     * The relative distance of the watermark from the edges, clamped to 0..0.5.
     */
    var inset: Float
        get() = insetValue
        set(value) {
            // 0.7 is stored as 0.5 and a negative value as 0.0.
            insetValue = value.clamp(0.0f, 0.5f)
        }
    private var insetValue by Property(0.05f, revertStrategy = RevertStrategy.PRIMITIVE) { Event.INSET }

    /**
     * Where to place the watermark.
     */
    var alignment by Property(Alignment.TOP_RIGHT, revertStrategy = RevertStrategy.PRIMITIVE) { Event.ALIGNMENT }

    /**
     * Made public so code outside the class hierarchy can copy the settings.
     */
    public override fun clone(): Any = super.clone()


    companion object {

        // Android looks up CREATOR as a static field, which @JvmField provides.
        @JvmField
        val CREATOR = object : Parcelable.Creator<WatermarkSettings> {
            // Restores the state through the Parcel constructor.
            override fun createFromParcel(source: Parcel) = WatermarkSettings(source)
            override fun newArray(size: Int) = arrayOfNulls<WatermarkSettings>(size)
        }
    }

    /**
     * Used to place the watermark.
     */
    enum class Alignment {
        /** In the center. */
        CENTER,
        /** At the top left edge */
        TOP_LEFT,
        /** At the top right edge */
        TOP_RIGHT,
        /** At the bottom left edge */
        BOTTOM_LEFT,
        /** At the bottom right edge */
        BOTTOM_RIGHT
    }
}
