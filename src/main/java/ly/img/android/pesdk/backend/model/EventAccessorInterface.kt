package ly.img.android.pesdk.backend.model

/**
 *
 * Provides the calls of a [StateObservable] for the events it is subscribed to.
 *
 */
interface EventAccessorInterface {

    /**
     * The init call of this [StateObservable].
     */
    val initCall: Call

    /**
     * These are all known callbacks of this [StateObservable].
     *
     * This call will be done in the main thread
     */
    val mainThreadCalls: MutableMap<String, Call>

    /**
     * These are all known callbacks of this [StateObservable].
     *
     * This call will either in the main or in the worker thread
     */
    val synchronyCalls: MutableMap<String, Call>

    /**
     * These are all known callbacks of this [StateObservable].
     *
     * This call will be done in the worker thread
     */
    val workerThreadCalls: MutableMap<String, Call>


    /**
     *
     * A Call class makes a callback to a [StateObservable] for a specific event.
     */
    interface Call {
        // The caller gives access to other StateObservables. Because rawObject is untyped,
        // implementations cast it to the type they expect.
        fun call(caller: EventSetInterface, rawObject: Any, isRevert: Boolean)
    }
}
