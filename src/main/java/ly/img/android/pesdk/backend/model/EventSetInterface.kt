package ly.img.android.pesdk.backend.model

import ly.img.android.pesdk.backend.model.state.manager.StateObservable

/**
 *
 * This class gives access to other [StateObservable]s.
 *
 */
interface EventSetInterface {

    /**
     * Unlike Call.call, the caller passed here may be null, so implementations must handle a
     * missing EventSetInterface.
     */
    interface TimeOutCallback {
        fun onTimeOut(caller: EventSetInterface?, rawObject: Any)
    }

    /**
     * Checks if there is an init call for the given event.
     */
    fun hasInitCall(event: String): Boolean

    /**
     * Sets a time out for this [StateObservable]
     *
     * @param milliseconds to wait.
     */
    fun setTimeOut(milliseconds: Int, rawObject: Any, callback: TimeOutCallback)

    /**
     * This method will return the [StateObservable] of the given class.
     *
     * @param [stateClass] the class you will access.
     */
    fun <StateClass : StateObservable<*>> getStateModel(stateClass: Class<StateClass>): StateClass
}
