/*
 * Tracks the camera screen's live state and announces each change as a named event to listeners of
 * the state model. The lens and flash setters dispatch their event on every assignment, even an
 * unchanged one. The notify methods only dispatch and store nothing. prepareOutputUri clears
 * outputUri, then fills it according to the SaveSettings output type and runs one of its two
 * callbacks, either at once or, for a gallery entry, when StorageUtils hands the uri back.
 */
package ly.img.android.pesdk.backend.model.state

import android.app.Activity
import android.net.Uri
import java.io.File
import java.io.IOException
import ly.img.android.acs.constants.CameraFacing
import ly.img.android.acs.constants.FlashMode
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.constant.ExportFormat
import ly.img.android.pesdk.backend.model.constant.OutputType
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.utils.StorageUtils

/**
 * The camera screen's state: the lens and flash chosen, where the next photo goes, and what the screen did
 * (each step is dispatched as an event).
 */
open class CameraState : ImglyState() {

  @ImglyEvents
  object Event {
    /**
     * Each event name is prefixed with the class name, so it stays distinct from same-named events
     * of other states.
     */
    private const val CLASS = "CameraState"
    const val IS_READY = "$CLASS.IS_READY"
    const val PICTURE_TAKE = "$CLASS.PICTURE_TAKE"
    const val PICTURE_TAKEN = "$CLASS.PICTURE_TAKEN"
    const val PHOTO_ROLL_OPEN = "$CLASS.PHOTO_ROLL_OPEN"
    const val PHOTO_ROLL_CANCELED = "$CLASS.PHOTO_ROLL_CANCELED"
    const val FILTER_PANEL_OPEN = "$CLASS.FILTER_PANEL_OPEN"
    const val FILTER_PANEL_CLOSE = "$CLASS.FILTER_PANEL_CLOSE"
    const val CAMERA_FACING = "$CLASS.CAMERA_FACING"
    const val FLASH_MODE = "$CLASS.FLASH_MODE"
  }

  var cameraFacing: CameraFacing = CameraFacing.BACK
    set(value) {
      field = value
      dispatchEvent(Event.CAMERA_FACING)
    }

  var flashMode: FlashMode = FlashMode.OFF
    set(value) {
      field = value
      dispatchEvent(Event.FLASH_MODE)
    }

  /** Where the photo being taken is written; set by [prepareOutputUri]. */
  var outputUri: Uri? = null
    private set

  /**
   * Finds where the next photo (a JPEG) goes, as the SaveSettings say: a temp file, the app's uri or a new
   * gallery entry. onSuccess follows once [outputUri] is set; onError when no place could be made.
   */
  fun prepareOutputUri(activity: Activity, onError: () -> Unit, onSuccess: () -> Unit) {
    // Cleared first, so no callback sees the previous photo's uri while the new one is being made,
    // and a failure leaves it null.
    outputUri = null
    val saveSettings = getStateModel(SaveSettings::class)
    when (saveSettings.outputType) {
      OutputType.TEMP -> try {
        // createTempFile puts a uniquely named file with the JPEG extension in the default temp
        // directory and throws IOException when the file can't be created.
        outputUri = Uri.fromFile(File.createTempFile("imgly_", ExportFormat.IMAGE_JPEG.fileExtension))
        onSuccess()
      } catch (e: IOException) {
        e.printStackTrace()
        onError()
      }
      OutputType.USER_URI -> {
        // The app's own uri is taken as it is; with none set, onError runs and outputUri stays
        // null.
        outputUri = saveSettings.outputUri
        (if (outputUri == null) onError else onSuccess)()
      }
      // The gallery uri arrives through the trailing callback. Without an output name, the current
      // time in milliseconds, passed through convertFileName, becomes the name. A missing folder
      // becomes an empty string.
      OutputType.GALLERY_URI -> StorageUtils.generateGalleryUri(
        activity,
        ExportFormat.IMAGE_JPEG,
        saveSettings.outputFolder ?: "",
        SaveSettings.convertFileName(saveSettings.outputName ?: System.currentTimeMillis().toString())
      ) {
        outputUri = it
        (if (outputUri == null) onError else onSuccess)()
      }
    }
  }

  fun notifyIsReady() = dispatchEvent(Event.IS_READY)

  fun notifyPictureTake() = dispatchEvent(Event.PICTURE_TAKE)

  fun notifyPictureTaken() = dispatchEvent(Event.PICTURE_TAKEN)

  fun notifyPhotoRollOpen() = dispatchEvent(Event.PHOTO_ROLL_OPEN)

  fun notifyPhotoRollCanceled() = dispatchEvent(Event.PHOTO_ROLL_CANCELED)

  fun notifyFilterPanelOpen() = dispatchEvent(Event.FILTER_PANEL_OPEN)

  fun notifyFilterPanelClose() = dispatchEvent(Event.FILTER_PANEL_CLOSE)
}
