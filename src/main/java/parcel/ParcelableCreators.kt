/*
 * Reads a Parcelable type's static CREATOR field reflectively, throwing IllegalArgumentException
 * when its value isn't a Parcelable.Creator.
 */
package parcel

import android.os.Parcelable

inline fun <reified T : Parcelable> findCreator(): Parcelable.Creator<T> {

    val field = T::class.java.getDeclaredField("CREATOR")
    val creator = field[null] as? Parcelable.Creator<T>
    return creator
           ?: throw IllegalArgumentException("Could not access CREATOR field in class ${T::class.simpleName}")

}
