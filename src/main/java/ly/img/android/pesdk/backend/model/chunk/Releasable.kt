/*
 * Lets use blocks and try-with-resources free the object, since close only calls release.
 */
package ly.img.android.pesdk.backend.model.chunk

/** An object that holds resources until it is released; closing it releases it. */
interface Releasable : AutoCloseable {
  fun release()

  override fun close() = release()
}
