package uri.mapper

import android.net.Uri
import androidx.core.net.toUri
import s4.n_2

class StringMapper : d_2<String, Uri> {
  /**
   * This mapping never returns null for any input string.
   */
  override fun a(data: String, fetchContext: n_2): Uri {
    return data.toUri()
  }
}
