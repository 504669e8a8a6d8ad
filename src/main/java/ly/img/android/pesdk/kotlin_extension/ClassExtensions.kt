/*
 * Turns a failed class lookup into NoClassDefFoundError, which skipIfNotExists catches.
 */
package ly.img.android.pesdk.kotlin_extension

/** Throws NoClassDefFoundError when no class of that name is in the program. */
fun throwIfClassNotPresent(className: String) {
  try {
    Class.forName(className)
  } catch (e: ClassNotFoundException) {
    throw NoClassDefFoundError(className)
  }
}
