/*
 * read picks the extra call from the declared type, and write picks it from the value's runtime
 * type.
 */
package ly.img.android.pesdk.kotlin_extension

import android.content.Intent
import android.os.Parcelable
import java.io.Serializable
import kotlin.reflect.KClass

/** Reads and writes typed intent extras: parcelables as such, other serializable values (enums) as serializables. */
object IntentHelper {
  @Suppress("DEPRECATION")
  fun read(intent: Intent, id: String, type: KClass<*>): Any? {
    // The type's class loader lets the extras unparcel classes of this program.
    intent.setExtrasClassLoader(type.java.classLoader)
    return when {
      Parcelable::class.java.isAssignableFrom(type.java) -> intent.getParcelableExtra<Parcelable>(id)
      else -> intent.getSerializableExtra(id)
    }
  }

  fun write(intent: Intent, id: String, type: KClass<*>, value: Any?) {
    when (value) {
      // null removes the extra. Values that are neither Parcelable nor Serializable throw, with
      // type naming them in the message.
      null -> intent.removeExtra(id)
      is Parcelable -> intent.putExtra(id, value)
      is Serializable -> intent.putExtra(id, value)
      else -> throw IllegalArgumentException("${type.java.name} can't be an intent extra")
    }
  }
}
