/*
 * Background WorkManager job that calls clearCameraFiles on the application context and reports
 * success once that call returns.
 */
package com.zenvotro.zunucamera.ui.camera.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import camera.clearCameraFiles

class ClearFilesWorker(
    appContext: Context,
    workerParams: WorkerParameters
): CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        applicationContext.clearCameraFiles()
        return Result.success()
    }
}
