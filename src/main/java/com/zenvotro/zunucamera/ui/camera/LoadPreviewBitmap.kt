/*
 * Produces a preview bitmap from a media file, decoding images with rotation applied and otherwise
 * pulling a frame through MediaMetadataRetriever.
 */
package com.zenvotro.zunucamera.ui.camera

import android.media.MediaMetadataRetriever
import camera.isImageFile
import camera.loadRotatedBitmap
import java.io.File

class LoadPreviewBitmap(
    private val file: File
) {
    // Images are decoded directly; videos use their first available frame
    operator fun invoke() = if (file.isImageFile()) {
        loadRotatedBitmap(file)
    } else {
        MediaMetadataRetriever().let { retriever ->
            try {
                retriever.setDataSource(file.path)
                retriever.frameAtTime
            } finally {
                retriever.release()
            }
        }
    }
}
