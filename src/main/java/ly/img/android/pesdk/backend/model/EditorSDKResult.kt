package ly.img.android.pesdk.backend.model

import android.content.Intent
import android.net.Uri
import androidx.annotation.IntDef
import kotlin.reflect.KProperty
import ly.img.android.IMGLY
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.kotlin_extension.IntentHelper

/**
 * The result object, that brings you your edited content and lets you access the [settingsList].
 *
 * For saving the [SettingsList] work directly on the member inside the first [SettingsList] (called [settingsList]).
 *
 * To support legacy code this [EditorSDKResult] class implements the getters and setter form the legacy API.
 */
class EditorSDKResult(var intent: Intent) {

    /**
     * Call to get the [SettingsList] with all the information about the editor.
     */
    val settingsList: SettingsList by lazy { settingsListField }

    /**
     * The [SettingsList] stored inside the intent.
     */
    private var settingsListField: SettingsList by Extra.SETTINGS_LIST

    /**
     * Construction fails unless the intent carries IS_IMGLY_RESULT_EXTRA set to true, so any
     * intent without that flag is rejected before a property is read.
     */
    init {
        if (intent.getBooleanExtra(IS_IMGLY_RESULT_EXTRA, false).not()) {
            throw NotAnImglyResultException()
        }
    }

    /**
     * Iterates through the given flags to notify the gallery component to update the options shown.
     *
     * @see UPDATE_RESULT
     * @see UPDATE_SOURCE
     */
    @Deprecated("Is not needed anymore")
    fun notifyGallery(@ToUpdate to: Int) {
        // The flags are checked on their inverted bits.
        val flags = to.inv()
        // Bit 2 is set after inversion only when bit 1 of `to` is clear; for example -3 inverts to
        // 2. The two constants combined with `and` give -4, which inverts to 3 and sets both bits.
        if (flags and 2 != 0)
            notifyUrlToGallery(sourceUri)
        if (flags and 1 != 0)
            notifyUrlToGallery(resultUri)
    }

    @Deprecated("No need for with Scoped Storage")
    private fun notifyUrlToGallery(uri: Uri?) {
        // A null uri is skipped and no broadcast is sent.
        if (uri != null)
            IMGLY.getAppContext().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
    }

    /**
     * The product which was used for this edit.
     */
    var product: IMGLYProduct by Extra.PRODUCT
        /**
         * Only code in this module can write this property; the Builder is the writer shown here.
         */
        internal set

    /**
     * use [resultIsDifferentThanSource]
     */
    @Deprecated("Use resultIsDifferentThanSource instead", ReplaceWith("resultIsDifferentThanSource"))
    val resultIsDifferentThenSource: Boolean
        get() = resultIsDifferentThanSource
    /**
     * This field will be true if the [resultUri] differs from the [sourceUri].
     */
    val resultIsDifferentThanSource: Boolean by lazy { resultUri != sourceUri }

    /**
     * Hint for what happened inside the editor.
     */
    var resultStatus: Status by Extra.RESULT_STATUS
        internal set


    /**
     * This is the uri of the resource where you can a worked on editor resource.
     * Be aware of that this resource can be just a temporary file.
     * So consider copying and saving if you need it. Also make sure you have permission if you want to maybe show it.
     */
    var resultUri: Uri? by Extra.RESULT_URI
        internal set


    /**
     * This is the uri of the input resource for the editor.
     * Be aware of that this resource can be just a temporary file.
     * So consider copying and saving if you need it. Also make sure you have permission if you want to maybe show it.
     */
    var sourceUri: Uri? by Extra.SOURCE_URI
        internal set

    /**
     * Possible hints as enum.
     */
    enum class Status {
        /**
         * The editor was canceled without any contents to process.
         */
        CANCELED,
        /**
         * The editor was terminated from the android system.
         */
        CANCELED_BY_SYSTEM,
        /**
         * The user pressed done without the need for a export.
         */
        DONE_WITHOUT_EXPORT,
        /**
         * The user started a export. It may be still running in the background a the moment.
         */
        EXPORT_STARTED,
        /**
         * The user has finished the export.
         */
        EXPORT_DONE
    }

    /**
     * The IntDef only lets lint check the argument and is not kept at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(UPDATE_SOURCE, UPDATE_RESULT)
    annotation class ToUpdate

    companion object {
        const val IS_IMGLY_RESULT_EXTRA = "IS_IMGLY_RESULT"

        /**
         * Each constant is all ones except one bit: -1 shl 1 is -2, which clears bit 0, and -3
         * clears bit 1. Combining them with `and` clears both bits.
         */
        @Deprecated("Is not needed anymore")
        const val UPDATE_SOURCE = -1 shl 1
        @Deprecated("Is not needed anymore")
        const val UPDATE_RESULT = -3
    }

    /**
     * This exception is thrown if an non [EditorSDKResult] is passed to the [EditorSDKResult] wrapper.
     */
    class NotAnImglyResultException :
        RuntimeException("This intent is not an EditorSDKResult.")

    /**
     * The keys under which the values are stored inside the intent.
     */
    enum class Extra(id: String? = null) {
        /**
         * With no explicit id, each entry name is the intent extra key, so renaming an entry
         * changes the key it reads and writes.
         */
        RESULT_STATUS,
        SETTINGS_LIST,
        SOURCE_URI,
        RESULT_URI,
        PRODUCT;

        /**
         * The id falls back to the enum name whenever no id is given.
         */
        var id: String = id ?: name

        /**
         * Because T is reified, the declared property type, such as Uri? for resultUri, decides
         * how IntentHelper reads the extra.
         */
        inline operator fun <reified T> getValue(thisRef: EditorSDKResult, property: KProperty<*>): T {
            return IntentHelper.read(thisRef.intent, id, T::class) as T
        }

        inline operator fun <reified T> setValue(thisRef: EditorSDKResult, property: KProperty<*>, value: T) {
            IntentHelper.write(thisRef.intent, id, T::class, value)
        }
    }

    /**
     * This Object is to provide backward compatibility to the old bundle based structure.
     */
    @Deprecated("Wrap your intent with EditorSDKResult(intent) instead.")
    object LegacySupport {
        /**
         * These strings match the Extra keys only while each entry keeps the default id, which is
         * its name.
         */
        @JvmField
        val SETTINGS_LIST = Extra.SETTINGS_LIST.name

        @JvmField
        val SOURCE_IMAGE_URI = Extra.SOURCE_URI.name

        @JvmField
        val RESULT_IMAGE_URI = Extra.RESULT_URI.name
    }

    /**
     * Build your own EditorSDKResult by using this builder.
     *
     * You can define a status and set other things you want.
     *
     * Remember to put an empty SettingsList in it. ;)
     */
    class Builder @JvmOverloads constructor(val status: Status, var intent: Intent = Intent()) {

        val result: EditorSDKResult

        /**
         * The flag has to be in the intent before EditorSDKResult is created, or its init throws.
         * The status is written right away, so every built result carries one.
         */
        init {
            intent.putExtra(IS_IMGLY_RESULT_EXTRA, true)
            result = EditorSDKResult(intent)
            result.resultStatus = status
        }

        fun changeStatus(status: Status) {
            result.resultStatus = status
        }

        fun setProduct(value: IMGLYProduct) {
            result.product = value
        }

        /**
         * A null value leaves any uri already in the intent unchanged. resultIsDifferentThanSource
         * is computed once on first read, so set both uris before reading it.
         */
        fun setResultUri(value: Uri?) {
            if (value != null)
                result.resultUri = value
        }

        fun setSettingsList(value: SettingsList) {
            // settingsList caches its first read. A list set after that read is stored in the
            // intent but is not returned by settingsList.
            result.settingsListField = value
        }

        fun setSourceUri(value: Uri?) {
            if (value != null)
                result.sourceUri = value
        }
    }
}
