/*
 * Converts files into gallery items on the IO dispatcher, keeping input order and tagging each as
 * PHOTO when isImageFile says so, VIDEO otherwise.
 */
package app.gallery.preview

import camera.isImageFile
import com.zenvotro.zunucamera.domain.enums.CameraMode
import com.zenvotro.zunucamera.domain.model.GalleryMedia
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun List<File>.toGalleryMedia(): List<GalleryMedia> = withContext(Dispatchers.IO) {
  async {
    map { file ->
      val cameraMode = if (file.isImageFile()) {
        CameraMode.PHOTO
      } else {
        CameraMode.VIDEO
      }
      GalleryMedia(file.path, cameraMode, file)
    }
  }.await()
}
