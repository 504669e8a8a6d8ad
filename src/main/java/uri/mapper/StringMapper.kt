/*
 * Lets Coil accept string data by parsing it into a Uri.
 */
package uri.mapper

import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper
import coil.request.Options

class StringMapper : Mapper<String, Uri> {
  override fun map(data: String, fetchContext: Options): Uri {
    return data.toUri()
  }
}
