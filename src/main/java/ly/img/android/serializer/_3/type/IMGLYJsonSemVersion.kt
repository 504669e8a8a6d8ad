/*
 * SemVersion subclass marked for string serialization. Its parse factory builds a 0.0.0 instance
 * and fills it through set.
 */
package ly.img.android.serializer._3.type

import java.text.ParseException
import ly.img.android.pesdk.backend.model.config.SemVersion

@WriteAsString
class IMGLYJsonSemVersion constructor(
  major: Int = 0,
  minor: Int = 0,
  patch: Int = 0
) : SemVersion(major, minor, patch) {
  companion object {
    @JvmStatic
    @Throws(ParseException::class)
    fun parse(version: String): IMGLYJsonSemVersion {
      // ParseException is declared for malformed text and passes straight out of parse.
      return IMGLYJsonSemVersion().apply {
        set(version)
      }
    }
  }
}
