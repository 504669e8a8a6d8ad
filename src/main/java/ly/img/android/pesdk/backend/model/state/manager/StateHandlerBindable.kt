/*
 * Lets an object attach itself to a StateHandler; bindStateHandler stores the handler before
 * registering, so the property is set before registration can deliver any event.
 */
package ly.img.android.pesdk.backend.model.state.manager

/** An object that works with the states of a StateHandler and receives its events once bound. */
interface StateHandlerBindable {
  var stateHandler: StateHandler

  /** Binds the object to the handler and registers its event handlers there. */
  fun bindStateHandler(stateHandler: StateHandler) {
    this.stateHandler = stateHandler
    stateHandler.registerSettingsEventListener(this)
  }
}
