/*
 * Holds a string key and an optional value, and compares and hashes instances by both fields.
 */
package ly.img.android.serializer._3._0._0

class PESDKResolvableAssetData {
  /**
   * Must be assigned before equals, hashCode or toString runs, or reading it throws
   * UninitializedPropertyAccessException.
   */
  lateinit var key: String
  var value: String? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as PESDKResolvableAssetData

    if (key != other.key) return false
    if (value != other.value) return false

    return true
  }

  override fun hashCode(): Int {
    var result = key.hashCode()
    result = 31 * result + (value?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "PESDKResolvableAssetData(key='$key', value=${value})"
  }

}
