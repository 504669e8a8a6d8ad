/*
 * Schedules a one-time WorkManager job that saves a recorded video, passing the file path and the
 * capture mode's value to SaveVideoWorker as input data.
 */
package app.camera.util2

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.zenvotro.zunucamera.domain.enums.CameraMode
import com.zenvotro.zunucamera.ui.camera.utils.SaveVideoWorker

fun enqueueSaveVideo(context: Context, filePath: String, captureMode: CameraMode) {
    val request = OneTimeWorkRequestBuilder<SaveVideoWorker>()
        .setInputData(
            workDataOf(
                "KEY_FILE_PATH" to filePath,
                "KEY_FILE_TYPE" to captureMode.value
            )
        )
        .build()

    // Enqueueing returns at once, and WorkManager runs the worker later in the background.
    WorkManager.getInstance(context).enqueue(request)
}
