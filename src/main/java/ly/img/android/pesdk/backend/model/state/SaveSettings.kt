package ly.img.android.pesdk.backend.model.state

import android.net.Uri
import android.os.Environment
import android.os.Parcel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.constant.ExportFormat
import ly.img.android.pesdk.backend.model.constant.OutputMode
import ly.img.android.pesdk.backend.model.constant.OutputType
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * This is a state for the save process. It defines to which location and output format the
 * current work should be saved.
 */
abstract class SaveSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    @ImglyEvents
    object Event {
        /**
         * Event names are built from this prefix, so JPEG_QUALITY is
         * "AbstractSaveSettings.JPEG_QUALITY"; listeners must match that exact string.
         */
        private const val CLASS = "AbstractSaveSettings"
        const val JPEG_QUALITY = "$CLASS.JPEG_QUALITY"
        const val OUTPUT_URI = "$CLASS.OUTPUT_URI"
    }

    companion object {
        /**
         * Used for every date pattern in convertFileName, so changing it alters locale-dependent
         * parts such as month names.
         */
        @JvmStatic
        var locale: Locale = Locale.US
        /**
         * This is the default method to create output file names.
         * Create a output file name based on this template
         *
         * ```
         * "MyNameIsVerySpecial <yyyy/MM>"
         * ```
         * this will be converted to
         * ```
         * "MyNameIsVerySpecial 2017/04"
         * ```
         */
        @JvmStatic
        var convertFileName: (String) -> String = {
            it.replace(Regex("[<]([^<]*)[>]")) { matchResult ->
                if (matchResult.groupValues.size > 1)
                    // Each <pattern> is replaced by the current date in that SimpleDateFormat
                    // pattern, so "img_<yyyy>" gives "img_2017". Each placeholder reads the clock
                    // on its own. A malformed pattern makes SimpleDateFormat throw
                    // IllegalArgumentException.
                    SimpleDateFormat(matchResult.groupValues[1], locale).format(Date())
                else
                    ""
            }
        }
    }

    /**
     * The output folder where the result should be saved to.
     * This can be null, to choose the default state.
     *
     * @see [setOutputToGallery]
     * @see [setOutputToTemp]
     * */
    var outputFolder: String? by ValueImp(null, String::class.java, RevertStrategy.NONE, true, arrayOf(), null, null, null, null, null)

    /**
     * The name of the file which the result should be saved with.
     * This can be null, to choose the default state.
     *
     * @see [setOutputToGallery]
     * @see [setOutputToTemp]
     * @see [convertFileName]
     */
    var outputName: String? by ValueImp(null, String::class.java, RevertStrategy.NONE, true, arrayOf(), null, null, null, null, null)

    /**
     * The URI which the result should be saved with.
     * This can be null, to choose state by [outputFolder] & [outputName]
     *
     * @see [setOutputToUri]
     */
    var outputUri: Uri? by ValueImp(null, Uri::class.java, RevertStrategy.NONE, true, arrayOf(Event.OUTPUT_URI), null, null, null, null, null)
        /**
         * Only the setOutputTo* methods assign this, which keeps it in step with outputType.
         */
        private set

    /**
     * The mode which the export should behave.
     *
     * @see [OutputMode.EXPORT_ALWAYS]
     */
    var outputMode: OutputMode by ValueImp(OutputMode.EXPORT_ALWAYS, OutputMode::class.java, RevertStrategy.NONE, true, arrayOf(), null, null, null, null, null)

    /**
     * The format which the export uses if an export happens.
     */
    var exportFormat: ExportFormat by ValueImp(ExportFormat.AUTO, ExportFormat::class.java, RevertStrategy.NONE, true, arrayOf(), null, null, null, null, null)

    // Output Type
    private var outputTypeValue: OutputType by ValueImp(OutputType.TEMP, OutputType::class.java, RevertStrategy.NONE, true, arrayOf(), null, null, null, null, null)

    /**
     * Read-only view. The type changes only through setOutputToGallery, setOutputToTemp or
     * setOutputToUri.
     */
    val outputType: OutputType
        get() = outputTypeValue

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    /**
     * Always false, whatever output values have been set.
     */
    override fun hasNonDefaults(): Boolean {
        return false
    }

    /**
     * As soon the method is called, the exported image will be saved in the users device gallery.
     * This is the recommended way to export an image / video.
     */
    @JvmOverloads
    fun setOutputToGallery(folder: String = Environment.DIRECTORY_DCIM, name: String? = null) {
        // The name is stored as a template with its date placeholder still in it. The product
        // picks the "vid_" or "img_" prefix.
        val fileNameConverted = name ?: if (product == IMGLYProduct.VESDK)
            "vid_<yyyy_MM_dd_HH_mm_ss>"
        else
            "img_<yyyy_MM_dd_HH_mm_ss>"

        this.outputFolder = folder
        this.outputName = fileNameConverted
        this.outputTypeValue = OutputType.GALLERY_URI
        // Cleared so that a URI from an earlier setOutputToUri does not stay set next to the
        // gallery type.
        this.outputUri = null
    }

    /**
     * As soon the method is called, the exported image will by written to a temp
     * file on the internal memory. This differs from the other method,
     * because the exported image is not accessible by other apps.
     */
    fun setOutputToTemp() {
        // outputFolder and outputName keep their previous values.
        this.outputTypeValue = OutputType.TEMP
        this.outputUri = null
    }

    /**
     * Set the output to the given Uri [outputUri]
     */
    fun setOutputToUri(outputUri: Uri) {
        this.outputTypeValue = OutputType.USER_URI
        this.outputUri = outputUri
    }
}
