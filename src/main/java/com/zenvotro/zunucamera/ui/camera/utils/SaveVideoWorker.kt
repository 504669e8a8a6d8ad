/*
 * Background job that reads a captured file path and camera mode from its input data, makes a
 * thumbnail, and passes file and thumbnail to encryptAndSaveToCommonFolder. It then uploads the
 * saved result with uploadToZunuDrive. Video files take their thumbnail from a frame read by
 * MediaMetadataRetriever, and every other mode uses loadRotatedBitmap. Missing input, a null
 * thumbnail or a null save result end the job with failure before any upload. The injected
 * PasswordlessManager is passed to both the save and the upload.
 */
package com.zenvotro.zunucamera.ui.camera.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.di.PasswordlessManager
import camera.loadRotatedBitmap
import com.zenvotro.zunucamera.domain.enums.CameraMode
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.camera.util2.fileToUri
import java.io.File
import app.utils.encryptAndSaveToCommonFolder
import app.utils.uploadToZunuDrive

@HiltWorker
class SaveVideoWorker
@AssistedInject
constructor(
    private val passwordlessManager: PasswordlessManager,
    @Assisted val appContext: Context,
    @Assisted val workerParams: WorkerParameters
)
    : CoroutineWorker (appContext, workerParams) {

    override suspend fun doWork(): Result {
        val encryptedFile = workerParams.inputData.getString(FILE_PATH_KEY) ?: return Result.failure()
        // Both keys must be set by whoever enqueues the work, and -1 marks a missing file type.
        val fileType = workerParams.inputData.getInt(FILE_TYPE_KEY, -1)
        if(fileType == -1) return Result.failure()
        val file = File(encryptedFile)

        val thumbnail =  when(fileType){
            CameraMode.VIDEO.value -> {
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(file.path)
                    // This frame may be null, and release sits in finally so the retriever is
                    // freed even if setDataSource throws.
                    retriever.frameAtTime
                } finally {
                    retriever.release()
                }
            }
            else -> {
                loadRotatedBitmap(file)
            }
        }
        if(thumbnail == null) return Result.failure()

        val savedFile = encryptAndSaveToCommonFolder(
            file.absolutePath,
            thumbnail,
            passwordlessManager,
            appContext
        ) ?: return Result.failure()

        // The pair's first element supplies the destination path and id, and the second is passed
        // as the last upload argument.
        val destinationFile = savedFile.first!!.destinationFilePath.toFile()
        val uri = destinationFile.fileToUri(appContext)

        appContext.uploadToZunuDrive(
            appContext,
            uri,
            savedFile.first!!.id,
            passwordlessManager,
            savedFile.second!!
        )
        return Result.success()
    }

    companion object{
        const val FILE_TYPE_KEY = "KEY_FILE_TYPE"
        const val FILE_PATH_KEY = "KEY_FILE_PATH"
    }
}
