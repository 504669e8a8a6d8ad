/*
 * Contract for registering handler objects and firing an event at them, flagged as a revert or
 * not.
 */
package ly.img.android.pesdk.backend.model.state.manager

/** Routes events to the handlers of the objects registered with it. */
interface EventHandlerInterface {
  fun register(obj: Any)
  fun unregister(obj: Any)
  fun triggerEventCall(event: String, isRevert: Boolean)
}
