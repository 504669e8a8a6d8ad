/*
 * Base for parcelable, cloneable settings that can snapshot their values and go back to a
 * snapshot. The dump and restore cast to ImglySettings, so a subclass that isn't one must override
 * both. saveInitState stores the snapshot that reset later restores.
 */
package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel
import android.os.Parcelable

/**
 * Base of the persistent settings: parcelled with their settings list, put back to their initial
 * values by [reset], and saved and restored by the history through their value dump.
 */
abstract class Settings<E : Enum<*>> : StateObservable<E>, Parcelable, Cloneable {
  /**
   * Null until saveInitState runs; StateHandler calls it right after binding a model it creates.
   */
  private var initState: Array<Any?>? = null

  constructor() : super()
  constructor(parcel: Parcel?) : super(parcel)

  /** The settings model of the class from the same holder. */
  fun <T : Settings<*>> getSettingsModel(settingsClass: Class<T>): T = getStateModel(settingsClass)

  /** Whether any value differs from its initial one. */
  abstract fun hasNonDefaults(): Boolean

  /** Whether the values changed since they were set up. */
  open fun hasChanges(): Boolean = hasNonDefaults()

  /** The dump of all values, restored by [revertState]. */
  open fun createSettingsDump(): Array<Any?> = (this as ImglySettings).createValueDump()

  /** Restores a dump of [createSettingsDump]. */
  open fun revertState(dump: Array<Any?>): Boolean = (this as ImglySettings).restoreValueDump(dump)

  /** Keeps the current values as the initial state that [reset] goes back to. */
  fun saveInitState() {
    initState = createSettingsDump()
  }

  open fun reset() {
    // With no saved initial state, reset does nothing. Otherwise the restore goes through
    // revertState, so overrides such as TransformSettings' event dispatch run too.
    initState?.let { revertState(it) }
  }

  public override fun clone(): Any = super.clone()
}
