/*
 * Parses, orders and prints major.minor.patch versions. Comparison goes by major first, then
 * minor, then patch, and equality and hash follow the same three numbers.
 */
package ly.img.android.pesdk.backend.model.config

import java.text.ParseException

/** A semantic version, major.minor.patch. */
open class SemVersion(var major: Int = 0, var minor: Int = 0, var patch: Int = 0) : Comparable<SemVersion> {

  /** Reads "major.minor.patch"; missing parts are 0. */
  @Throws(ParseException::class)
  fun set(version: String) {
    val parts = version.trim().split(".")
    if (parts.size > 3) throw ParseException("Not a version: $version", 0)
    val numbers = parts.mapIndexed { i, part ->
      part.toIntOrNull()?.takeIf { it >= 0 } ?: throw ParseException("Not a version: $version", i)
    }
    // The fields are assigned only after every part has parsed, so a failed set keeps the old
    // numbers.
    major = numbers.getOrElse(0) { 0 }
    minor = numbers.getOrElse(1) { 0 }
    patch = numbers.getOrElse(2) { 0 }
  }

  override fun compareTo(other: SemVersion): Int =
    compareValuesBy(this, other, SemVersion::major, SemVersion::minor, SemVersion::patch)

  override fun equals(other: Any?): Boolean = other is SemVersion && compareTo(other) == 0

  override fun hashCode(): Int = (major * 31 + minor) * 31 + patch

  override fun toString(): String = "$major.$minor.$patch"
}
