package app.utils

import android.webkit.MimeTypeMap
import com.zenvotro.file.encryptor.helpers.MimeTypeDetector
import java.io.File

class MimeTypeResolver : MimeTypeDetector {
    override fun getMimeType(filePath: String): String {
        // The extension is the text after the last dot, in lower case.
        val extension = File(filePath).extension.lowercase()
        // Falls back to a generic binary type when the extension is empty or unknown to MimeTypeMap.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
    }
}
