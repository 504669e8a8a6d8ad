/*
 * Empties the camera capture folder under filesDir, including nested folders.
 */
package camera

import android.content.Context
import java.io.File

/** Deletes the captures left in filesDir/camera, the folder CameraFolderObserver watches. */
fun Context.clearCameraFiles() {
    // listFiles returns null when the folder is missing, and then nothing happens.
    File(filesDir, "camera").listFiles()?.forEach { it.deleteRecursively() }
}
