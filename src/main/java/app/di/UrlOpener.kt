/*
 * Opens a URL in a Chrome custom tab with a primary-coloured toolbar. When that launch fails
 * because no activity can handle it, it falls back to a chooser of ACTION_VIEW handlers.
 */
package app.di

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.zenvotro.zunucamera.R

fun openUrl(context: Context, url: String) {
    try {
        // Try to open in Chrome Custom Tabs
        val builder = CustomTabsIntent.Builder()
        val colorSchemeParams = CustomTabColorSchemeParams.Builder()
        colorSchemeParams.setToolbarColor(ContextCompat.getColor(context, R.color.primary))
        builder.setDefaultColorSchemeParams(colorSchemeParams.build())
        builder.setShareState(CustomTabsIntent.SHARE_STATE_ON)
        builder.setInstantAppsEnabled(true)
        val customTabsIntent = builder.build()

        // Pinning the intent to Chrome makes launchUrl throw ActivityNotFoundException when Chrome
        // is missing, which starts the fallback.
        customTabsIntent.intent.setPackage("com.android.chrome")
        customTabsIntent.launchUrl(context, Uri.parse(url))
    } catch (e: ActivityNotFoundException) {
        // Chrome is not available, open in browser
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // This call runs inside a catch block, so anything it throws is not caught by the handler
        // below and propagates to the caller.
        context.startActivity(
            Intent.createChooser(
                intent,
                "Open with"
            )
        ) // This line will present a list of browsers to choose from
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
