/*
 * Registers callbacks by event name under a read-write lock, so several triggers can run at once
 * while adds and removes are exclusive. A callback given an empty event array is filed under the
 * null key and is told about every event, ahead of the callbacks registered for that specific
 * event.
 */
package ly.img.android.pesdk.backend.model.state.manager

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

internal class EventCallbackHolder {
  private val lock = ReentrantReadWriteLock()

  private val eventCallbacks = mutableMapOf<String?, MutableList<StateHandler.EventCallback>>()
  private val callbackEvents = mutableMapOf<StateHandler.EventCallback, Array<String>>()

  fun addCallback(callback: StateHandler.EventCallback, events: Array<String>) = lock.write {
    callbackEvents[callback] = events

    if (events.isNotEmpty()) {
      events.forEach {
        (eventCallbacks[it] ?: mutableListOf<StateHandler.EventCallback>().also { list ->
          eventCallbacks[it] = list
        }).add(callback)
      }
    } else {
      (eventCallbacks[null] ?: mutableListOf<StateHandler.EventCallback>().also {
        eventCallbacks[null] = it
      }).add(callback)
    }
  }

  /**
   * If the stored array was missing or empty, the chain yields null and the callback is taken from
   * the null-key list; otherwise it is removed from each named list.
   */
  fun removeCallback(callback: StateHandler.EventCallback) = lock.write {
    if (
      callbackEvents.remove(callback)?.takeIf { it.isNotEmpty() }
        ?.forEach { eventCallbacks[it]?.remove(callback) } == null
    ) {
      eventCallbacks[null]?.remove(callback)
    } else {
      Unit
    }
  }

  fun triggerEventCall(event: String, isRevert: Boolean) = lock.read {
    eventCallbacks[null]?.forEach { it.onStateChanged(event, isRevert) }
    eventCallbacks[event]?.forEach { it.onStateChanged(event, isRevert) }
  }
}
