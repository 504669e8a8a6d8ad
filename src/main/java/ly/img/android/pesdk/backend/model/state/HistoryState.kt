/*
 * Keeps undo history per integer level. Each level holds the settings classes tracked on it and a
 * list of snapshots, each mapping a class to the dump from createSettingsDump. save and update
 * write snapshots; undo and redo move the position and hand the snapshot's dumps to revertState.
 * registerHistoryClasses gives a level its first snapshot. The mutating methods are synchronized
 * on this state, while hasUndoState and hasRedoState read without the lock.
 */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.backend.model.state.manager.Settings

/**
 * The undo/redo history. Each tool works on a history level; a level keeps the settings classes
 * registered on it and a list of saved states (one dump per class) with the current position.
 */
open class HistoryState : ImglyState() {

  @ImglyEvents
  object Event {
    private const val CLASS = "HistoryState"
    const val UNDO = "$CLASS.UNDO"
    const val REDO = "$CLASS.REDO"
    const val HISTORY_CREATED = "$CLASS.HISTORY_CREATED"
  }

  private class Level {
    val classes = LinkedHashSet<Class<*>>()
    val states = ArrayList<LinkedHashMap<Class<*>, Array<Any?>>>()
    /**
     * -1 means no snapshot yet; otherwise it is the index of the snapshot that matches the current
     * values.
     */
    var position = -1
  }

  private val levels = HashMap<Int, Level>()

  /**
   * Creates an empty level on first use. undo, redo and the has-methods look levels up directly,
   * so a query never creates one.
   */
  private fun level(index: Int) = levels.getOrPut(index) { Level() }

  @Suppress("UNCHECKED_CAST")
  private fun settings(cls: Class<*>): Settings<*> = getStateModel(cls as Class<Settings<*>>)

  private fun snapshot(classes: Collection<Class<*>>) =
    LinkedHashMap<Class<*>, Array<Any?>>().apply { classes.forEach { put(it, settings(it).createSettingsDump()) } }

  private fun restore(state: Map<Class<*>, Array<Any?>>) {
    state.forEach { (cls, dump) -> settings(cls).revertState(dump) }
  }

  /** Saves the current values of the level's classes and the given ones as a new state; later states are dropped. */
  @Synchronized
  fun save(level: Int, classes: Array<out Class<*>>?) {
    val data = level(level)
    classes?.let { data.classes += it }
    // Snapshots after the position are redo states, and a new save discards them. With 4 snapshots
    // at position 1, indexes 3 and 2 are removed and the new snapshot becomes index 2.
    while (data.states.size > data.position + 1) data.states.removeAt(data.states.size - 1)
    data.states += snapshot(data.classes)
    data.position = data.states.size - 1
    dispatchEvent(Event.HISTORY_CREATED)
  }

  /** Replaces the level's current state with the current values. */
  @Synchronized
  fun update(level: Int, classes: Array<out Class<*>>?) {
    val data = level(level)
    classes?.let { data.classes += it }
    // A level without a snapshot gets its first one through save, which also dispatches
    // HISTORY_CREATED.
    if (data.position < 0) {
      save(level, classes)
    } else {
      // Overwritten in place, so the change joins the current undo step instead of adding one.
      data.states[data.position] = snapshot(data.classes)
    }
  }

  @Synchronized
  fun undo(level: Int) {
    val data = levels[level] ?: return
    // Position 0 is the first snapshot; nothing is older, so nothing is restored and no event
    // fires.
    if (data.position > 0) {
      data.position--
      restore(data.states[data.position])
      dispatchEvent(Event.UNDO)
    }
  }

  @Synchronized
  fun redo(level: Int) {
    val data = levels[level] ?: return
    if (data.position < data.states.size - 1) {
      data.position++
      restore(data.states[data.position])
      dispatchEvent(Event.REDO)
    }
  }

  fun hasUndoState(level: Int): Boolean = (levels[level]?.position ?: -1) > 0

  fun hasRedoState(level: Int): Boolean = levels[level]?.let { it.position < it.states.size - 1 } ?: false

  /** Restores the level's first state and drops the others. */
  @Synchronized
  fun revertToInitial(level: Int) {
    val data = levels[level] ?: return
    // A level without snapshots is left as it is, and no event fires.
    val initial = data.states.firstOrNull() ?: return
    restore(initial)
    data.states.clear()
    data.states += initial
    data.position = 0
    // Listeners hear this as an undo, since the values went back.
    dispatchEvent(Event.UNDO)
  }

  @Synchronized
  fun removeAll(level: Int) {
    levels[level]?.apply {
      states.clear()
      position = -1
    }
  }

  /** Registers the classes on the level; a level without a state saves its first one. */
  @Synchronized
  fun registerHistoryClasses(level: Int, classes: Array<out Class<*>>?) {
    val data = level(level)
    classes?.let { data.classes += it }
    if (data.position < 0) {
      data.states += snapshot(data.classes)
      data.position = 0
    }
  }

  @Synchronized
  fun unregisterHistoryClasses(level: Int) {
    levels[level]?.classes?.clear()
  }

  /** Adds the current values of classes that the level's states lack. */
  @Synchronized
  fun updateMissingStates(level: Int, classes: Array<out Class<*>>?) {
    val data = level(level)
    classes?.forEach { cls ->
      if (data.classes.add(cls) || data.states.any { cls !in it }) {
        val dump = settings(cls).createSettingsDump()
        data.states.forEach { if (cls !in it) it[cls] = dump }
      }
    }
  }

  /** A new source makes the saved states meaningless: all levels start again. */
  @Synchronized
  fun onSourceInfoChanged() {
    // The registered classes go with the snapshots, so a level must register its classes again
    // before it saves.
    levels.clear()
  }
}
