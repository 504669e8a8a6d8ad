/*
 * Single callback that receives each dispatched event by its name.
 */
package ly.img.android.pesdk.backend.model.state.manager

/** Told of each event that a state model it listens to dispatches. */
interface EventListenerInterface {
  fun onStateChangeEvent(event: String)
}
