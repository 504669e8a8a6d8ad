/*
 * Stores the editor theme as an Int in a parcelable settings object. It offers a no-argument
 * constructor for fresh settings and a Parcel constructor that CREATOR uses to restore it.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * The [UiConfigTheme] define which theme you want to apply to the editor.
 */
open class UiConfigTheme : ImglySettings {
    /**
     * Defaults to 0 and is held as a boxed Integer. It uses RevertStrategy.NONE and false, where
     * the text-design settings pass PRIMITIVE and true.
     */
    var theme: Int by ValueImp(0, Int::class.javaObjectType, RevertStrategy.NONE, false, arrayOf(), null, null, null, null, null)

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    constructor() : super()
    /**
     * Restores the state written to the parcel by passing it on to ImglySettings.
     */
    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiConfigTheme> {
            override fun createFromParcel(source: Parcel) = UiConfigTheme(source)
            override fun newArray(size: Int): Array<UiConfigTheme?> = arrayOfNulls(size)
        }
    }
}
