/*
 * Opens the image given as intent data in the PhotoEditor SDK editor and routes the exported JPEG
 * by the KEY_FROM_DRIVE extra. onCreate reads the extra and the URI and starts the editor only on
 * first creation. createSettingsList sets fonts, stickers, theme, quality and tool menu and picks
 * the output file, and onSaveInstanceState keeps that file across recreation. onActivityResult
 * either enqueues the exported file through enqueueSaveVideo in PHOTO mode or returns its URI to
 * the caller with read permission. A cancel, a missing result or a failure finishes the activity
 * without an OK result.
 */
package com.zenvotro.zunucamera.ui.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.CameraMode
import app.camera.util2.enqueueSaveVideo
import app.camera.util2.fileToUri
import java.io.File
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.assets.font.basic.FontPackBasic
import ly.img.android.pesdk.assets.sticker.emoticons.StickerPackEmoticons
import ly.img.android.pesdk.assets.sticker.shapes.StickerPackShapes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.constant.OutputMode
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.manager.configure
import ly.img.android.pesdk.ui.ResourceIds as LR
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu
import ly.img.android.pesdk.ui.model.state.UiConfigSticker
import ly.img.android.pesdk.ui.model.state.UiConfigText
import ly.img.android.pesdk.ui.model.state.UiConfigTheme
import ly.img.android.pesdk.ui.panels.item.PersonalStickerAddItem
import ly.img.android.pesdk.ui.panels.item.ToolItem

class PhotoEditActivity : AppCompatActivity() {

    private var inputUri: Uri? = null
    /**
     * Chosen anew on each createSettingsList call and restored in onCreate after recreation; only
     * the non-drive result path reads it.
     */
    private var outputFile: File? = null

    /**
     * These SDK tool ids are copied into the main menu in this order.
     */
    private val toolItems: List<ToolItem> =
        listOf(
            ToolItem(
                "imgly_tool_transform",
                LR.string.pesdk_transform_title_name,
                ImageSource.create(LR.drawable.imgly_icon_tool_transform)
            ),
            ToolItem(
                "imgly_tool_filter",
                LR.string.pesdk_filter_title_name,
                ImageSource.create(LR.drawable.imgly_icon_tool_filters)
            ),
            ToolItem(
                "imgly_tool_adjustment",
                LR.string.pesdk_adjustments_title_name,
                ImageSource.create(LR.drawable.imgly_icon_tool_adjust)
            ),
            ToolItem(
                "imgly_tool_focus",
                LR.string.pesdk_focus_title_name,
                ImageSource.create(LR.drawable.imgly_icon_tool_focus)
            ),
            ToolItem(
                "imgly_tool_sticker_selection",
                LR.string.pesdk_sticker_title_name,
                ImageSource.create(LR.drawable.imgly_icon_tool_sticker)
            ),
            ToolItem(
                "imgly_tool_text",
                LR.string.pesdk_text_title_name,
                ImageSource.create(LR.drawable.imgly_icon_tool_text)
            ),
            ToolItem(
                "imgly_tool_text_design",
                LR.string.pesdk_textDesign_title_name,
                ImageSource.create(LR.drawable.imgly_icon_tool_text_design)
            ),
            ToolItem(
                "imgly_tool_brush",
                LR.string.pesdk_brush_title_name,
                ImageSource.create(LR.drawable.imgly_icon_tool_brush)
            )
        )

    /**
     * Stays true until onCreate reads KEY_FROM_DRIVE, and it must be set before createSettingsList
     * because the output location depends on it.
     */
    private var fromDrive = true

    private fun createSettingsList(): PhotoEditorSettingsList {
        val settingsList = PhotoEditorSettingsList(false)
        settingsList.configure<UiConfigText> { textConfig ->
            textConfig.fontList = FontPackBasic.getFontPack()
        }
            .configure<UiConfigSticker> { assetConfig ->
                assetConfig.setStickerLists(
                    PersonalStickerAddItem(),
                    StickerPackEmoticons.getStickerCategory(),
                    StickerPackShapes.getStickerCategory()
                )
            }
            .configure<PhotoEditorSaveSettings> { saveConfig ->
                saveConfig.jpegQuality = 95
                saveConfig.outputMode = OutputMode.EXPORT_IF_NECESSARY
                // The millisecond clock names the file: a reading of 123456789 gives
                // IMG_123456789.jpg, and two calls in the same millisecond would share a name.
                val fileName = "IMG_${System.currentTimeMillis()}.jpg"
                // Drive edits go to the cache directory, and other edits go to the camera
                // subfolder of internal files, whose path is later passed to enqueueSaveVideo.
                outputFile = if(fromDrive) File(cacheDir.path, fileName) else
                    File( filesDir.path + "/camera/",  fileName)
                // The editor writes its export to the URI that fileToUri builds for this file.
                saveConfig.setOutputToUri(outputFile!!.fileToUri(this))
            }
            .configure<UiConfigTheme> { themeConfig ->
                themeConfig.theme = R.style.PhotoEditorTheme
            }
            .configure<UiConfigMainMenu> { mainMenuConfig ->
                mainMenuConfig.setToolList(ArrayList(toolItems))
            }

        return settingsList
    }

    private fun startEditor(inputImage: Uri) {
        try {
            // Any exception while building or launching is only printed, which leaves this
            // activity open with no editor running.
            val settingsList = createSettingsList()
            // The input source is set on top of the shared settings, so each launch loads the URI
            // taken from the intent.
            settingsList.configure<LoadSettings> {
                it.source = inputImage
            }
            // Start the PhotoEditorActivity.
            // You will receive (in onActivityResult) an Intent with information about the result.
            PhotoEditorBuilder(this)
                .setSettingsList(settingsList)
                .startActivityForResult(this, 1)
            settingsList.release()
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent finishes without calling setResult, so the caller sees the platform's
        // default canceled result.
        if(data == null){
            finish()
            return
        }
        // 1 is the request code used in startEditor, and any other code is ignored and leaves the
        // activity open.
        if (requestCode == 1) {
            val result = EditorSDKResult(data)
            when (result.resultStatus) {
                EditorSDKResult.Status.EXPORT_DONE -> {
                    // An export that reports no URI is treated as a failure.
                    if (result.resultUri == null) {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                        return
                    }
                    // Non-drive edits go to the background save with the output file path and
                    // PHOTO mode, and no result is set for the caller.
                    if(!fromDrive){
                        enqueueSaveVideo(applicationContext, outputFile?.path ?: "", CameraMode.PHOTO)
                        finish()
                        return
                    }
                    // Drive edits hand the exported URI back with a read grant so the caller can
                    // open it.
                    try {
                        val resultData = Intent()
                        resultData.data = result.resultUri
                        resultData.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        setResult(RESULT_OK, resultData)
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                }
                // A user cancel finishes without calling setResult.
                EditorSDKResult.Status.CANCELED -> {
                    finish()
                }
                else -> {
                    // Every other status reports RESULT_CANCELED.
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the output path is saved, because fromDrive and inputUri are read again from the
        // intent in onCreate.
        outputFile?.let { outState.putString("KEY_OUTPUT_FILE", it.path) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra defaults to true, so callers that omit it get the drive behaviour.
        fromDrive = intent.getBooleanExtra("KEY_FROM_DRIVE", true)
        inputUri = intent.data
        // With no image URI there is nothing to edit.
        if (inputUri == null) {
            finish()
            return
        }
        // On recreation the editor is already running, so only the output path is restored.
        if (savedInstanceState == null) {
            startEditor(inputUri!!)
        } else {
            outputFile = savedInstanceState.getString("KEY_OUTPUT_FILE")?.let { File(it) }
        }


        // Back simply finishes this activity without setting a result.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }
}
