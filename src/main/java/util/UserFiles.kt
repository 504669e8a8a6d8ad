/*
 * Deletes everything inside the per-email folder under filesDir but keeps the folder itself. A
 * missing folder makes listFiles return null, so nothing happens.
 */
package util

import android.content.Context
import java.io.File

/**
 * Deletes the encrypted copies made for the drive app under filesDir/zunu_files/<email>, the folder
 * app.utils.encryptAndSaveToCommonFolder writes for the signed-in account.
 */
fun clearUserFiles(context: Context, email: String) {
    File(File(context.filesDir, "zunu_files"), email).listFiles()?.forEach { it.deleteRecursively() }
}
