/*
 * Declares a parcelable container that returns a state object for a Kotlin or Java class, exposes
 * all of them as a map keyed by class, and can be released.
 */
package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcelable
import kotlin.reflect.KClass

interface IDocumentSettings : Parcelable {
    operator fun <StateClass : StateObservable<*>> get(stateClass: KClass<StateClass>?): StateClass
    operator fun <StateClass : StateObservable<*>> get(stateClass: Class<StateClass>?): StateClass
    val asMap: Map<Class<out StateObservable<*>>, StateObservable<*>>

    fun release()

    /**
     * Whether URI permissions are kept persistent.
     */
    var saveUriPermissions: Boolean
}
