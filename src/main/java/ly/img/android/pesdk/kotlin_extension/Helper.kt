package ly.img.android.pesdk.kotlin_extension

/** The block's value, or null when it names a class that is not part of this build. */
fun <T> skipIfNotExists(block: () -> T): T? = try {
  block()
} catch (e: NoClassDefFoundError) {
  null
}
