/*
 * Makes a history snapshot of a settings value according to its revert strategy, and turns a
 * stored snapshot back into a value.
 */
package ly.img.android.pesdk.backend.model.state.manager

import ly.img.android.pesdk.backend.model.constant.RevertStrategy

/** Makes and unwraps the dump of one settings value by its revert strategy. */
object SaveState {
  @JvmStatic
  fun createDumpByStrategy(value: Any?, strategy: RevertStrategy): Any? = when (strategy) {
    RevertStrategy.NONE -> null
    // PRIMITIVE keeps the reference itself, so the history stays correct only if such a value is
    // replaced rather than changed in place.
    RevertStrategy.PRIMITIVE -> value
    RevertStrategy.CLONE_REVERT -> cloneValue(value)
    RevertStrategy.REVERTIBLE_INTERFACE -> (value as? Revertible<*>)?.createSaveState()
    RevertStrategy.SETTINGS_LIST_REVERT -> (value as? List<*>)?.map { SettingsListHistoryItem(it as Settings<*>) }
  }

  @JvmStatic
  fun unwrapDumpByStrategy(dump: Any?, strategy: RevertStrategy): Any? = when (strategy) {
    // the kept clone stays untouched, so the same history state can be restored again
    RevertStrategy.CLONE_REVERT -> cloneValue(dump)
    else -> dump
  }

  /**
   * getMethod finds only public methods, so a Cloneable value needs a public clone or this throws.
   * Values that are not Cloneable pass through uncloned.
   */
  private fun cloneValue(value: Any?): Any? =
    if (value is Cloneable) value.javaClass.getMethod("clone").invoke(value) else value

  /** One settings item of a list with the dump of its values. */
  class SettingsListHistoryItem(val layerSettings: Settings<*>) {
    private val dump = layerSettings.createSettingsDump()

    fun revertState() {
      layerSettings.revertState(dump)
    }
  }
}
