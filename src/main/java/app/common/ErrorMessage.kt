/*
 * Resource keeps only the id, so resolve looks the string up on each call, in whatever locale the
 * given context has then.
 */
package app.common

import android.content.Context
import androidx.annotation.StringRes

/** An error to show the user: a text as it is, or a string resource looked up when shown. */
sealed class ErrorMessage {
    class Text(val text: String) : ErrorMessage()

    class Resource(@StringRes val resId: Int) : ErrorMessage()

    /** The message in the context's language. */
    fun resolve(context: Context): String = when (this) {
        is Text -> text
        is Resource -> context.getString(resId)
    }
}
