@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.collections

import kotlin.internal.InlineOnly

/**
 * Returns the value for the given key, or [defaultValue] if the key is not found in the map.
 *
 * @param key the key whose associated value is to be returned.
 * @param defaultValue the value to be returned if the key is not in the map.
 */
@SinceKotlin(version = "1.2")
@InlineOnly
inline fun <K, V> Map<out K, V>.getOrDefaultCompat(key: K, defaultValue: V): V {
    // The cast drops the out-projection so getOrDefault accepts key.
    return (this as Map<K, V>).getOrDefault(key, defaultValue)
}

/** Removes the entry for [key] only if it is currently mapped to [value]. */
@SinceKotlin(version = "1.2")
@InlineOnly
inline fun <K, V> MutableMap<out K, out V>.removeEntry(key: K, value: V): Boolean {
    // Returns true and removes only when key currently maps to value; otherwise the map is
    // unchanged.
    return (this as MutableMap<K, V>).remove(key, value)
}
