/*
 * Binds one observer object to the event calls an EventAccessorInterface supplies, split into
 * synchronous, main-thread and worker-thread maps keyed by event name. The observer is held
 * weakly, and its init call runs once during construction. Each callX method looks the event up in
 * its own map and invokes the call with this wrapper and the observer. Timeouts are kept per
 * callback and come back through onTimeOut, which forwards them only while the observer is still
 * reachable.
 */
package ly.img.android.pesdk.backend.model.state.manager

import ly.img.android.pesdk.backend.model.EventAccessorInterface
import ly.img.android.pesdk.backend.model.EventSetInterface
import ly.img.android.pesdk.kotlin_extension.weak
import ly.img.android.pesdk.utils.TimeOutObject

internal class EventCallWrapper(
  obj: Any,
  accessorInterface: EventAccessorInterface,
  private val initStates: HashSet<String>,
  var stateHandler: StateHandler,
) : EventSetInterface, TimeOutObject.Callback<EventSetInterface.TimeOutCallback> {
  private var instance: Any? by weak(obj)
  private val syncCallers: Map<String, EventAccessorInterface.Call>
  private val mainCallers: Map<String, EventAccessorInterface.Call>
  private val workCallers: Map<String, EventAccessorInterface.Call>
  private val timer = HashMap<EventSetInterface.TimeOutCallback, TimeOutObject<EventSetInterface.TimeOutCallback>>()

  override fun onTimeOut(rawCallback: EventSetInterface.TimeOutCallback) {
    val instance = instance ?: return
    rawCallback.onTimeOut(this, instance)
  }

  /**
   * Returns false only when a call is registered for the event but the observer is gone; an event
   * with no call in this map counts as handled and returns true. callSync and callWork follow the
   * same rule.
   */
  fun callMain(event: String, isRevert: Boolean): Boolean {
    mainCallers[event]?.let {
      instance?.run {
        it.call(this@EventCallWrapper, this, isRevert)
      } ?: return false
    }
    return true

  }

  fun callSync(event: String, isRevert: Boolean): Boolean {
    syncCallers[event]?.let {
      instance?.run {
        it.call(this@EventCallWrapper, this, isRevert)
      } ?: return false
    }
    return true
  }

  fun callWork(event: String, isRevert: Boolean): Boolean {
    workCallers[event]?.let {
      instance?.run {
        it.call(this@EventCallWrapper, this, isRevert)
      } ?: return false
    }

    return true
  }

  override fun <StateClass : StateObservable<*>> getStateModel(stateClass: Class<StateClass>): StateClass {
    return stateHandler.get(stateClass)
  }

  override fun hasInitCall(event: String): Boolean {
    return synchronized(initStates) { initStates.contains(event) }
  }

  fun releaseInstance() {
    this.instance = null
  }

  init {
    syncCallers = accessorInterface.synchronyCalls
    mainCallers = accessorInterface.mainThreadCalls
    workCallers = accessorInterface.workerThreadCalls

    instance?.let {
      accessorInterface.initCall.call(this, it, false)
    }
  }

  override fun setTimeOut(
    milliseconds: Int,
    rawObject: Any,
    callback: EventSetInterface.TimeOutCallback
  ) {
    // One TimeOutObject per callback is created on first use and reused, so a second setTimeOut
    // with the same callback goes to the same object instead of adding another timer.
    val timeOutObject = timer[callback] ?: TimeOutObject<EventSetInterface.TimeOutCallback>()
      .setCallback(this)
      .let { timer[callback] = it; it }

    timeOutObject.setTimeOut(milliseconds, callback)
  }
}
