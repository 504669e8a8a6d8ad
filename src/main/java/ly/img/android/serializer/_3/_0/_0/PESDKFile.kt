/*
 * Holds an edit file's top-level fields for serialization. version must be assigned before
 * toString or any read, because reading an unset lateinit property throws.
 */
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.IMGLYJsonDate
import ly.img.android.serializer._3.type.IMGLYJsonSemVersion
import ly.img.android.serializer._3.type.Required

/** The root of an edit file of format 3.0.0: its format version and where it was made. */
class PESDKFile {
  @Required
  lateinit var version: IMGLYJsonSemVersion

  var meta: Meta? = null

  class Meta {
    var platform: String = "android"
    var createdAt: IMGLYJsonDate? = null

    override fun equals(other: Any?): Boolean = other is Meta && other.platform == platform && other.createdAt == createdAt
    /**
     * Hashes only platform, which stays consistent with equals because equal Meta objects always
     * have equal platforms.
     */
    override fun hashCode(): Int = platform.hashCode()
    override fun toString(): String = "Meta(platform='$platform', createdAt=$createdAt)"
  }

  override fun toString(): String = "PESDKFile(version=$version, meta=$meta)"
}
