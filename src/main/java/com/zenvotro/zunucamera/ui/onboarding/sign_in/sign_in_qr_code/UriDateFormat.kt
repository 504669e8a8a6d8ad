/*
 * Turns a document URI's last-modified time into display text: 12-hour time, AM/PM, a bullet, then
 * day, short month and two-digit year.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatLastModified(context: Context, uri: Uri): String {
    // Gives empty text if the URI can't be wrapped.
    val file = DocumentFile.fromSingleUri(context, uri) ?: return ""
    val lastModified = file.lastModified()
    val dateFormat = SimpleDateFormat("hh:mm a \u2022 dd MMM yy", Locale.getDefault())
    return dateFormat.format(Date(lastModified))
}
