/*
 * Saves the newest file list on the fragment and shows a thumbnail of its first entry through
 * Coil, decoding off the main thread. A missing first file gets a placeholder logo, and any
 * exception is printed and swallowed.
 */
package com.zenvotro.zunucamera.ui.camera

import android.view.View
import coil.imageLoader
import coil.request.ImageRequest
import com.zenvotro.zunucamera.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class UpdateLatestPhotoPreview(
    private val fragment: CameraFragment
) {
    suspend operator fun invoke(newPhotoFiles: List<File>) {
        try {
            // This is assigned before the empty check, so an empty list still replaces the saved
            // files.
            fragment.savedFiles = newPhotoFiles
            if (newPhotoFiles.isEmpty()) return
            val newPhotoFile = newPhotoFiles[0]
            // Only index 0 is shown; a file that no longer exists gets the placeholder drawable.
            if (!newPhotoFile.exists()) {
                fragment.binding.imageViewPreview.let { imageView ->
                    imageView.context.imageLoader.enqueue(
                        ImageRequest.Builder(imageView.context)
                            .data(R.drawable.dummy_logo)
                            .target(imageView)
                            .build()
                    )
                }
                return
            }
            // Decoding runs on the IO dispatcher, which keeps file reads off the main thread.
            val bitmap = withContext(Dispatchers.IO) {
                LoadPreviewBitmap(newPhotoFile)()
            }
            fragment.binding.imageViewPreview.visibility = View.VISIBLE
            fragment.binding.imageViewPreview.let { imageView ->
                imageView.context.imageLoader.enqueue(
                    ImageRequest.Builder(imageView.context)
                        .data(bitmap)
                        .target(imageView)
                        .build()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
