/*
 * Guards code that uses optional classes by returning null on NoClassDefFoundError, and lets a
 * value be stored into a property inside a call chain.
 */
package ly.img.android.pesdk.kotlin_extension

/** The block's value, or null when it names a class that is not part of this build. */
fun <T> skipIfNotExists(block: () -> T): T? = try {
  block()
} catch (e: NoClassDefFoundError) {
  null
}

/** Stores this value in [property] (a cache field) and hands it on. */
fun <T> T.setField(property: kotlin.reflect.KMutableProperty0<in T>): T {
  property.set(this)
  return this
}
