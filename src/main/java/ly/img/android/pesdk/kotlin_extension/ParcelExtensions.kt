/*
 * Lets settings values travel through a Parcel: sets are written as lists and rebuilt as
 * LinkedHashSet in their order.
 */
package ly.img.android.pesdk.kotlin_extension

import android.os.Parcel

/** A class that can be created for the given type: interfaces and abstract collections get a concrete one. */
fun Class<*>.getInstantiableClass(): Class<*> = when {
  !isInterface && !java.lang.reflect.Modifier.isAbstract(modifiers) -> this
  // Set is checked before Collection, since every Set is also a Collection.
  Set::class.java.isAssignableFrom(this) -> LinkedHashSet::class.java
  Collection::class.java.isAssignableFrom(this) -> ArrayList::class.java
  Map::class.java.isAssignableFrom(this) -> LinkedHashMap::class.java
  else -> this
}

/** Writes any value a settings property holds, read back by [readSomething]. */
fun Parcel.writeSomething(value: Any?, cls: Class<*>?) {
  when {
    // A null class writes null, whatever the value is.
    cls == null -> writeValue(null)
    value is Set<*> -> writeValue(ArrayList(value))
    else -> writeValue(value)
  }
}

fun Parcel.readSomething(cls: Class<*>?): Any? {
  // Without a class, the Parcel class's own loader is used.
  val value = readValue(cls?.classLoader ?: Parcel::class.java.classLoader)
  return if (cls != null && Set::class.java.isAssignableFrom(cls) && value is Collection<*>) LinkedHashSet(value) else value
}
