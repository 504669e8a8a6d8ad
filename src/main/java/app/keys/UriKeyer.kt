package app.keys

import android.content.ContentResolver
import android.net.Uri
import app.clock.ConfigUtils
import app.request.FetchContext

internal class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, fetchContext: FetchContext): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource URIs can resolve differently per configuration, so their key includes it;
            // other URIs don't.
            data.toString() + '-' + ConfigUtils.describe(fetchContext.context.resources.configuration)
        } else {
            data.toString()
        }
    }
}
