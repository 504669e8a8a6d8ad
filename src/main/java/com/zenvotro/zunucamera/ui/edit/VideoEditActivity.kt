/*
 * Runs one video-editing session and then closes. On a fresh start it takes the video Uri from the
 * launching intent, builds editor settings (asset packs, theme and a new timestamped output file)
 * and starts the editor for result with request code 1. The fromDrive flag decides both where the
 * export goes (cache dir or filesDir/camera) and what happens after it: the exported Uri is
 * returned to the caller with read permission, or the output path is passed to enqueueSaveVideo.
 * Every other outcome just finishes the activity, and the output path is kept in the saved state
 * so a recreated activity can still act on the result.
 */
package com.zenvotro.zunucamera.ui.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.camera.util2.enqueueSaveVideo
import app.camera.util2.fileToUri
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.CameraMode
import java.io.File
import ly.img.android.pesdk.VideoEditorSettingsList
import ly.img.android.pesdk.assets.filter.basic.FilterPackBasic
import ly.img.android.pesdk.assets.font.basic.FontPackBasic
import ly.img.android.pesdk.assets.frame.basic.FramePackBasic
import ly.img.android.pesdk.assets.overlay.basic.OverlayPackBasic
import ly.img.android.pesdk.assets.sticker.animated.StickerPackAnimated
import ly.img.android.pesdk.assets.sticker.emoticons.StickerPackEmoticons
import ly.img.android.pesdk.assets.sticker.shapes.StickerPackShapes
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.EditorSDKResult.Status
import ly.img.android.pesdk.backend.model.constant.OutputMode
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.VideoEditorSaveSettings
import ly.img.android.pesdk.ui.activity.VideoEditorBuilder
import ly.img.android.pesdk.ui.model.state.UiConfigFilter
import ly.img.android.pesdk.ui.model.state.UiConfigFrame
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay
import ly.img.android.pesdk.ui.model.state.UiConfigSticker
import ly.img.android.pesdk.ui.model.state.UiConfigText
import ly.img.android.pesdk.ui.model.state.UiConfigTheme
import ly.img.android.pesdk.ui.panels.item.PersonalStickerAddItem

class VideoEditActivity : AppCompatActivity() {

    // Holds the Uri of the video to edit
    var inputUri: Uri? = null
    /**
     * Where the editor writes its export; reassigned each time settingsArguments is read, and
     * restored from the saved bundle after recreation.
     */
    private var outputFile: File? = null
    /**
     * Read from EXTRA_FROM_DRIVE in onCreate, defaulting to true when the extra is missing.
     */
    private var fromDrive: Boolean = true

    companion object {
        /**
         * Intent extra key for the boolean that chooses between returning the export to the caller
         * and saving it in app storage.
         */
        const val EXTRA_FROM_DRIVE = "KEY_FROM_DRIVE"
        /**
         * Bundle key under which the output file path survives activity recreation.
         */
        private const val KEY_OUTPUT_FILE = "KEY_OUTPUT_FILE"
    }

    /**
     * Builds a new settings list on every read and, as a side effect, points outputFile at a new
     * timestamped file, so two reads give two different paths; startEditor reads it exactly once.
     */
    val settingsArguments: VideoEditorSettingsList
        get() = VideoEditorSettingsList(true).apply {
            getSettingsModel(UiConfigFilter::class.java).setFilterList(FilterPackBasic.getFilterPack())
            getSettingsModel(UiConfigText::class.java).fontList = FontPackBasic.getFontPack()
            getSettingsModel(UiConfigFrame::class.java).setFrameList(FramePackBasic.getFramePack())
            getSettingsModel(UiConfigOverlay::class.java).setOverlayList(OverlayPackBasic.getOverlayPack())
            // The personal-sticker add item comes first, followed by the emoticon, shape and
            // animated categories.
            getSettingsModel(UiConfigSticker::class.java).setStickerLists(
                PersonalStickerAddItem(),
                StickerPackEmoticons.getStickerCategory(),
                StickerPackShapes.getStickerCategory(),
                StickerPackAnimated.getStickerCategory()
            )

            getSettingsModel(VideoEditorSaveSettings::class.java).apply {
                outputMode = OutputMode.EXPORT_IF_NECESSARY
                // The name is the current time in milliseconds, as in VID_<millis>.mp4, so each
                // session gets its own file.
                val fileName = "VID_${System.currentTimeMillis()}.mp4"

                // fromDrive true writes to cacheDir; false writes to filesDir plus "/camera/".
                outputFile = if (fromDrive) {
                    val dirPath = cacheDir.path
                    File(dirPath, fileName)
                } else {
                    val dirPath = filesDir.path + "/camera/"
                    File(dirPath, fileName)
                }

                // The editor receives a Uri made from the file, while the File itself stays in
                // outputFile for the save step.
                setOutputToUri(outputFile!!.fileToUri(this@VideoEditActivity))
            }
            getSettingsModel(UiConfigTheme::class.java).theme = R.style.Zunu_ImageEditor
        }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Without result data there is nothing to read, so the activity closes.
            if (data == null) {
                finish()
                return
            }

            when (requestCode) {
                1 -> {
                    val result = EditorSDKResult(data)
                    when (result.resultStatus) {
                        Status.CANCELED -> finish()
                        Status.EXPORT_DONE -> {
                            // A null result Uri is handled like a cancel and just closes.
                            if (result.resultUri != null) {
                                if (fromDrive) {
                                    try {
                                        val intent = Intent()
                                        intent.data = result.resultUri
                                        // The read grant lets the caller open the returned Uri.
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                        setResult(Activity.RESULT_OK, intent)
                                        finish()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        finish()
                                    }
                                } else {
                                    // Saves using the outputFile path, the same file the editor
                                    // was told to write to, not the returned Uri.
                                    enqueueSaveVideo(
                                        applicationContext,
                                        outputFile?.path ?: "",
                                        CameraMode.VIDEO
                                    )
                                    finish()
                                }
                            } else {
                                finish()
                            }
                        }
                        Status.DONE_WITHOUT_EXPORT -> finish()
                        else -> finish()
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while reading the result still closes the activity.
            e.printStackTrace()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before handleIntent, because settingsArguments uses it to choose the output
        // directory.
        fromDrive = intent.getBooleanExtra(EXTRA_FROM_DRIVE, true)
        // The editor starts only on a fresh start; on recreation the input Uri and output path are
        // restored instead of starting it again.
        if (savedInstanceState == null) {
            handleIntent(intent)
        } else {
            inputUri = intent.data
            outputFile = savedInstanceState.getString(KEY_OUTPUT_FILE)?.let { File(it) }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Closes without setting a result, so the caller gets the default canceled result.
                finish()
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null outputFile stores null, which restores to null in onCreate.
        outState.putString(KEY_OUTPUT_FILE, outputFile?.path)
    }

    // Handle Intent
    private fun handleIntent(intent: Intent) {
        // With no intent data the editor is not started and the activity stays open.
        inputUri = intent.data

        // Start editor
        inputUri?.let { startEditor(it) }
    }

    // Start video editor
    private fun startEditor(inputSource: Uri) {
        val settingsList = settingsArguments
        settingsList.getSettingsModel(LoadSettings::class.java).source = inputSource
        VideoEditorBuilder(this)
            .setSettingsList(settingsList)
            .startActivityForResult(this, 1)
        settingsList.release()
    }
}
