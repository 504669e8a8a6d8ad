/*
 * Stores a settings object's values as property delegates, and each ValueImp adds itself to a
 * shared list in the order it is built. That list index links the parcel form, the dumps and the
 * change markers. writeToParcel writes one ParcelValue per value. The parcel constructor caches
 * those entries so each value can claim its own by index. createValueDump and restoreValueDump
 * match array slots to values by the same index. Until onCreate runs init on each value, writes
 * are stored without events; after that a value is either UNLOCKED or LOCKED, depending on the
 * licence check.
 */
package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import kotlin.jvm.JvmField
import kotlin.reflect.KProperty
import ly.img.android.Feature
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.kotlin_extension.KParcelable
import ly.img.android.pesdk.kotlin_extension.getInstantiableClass
import ly.img.android.pesdk.kotlin_extension.readSomething
import ly.img.android.pesdk.kotlin_extension.writeSomething

abstract class ImglySettings : Settings<Enum<*>> {

  private val values = ArrayList<Value<*>>()
  /**
   * Computed on first access from the values registered by then, so values added later are not in
   * it.
   */
  val changeMarkerList by lazy { Array(values.size) { values[it].isHasChangesMarker } }
  /**
   * Holds parcelled entries until the value with the same index is built; each entry is set to
   * null once it has been applied.
   */
  private val parcelCache = arrayListOf<ParcelValue?>()
  /**
   * Becomes true as soon as any registered value uses a revert strategy other than NONE.
   */
  var hasRevertibleValues = false
    private set

  constructor() : super()

  constructor(parcel: Parcel?) : super(parcel) {
    parcel?.let {
      val loader = ParcelValue::class.java.classLoader
      // The count written by writeToParcel comes before the entries, so this loop reads exactly
      // that many.
      for (i in 0 until it.readInt()) {
        parcelCache += it.readParcelable<ParcelValue>(loader)
      }

      // Values built later are not in the list yet, so ValueImp's init block applies their cached
      // entries instead.
      values.forEachIndexed { i, value ->
        value.readFrom(parcelCache[i]!!)
        parcelCache[i] = null
      }
    }
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeInt(values.size)
    // Non-persistent values still get an entry, with no class and a null value, so the indexes
    // stay aligned with values.
    values.forEach { dest.writeParcelable(ParcelValue(it), 0) }
  }

  override fun clone(): Any {
    return super.clone()
  }

  /**
   * A property delegate for one setting; a null persistentClass keeps its value out of the parcel.
   */
  @Suppress("MemberVisibilityCanBePrivate")
  inner class ValueImp<T>(
      value: T,
      override val persistentClass: Class<*>?,
      val revertStrategy: RevertStrategy,
      override val isHasChangesMarker: Boolean,
      val callOnChange: Array<out String> = emptyArray(),
      val feature: Feature? = null,
      val beforeDump: (() -> Unit)? = null,
      val afterDump: (() -> Unit)? = null,
      val beforeRevert: (() -> Unit)? = null,
      val afterRevert: (() -> Unit)? = null

  ) : Value<T> {

    /** A persistent value with changes marker, its class taken from the value. */
    constructor(
        value: T,
        callOnChange: Array<out String> = emptyArray(),
        revertStrategy: RevertStrategy = RevertStrategy.PRIMITIVE,
        feature: Feature? = null
    ) : this(value, (value as Any?)?.javaClass, revertStrategy, true, callOnChange, feature)

    override var value: T? = value
    /**
     * isDirty compares value against this, and a LOCKED getValue returns it.
     */
    var defaultValue: T? = value
    private var state = LockState.UNINITIALIZED

    init {
      // The list size before appending is this value's index; for example, the third value built
      // reads parcelCache[2].
      parcelCache.getOrNull(values.size)?.let {
        readFrom(it)
        parcelCache[values.size] = null

      }
      values += this

      hasRevertibleValues = hasRevertibleValues || revertStrategy != RevertStrategy.NONE
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun getValue(thisRef: Settings<*>, property: KProperty<*>): T {
      // A LOCKED value has had its value set to null by init, so reads return defaultValue
      // instead.
      return if (state == LockState.UNLOCKED || state == LockState.UNINITIALIZED)
        value as T
      else
        defaultValue as T
    }

    override operator fun setValue(thisRef: Settings<*>, property: KProperty<*>, value: T) {
      when (state) {
        LockState.UNLOCKED -> {
          this.value = value
          // Change events are sent only when UNLOCKED; writes made before init are stored without
          // any events.
          callOnChange.forEach {
            this@ImglySettings.dispatchEvent(it)
          }
        }

        LockState.UNINITIALIZED -> {
          this.value = value
        }

        LockState.LOCKED -> {
          Log.i(
            "IMGLY", "INFO: Your current licence, doesn't allow editing " +
                "${thisRef::class.java.simpleName}. Your changes are ignored"
          )
        }
      }
    }

    override fun createDump(): Any? {
      beforeDump?.invoke()
      // afterDump runs even if creating the dump throws.
      return try {
        SaveState.createDumpByStrategy(value, revertStrategy)
      } finally {
        afterDump?.invoke()
      }
    }

    override fun init() {
      if (isAllowedWithLicensed(feature)) {
        state = LockState.UNLOCKED
      } else {
        // isAllowedWithLicensed returns true by default, so a value is locked only when a subclass
        // overrides it.
        value = null
        state = LockState.LOCKED
      }
    }

    @Suppress("UNCHECKED_CAST")
    override fun readFrom(parcelCache: ParcelValue) {
      // Non-persistent values ignore the parcel. Collections are refilled (or rebuilt into a fresh instance),
      // which stays empty if the parcel value is not a collection.
      if (persistentClass != null) {
        value = if (Collection::class.java.isAssignableFrom(persistentClass)) {
          // A collection the value already holds is refilled (it may have no empty constructor).
          ((value as? MutableCollection<Any?>)?.apply { clear() }
            ?: persistentClass.getInstantiableClass().newInstance() as MutableCollection<Any?>)
            .apply {
              (parcelCache.value as? Collection<Any?>)?.let { addAll(it) }
            } as T
        } else {
          // Any value that is not a collection is replaced by the parcelled value as it is,
          // including null.
          parcelCache.value as T
        }
      }
    }

    override val isDirty: Boolean
      get() {
        // Only UNLOCKED values with a change marker can count as dirty, and the comparison uses
        // equals.
        return state == LockState.UNLOCKED && isHasChangesMarker && defaultValue != value
      }

    @Suppress("UNCHECKED_CAST")
    override fun restoreDump(value: Any?): Boolean {
      beforeRevert?.invoke()
      try {
        val unwrapped = SaveState.unwrapDumpByStrategy(value, revertStrategy)

        // The list is cleared and then refilled with each history item's layerSettings, after that
        // item's revertState has run.
        if (revertStrategy == RevertStrategy.SETTINGS_LIST_REVERT) {
          (this.value as MutableList<Settings<*>>).apply {
            clear()
            (value as List<*>).forEach {
              (it as? SaveState.SettingsListHistoryItem)?.apply {
                revertState()
                add(layerSettings)
              }
            }
          }
        } else if (revertStrategy == RevertStrategy.REVERTIBLE_INTERFACE) {
          (this.value as? Revertible<Any?>)?.apply {
            revertState(unwrapped)
          }
        } else if (revertStrategy != RevertStrategy.NONE) {
          // Assigns the field directly, which bypasses setValue, so the lock state is not checked
          // and no change events are sent.
          this.value = unwrapped as T
        }
      } finally {
        afterRevert?.invoke()
      }
      // The method returns true whenever it completes, which is what restoreValueDump counts as a
      // change.
      return true
    }
  }

  /**
   * The base version ignores the feature; subclasses can override it to lock individual values.
   */
  open fun isAllowedWithLicensed(feature: Feature?): Boolean {
    return isAllowedWithLicensed()
  }

  open fun isAllowedWithLicensed(): Boolean {
    return true
  }

  /**
   * The reified T supplies the persistent class; a single callOnChange name becomes a one-element
   * array.
   */
  @Suppress("unchecked_cast")
  inline fun <reified T> value(
      value: T,
      persistent: Boolean = true,
      revertStrategy: RevertStrategy = RevertStrategy.PRIMITIVE,
      isHasChangesMarker: Boolean = true,
      callOnChange: String? = null,
      feature: Feature? = null,
      noinline beforeDump: (() -> Unit)? = null,
      noinline afterDump: (() -> Unit)? = null,
      noinline beforeRevert: (() -> Unit)? = null,
      noinline afterRevert: (() -> Unit)? = null
  ): Value<T> =
      ValueImp(
          value,
          (if (persistent) T::class.java else null),
          revertStrategy,
          isHasChangesMarker,
          callOnChange?.let { arrayOf(it) } ?: emptyArray(),
          feature,
          beforeDump,
          afterDump,
          beforeRevert,
          afterRevert
      )

  /**
   * Same as the previous overload, but takes any number of event names.
   */
  @Suppress("unused", "unchecked_cast")
  inline fun <reified T> value(
      value: T,
      persistent: Boolean = true,
      revertStrategy: RevertStrategy = RevertStrategy.PRIMITIVE,
      isHasChangesMarker: Boolean = true,
      vararg callOnChange: String,
      feature: Feature? = null,
      noinline beforeDump: (() -> Unit)? = null,
      noinline afterDump: (() -> Unit)? = null,
      noinline beforeRevert: (() -> Unit)? = null,
      noinline afterRevert: (() -> Unit)? = null
  ): Value<T> =
      ValueImp(
          value,
          (if (persistent) T::class.java else null),
          revertStrategy,
          isHasChangesMarker,
          callOnChange,
          feature,
          beforeDump,
          afterDump,
          beforeRevert,
          afterRevert
      )

  /** The [value] delegate for properties whose change event is named by a lambda. */
  @Suppress("FunctionName")
  inline fun <reified T> Property(
      value: T,
      revertStrategy: RevertStrategy = RevertStrategy.PRIMITIVE,
      callOnChange: () -> String
  ): Value<T> = value(value, revertStrategy = revertStrategy, callOnChange = callOnChange())

  @Suppress("EnumEntryName")
  enum class LockState {
    UNLOCKED,
    LOCKED,
    UNINITIALIZED
  }


  /**
   * The per-value contract that the list operations in this class (dump, restore, parcel and init)
   * use.
   */
  interface Value<T> {
    operator fun getValue(thisRef: Settings<*>, property: KProperty<*>): T
    operator fun setValue(thisRef: Settings<*>, property: KProperty<*>, value: T)
    val isHasChangesMarker: Boolean

    val persistentClass: Class<*>?
    val value: T?

    fun readFrom(parcelCache: ImglySettings.ParcelValue)
    fun init()
    fun restoreDump(value: Any?): Boolean
    val isDirty: Boolean
    fun createDump(): Any?
  }

  @Suppress("unchecked_cast", "unused")
  class ParcelValue : KParcelable {
    val value: Any?
    private val persistentClass: Class<*>?

    companion object {
      @Suppress("unused")
      @JvmField
      val CREATOR = object : Parcelable.Creator<ParcelValue> {
        override fun createFromParcel(source: Parcel) = ParcelValue(source)
        override fun newArray(size: Int): Array<ParcelValue?> = arrayOfNulls(size)
      }
    }

    constructor(value: Value<*>) {
      persistentClass = value.persistentClass
      // Non-persistent values carry null, so no data is parcelled for them.
      this.value = if (persistentClass != null) value.value else null
    }

    constructor(parcel: Parcel) {
      // A missing or non-Class entry leaves persistentClass null.
      val cls = parcel.readSerializable() as? Class<*>

      persistentClass = cls

      value = parcel.readSomething(cls)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeSerializable(persistentClass)
      dest.writeSomething(value, persistentClass)
    }
  }

  /**
   * Writes the values dump of all values to a new array
   */
  fun createValueDump(): Array<Any?> {
    // Non-persistent dumps are wrapped in NonPersistentWrapper.Value, and restoreValueDump unwraps
    // them.
    return Array<Any?>(values.size) {
      values[it].let { value: Value<*> ->
        if (value.persistentClass == null) {
          NonPersistentWrapper.Value(value.createDump())

        } else {
          value.createDump()
        }
      }
    }
  }

  override fun hasNonDefaults(): Boolean {
    values.forEach {
      // Stops at the first dirty value.
      if (it.isDirty) return true
    }
    return false
  }

  override fun onCreate() {
    super.onCreate()
    values.forEach {
      // Each value's lock state is decided here, and until then writes send no events.
      it.init()
    }
  }

  /**
   * Restores all values from the given dumps into the current values
   */
  fun restoreValueDump(dump: Array<Any?>): Boolean {
    // dump must have one slot per value in the same order, as createValueDump produces.
    var listenerCalled = false
    values.forEachIndexed { i, value ->
      when (val dumped = dump[i]) {
        is NonPersistentWrapper.Empty -> {
          // nothing here happens if EMPTY
        }

        is NonPersistentWrapper.Value -> {
          // Once any restoreDump returns true, the result stays true.
          if (value.restoreDump(dumped.value) || listenerCalled) listenerCalled = true
        }

        else -> {
          if (value.restoreDump(dumped) || listenerCalled) listenerCalled = true
        }
      }
    }
    return listenerCalled
  }
}
