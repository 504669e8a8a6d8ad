package ly.img.android.pesdk.backend.model.chunk

/** A pooled object: recycle() hands it back to its pool, together with the object it carries along. */
interface Recyclable : Resettable {
  /** Another object that is recycled with this one. */
  var alsoRecyclable: Recyclable?

  fun recycle()

  /** Called by the pool when the object comes back. */
  fun onRecycle()
}
