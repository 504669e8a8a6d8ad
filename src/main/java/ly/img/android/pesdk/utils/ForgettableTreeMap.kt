/*
 * Keeps TreeMap ordering by key while a LinkedHashSet records the order of puts, so eviction
 * follows age and not key order.
 */
package ly.img.android.pesdk.utils

import java.util.TreeMap

/**
 * A sorted map that holds at most [maxSize] entries: putting one more forgets the entry that was put
 * longest ago.
 */
class ForgettableTreeMap<K : Comparable<K>, V>(private val maxSize: Int) : TreeMap<K, V>() {
  private val putOrder = LinkedHashSet<K>()

  override fun put(key: K, value: V): V? {
    // Removing the key before adding it moves a re-put key to the newest place. With maxSize 2,
    // putting a, b, a, c forgets b.
    putOrder.remove(key)
    putOrder.add(key)
    while (putOrder.size > maxSize) {
      val oldest = putOrder.first()
      putOrder.remove(oldest)
      super.remove(oldest)
    }
    return super.put(key, value)
  }

  /** The entry whose key is closest to [key] (the lower one on a tie), or null when the map is empty. */
  fun nearestEntry(key: K): Map.Entry<K, V>? {
    val below = floorEntry(key)
    val above = ceilingEntry(key)
    if (below == null || above == null) return below ?: above
    // Distances need Number keys; for any other key type, the lower entry is returned.
    val distanceBelow = (key as? Number)?.toDouble()?.minus((below.key as Number).toDouble())
    val distanceAbove = (above.key as? Number)?.toDouble()?.minus((key as Number).toDouble())
    return if (distanceBelow == null || distanceAbove == null || distanceBelow <= distanceAbove) below else above
  }
}
