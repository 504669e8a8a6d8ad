/*
 * Lets code that holds such a context reach its StateHandler.
 */
package ly.img.android.pesdk.backend.model.state.manager

/** A context (the editor's activity) that holds the StateHandler of its editor session. */
interface StateHandlerContext {
  val stateHandler: StateHandler
}
