/*
 * Indexing operators for MediaFormat with fallbacks, data-source helpers that read an
 * AssetFileDescriptor's range and close it, and a flag-first Parcel format for LazyInit values.
 */
package ly.img.android.pesdk.kotlin_extension

import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.utils.LazyInit

/** Reads a format value, or [default] when the format has no such key. */
operator fun MediaFormat.get(key: String, default: Int): Int = if (containsKey(key)) getInteger(key) else default
operator fun MediaFormat.get(key: String, default: Long): Long = if (containsKey(key)) getLong(key) else default
/**
 * getString may return null, and that also gives the default.
 */
operator fun MediaFormat.get(key: String, default: String): String = if (containsKey(key)) getString(key) ?: default else default

/**
 * These allow format[key] = value.
 */
operator fun MediaFormat.set(key: String, value: Int) = setInteger(key, value)
operator fun MediaFormat.set(key: String, value: Long) = setLong(key, value)
operator fun MediaFormat.set(key: String, value: String) = setString(key, value)

/** Opens the part of a file that an asset or raw resource descriptor points at. */
fun MediaExtractor.setDataSourceCompat(afd: AssetFileDescriptor) =
  afd.use { setDataSource(it.fileDescriptor, it.startOffset, it.length) }

/**
 * use closes the descriptor after setDataSource, even when it throws.
 */
fun MediaMetadataRetriever.setDataSourceCompat(afd: AssetFileDescriptor) =
  afd.use { setDataSource(it.fileDescriptor, it.startOffset, it.length) }

/** Writes a lazy value only if it was made; [readLazy] restores it in the same order. */
fun <T> Parcel.writeLazy(lazy: LazyInit<T>, flags: Int) {
  // Writes a 1 or 0 flag first; only a made value is written after it.
  if (lazy.isInitialized) {
    writeInt(1)
    writeValue(lazy.value)
  } else {
    writeInt(0)
  }
}

fun <T> Parcel.readLazy(lazy: LazyInit<T>, classLoader: ClassLoader) {
  // Must run at the same place in the parcel as writeLazy. On 0 the lazy stays unmade.
  if (readInt() == 1) {
    @Suppress("UNCHECKED_CAST")
    lazy.value = readValue(classLoader) as T
  }
}
