/*
 * Holds Android drawable state attribute ids, carries them through a Parcel, and picks a stored
 * state for a requested one. writeToParcel writes one int array and CREATOR reads it back through
 * the Parcel constructor. androidStates is filled once, by reflection, from android.R.attr fields
 * named "state_…". findBestMatch keeps the last candidate that StateSet accepts.
 */
package ly.img.android.pesdk.backend.model.constant

import android.R
import android.os.Parcel
import android.os.Parcelable
import android.util.StateSet
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class DrawableState : Parcelable {

    val stateList: IntArray

    constructor(vararg array: Int) {
        this.stateList = array
    }

    constructor(array: Array<Int>) {
        this.stateList = array.toIntArray()
    }

    constructor(parcel: Parcel) {
        // Throws if the parcel holds a null array at this position, since writeToParcel always
        // writes a non-null one.
        stateList = parcel.createIntArray()!!
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntArray(stateList)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DrawableState> = object : Parcelable.Creator<DrawableState> {
            override fun createFromParcel(source: Parcel): DrawableState = DrawableState(source)
            override fun newArray(size: Int): Array<DrawableState?> = arrayOfNulls(size)
        }

        @JvmField
        val androidStates: HashMap<String, Int> = run {
            val map = HashMap<String, Int>()

            // getInt(null) reads each static constant, so a key such as state_pressed maps to that
            // attribute's id.
            R.attr::class.java.fields.forEach { field ->
                val statePrefix = "state_"

                val name = field.name
                val startsWith = name.startsWith(statePrefix)
                if (startsWith) {
                    map[name] = field.getInt(null)
                }
            }

            map
        }

        @JvmStatic
        fun findBestMatch(state: DrawableState, available: Array<DrawableState>): DrawableState? {
            return findBestMatch(state.stateList, available)
        }

        @JvmStatic
        fun findBestMatch(state: IntArray, available: Array<DrawableState>): DrawableState? {
            var bestMatch: DrawableState? = null

            // The last option whose states match the requested state is returned.
            for (option in available) {
                val optionStates = option.stateList
                // stateSetMatches needs every positive id in the option to be in the request; e.g.
                // option {state_pressed} matches request {state_pressed, state_enabled} but not
                // {state_enabled}.
                if (!StateSet.stateSetMatches(optionStates, state)) {
                    continue
                }

                for (stateSpec in optionStates) {
                    var found = false
                    for (requestedState in state) {

                        if (requestedState == stateSpec) {
                            found = true
                            break
                        }
                    }

                    if (!found) {
                        break
                    }
                }

                bestMatch = option
            }
            // Null when no option matches or available is empty.
            return bestMatch
        }
    }
}
