/*
 * Maps a class to an accessor object found by a naming rule and creates it by reflection on the
 * first lookup. Hits are cached in the map and misses in a set. Only get is overridden, so
 * containsKey and the other map operations see just what earlier lookups stored.
 */
package ly.img.android.sdk

import ly.img.android.pesdk.backend.model.EventAccessorInterface
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface

/**
 * The registry of event accessors: a class maps to the `$<SimpleName>_EventAccessor` beside it,
 * loaded on first lookup; classes without one map to nothing.
 */
object IMGLYEventAccessors {
  private val missing = java.util.Collections.synchronizedSet(HashSet<Class<*>>())

  @JvmStatic
  val eventWrapper: HashMap<Class<*>, EventAccessorInterface> = object : HashMap<Class<*>, EventAccessorInterface>() {
    @Synchronized
    override fun get(key: Class<*>): EventAccessorInterface? {
      super.get(key)?.let { return it }
      if (key in missing) return null
      // For a class a.b.Foo the name is a.b.$Foo_EventAccessor, and without a package it is
      // $Foo_EventAccessor.
      val name = (key.`package`?.name?.let { "$it." } ?: "") + "$" + key.simpleName + "_EventAccessor"
      val accessor = try {
        Class.forName(name, true, key.classLoader).getDeclaredConstructor().newInstance() as EventAccessorInterface
      } catch (e: ClassNotFoundException) {
        null
      }
      if (accessor == null) missing += key else put(key, accessor)
      return accessor
    }
  }

  /** Runs the SDK's init registrations (SDK_INIT) once a holder is made, where they are built in. */
  @JvmStatic
  fun init(holder: SettingsHolderInterface) {
    try {
      // Passes the holder as the single argument of a static init method, and reflection errors
      // other than a missing class propagate.
      Class.forName("ly.img.internal.sdk_init.SDK_INIT").getMethod("init", Any::class.java).invoke(null, holder)
    } catch (e: ClassNotFoundException) {
      // the init registrations are not part of this build
    }
  }
}
