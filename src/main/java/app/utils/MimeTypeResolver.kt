package app.utils

import android.webkit.MimeTypeMap
import com.zenvotro.file.encryptor.helpers.MimeTypeDetector
import java.io.File

class MimeTypeResolver : MimeTypeDetector {
    override fun getMimeType(filePath: String): String {
        // The extension is the text after the last dot, and its case is not changed.
        val extension = File(filePath).extension
        // Throws NullPointerException when the extension is empty or unknown to MimeTypeMap.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)!!
    }
}
