/*
 * A delegate that holds only a WeakReference, so once nothing else refers to the value, a read can
 * return null even after a non-null write.
 */
package ly.img.android.pesdk.kotlin_extension

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property that holds its value weakly. */
fun <T : Any> weak(value: T? = null): ReadWriteProperty<Any?, T?> = object : ReadWriteProperty<Any?, T?> {
  private var reference = WeakReference(value)
  override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()
  override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
    reference = WeakReference(value)
  }
}
