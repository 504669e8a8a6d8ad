package app.di

import E.b_2
import E.f_2
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenvotro.zunucamera.R
import d1.d_2

fun openUrl(context: Context, url: String) {
    try {
        // Try to open in Chrome Custom Tabs
        val builder = f_2.i_2()
        val colorSchemeParams = b_2.a_2(0)
        colorSchemeParams.e(d_2.g(context, R.color.primary))
        builder.t(colorSchemeParams.a())
        builder.N(1)
        builder.i = true
        val customTabsIntent = builder.d()

        // Pinned to Chrome. If no activity can handle it, the branch below offers a browser
        // chooser.
        customTabsIntent.a.setPackage("com.android.chrome")
        customTabsIntent.t(context, Uri.parse(url))
    } catch (e: ActivityNotFoundException) {
        // Chrome is not available, open in browser
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // Exceptions thrown here are not caught by the later catch and propagate to the caller.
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
