/*
 * Builds Coil cache keys for Uris, so that android.resource images are cached separately for each
 * resource configuration.
 */
package app.keys

import android.content.ContentResolver
import android.net.Uri
import app.clock.ConfigUtils
import coil.key.Keyer
import coil.request.Options

internal class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, fetchContext: Options): String {
        // Resource URIs can resolve to different images per configuration, so the configuration
        // description is appended to the key.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            data.toString() + '-' + ConfigUtils.describe(fetchContext.context.resources.configuration)
        } else {
            data.toString()
        }
    }
}
