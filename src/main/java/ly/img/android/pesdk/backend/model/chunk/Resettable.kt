/*
 * Recycler.obtain calls reset on each pooled object before handing it out again.
 */
package ly.img.android.pesdk.backend.model.chunk

/** An object that can go back to its freshly made state, so that a pool can hand it out again. */
interface Resettable {
  fun reset()
}
