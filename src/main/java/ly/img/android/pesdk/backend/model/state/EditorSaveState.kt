/*
 * Exports the edited result: it works out the output format, prepares the output Uri, and then
 * renders either through an attached preview display or, when none exists, headless on a GL
 * context in a loop of its own. The isInExportMode flag links the start methods to
 * notifyExportDone. The headless loop keeps rendering until that flag is cleared, and the preview
 * path delivers its stored callback only when notifyExportDone runs. prepareOutputUri and
 * prepareOutputHeadless both call reset first, so the format and Uri are worked out again from the
 * current settings. Export start and end are announced by dispatching the Event names.
 */
package ly.img.android.pesdk.backend.model.state

import android.app.Activity
import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException
import ly.img.android.IMGLY
import ly.img.android.IMGLYProduct
import ly.img.android.R
import ly.img.android.opengl.canvas.GlObject
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.decoder.ImageFileFormat
import ly.img.android.pesdk.backend.model.constant.ExportFormat
import ly.img.android.pesdk.backend.model.constant.OutputType
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.RoxOperation
import ly.img.android.pesdk.backend.operator.rox.RoxOperator
import ly.img.android.pesdk.backend.operator.rox.saver.AbstractRoxSaver
import ly.img.android.pesdk.backend.views.GlGround
import ly.img.android.pesdk.utils.ResourceUtils
import ly.img.android.pesdk.utils.StorageUtils
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.Trace

class EditorSaveState : ImglyState() {

    /**
     * Caches the result of determineExportFormat. Null means no format has been determined yet, so
     * the next call reads SaveSettings again. The initial AUTO value is resolved on the first
     * call.
     */
    private var determinedExportFormat: ExportFormat? = ExportFormat.AUTO
    var outputUri: Uri? = null
    /**
     * The headless loop reads this flag on every iteration while another thread may clear it in
     * notifyExportDone, so the write has to become visible to the looping thread.
     */
    @Volatile
    var isInExportMode = false
    /**
     * Only the preview path sets this callback. notifyExportDone delivers it once and then clears
     * it. The headless path nulls it so that notifyExportDone cannot call a stale callback a
     * second time.
     */
    private var onResultSaved: OnResultSaved? = null
    var currentSaver: AbstractRoxSaver? = null

    fun saveResult(callback: OnResultSaved) {
        saveResult(IMGLY.getAppContext(), callback, null)
    }

    fun saveResult(context: Context? = IMGLY.getAppContext(), callback: (
        stateHandler: StateHandler, loadPath: Uri?, resultPath: Uri?
    ) -> Unit) {
        saveResult(context, object : OnResultSaved {
            override fun resultSaved(stateHandler: StateHandler, inputPath: Uri?, outputPath: Uri?) {
                callback(stateHandler, inputPath, outputPath)
            }
        }, null)
    }

    fun saveResult(context: Context?, callback: OnResultSaved, onResultSaveProgress: ProgressState.OnResultSaveProgress?) {
        // Export mode and the start event are set before either branch runs, so listeners see the
        // export as started no matter how it renders.
        isInExportMode = true
        dispatchEvent(Event.EXPORT_START)

        val currentPreviewDisplay: GlGround? = getStateModel(EditorShowState::class.java).currentPreviewDisplay
        // With a preview display, rendering is handed to the display. The result reaches the
        // callback later, through notifyExportDone.
        if (currentPreviewDisplay != null) {
            onResultSaved = callback
            if (onResultSaveProgress != null) {
                getStateModel(ProgressState::class.java).setOnResultSaveProgressCallback(onResultSaveProgress)
            }
            currentPreviewDisplay.startExport()
        } else {

            // The headless branch calls the callback directly, so notifyExportDone must find no
            // stored callback here.
            onResultSaved = null

            // The GL render acquired here is released only in the main-thread runnable below,
            // after the callback has run.
            ThreadUtils.acquireGlRender()
            GlObject.runWithGlContext {
                // Without an attached preview, export headless with its own state handler.
                val settingsHandler = settingsHandler ?: StateHandler(context, settingsHolder as SettingsList)
                val loadState = settingsHandler.get(LoadState::class)
                loadState.loadSourceInfo()

                val showState = settingsHandler.get(EditorShowState::class)
                showState.setPreviewSize(0, 0, 1000, 1000)

                val operator = RoxOperator(settingsHandler, true)
                // The operations come from the resource-defined export stack, the same list that
                // getExportOperatorClasses returns.
                operator.setExportOperations(*getExportOperatorClasses())

                if (onResultSaveProgress != null) {
                    settingsHandler.get(ProgressState::class).setOnResultSaveProgressCallback(onResultSaveProgress)
                }

                val progressState = settingsHandler[ProgressState::class]
                progressState.notifyExportStart()


                Trace.out("Renderer", "start rendering")
                // The do-while renders at least one frame. Within this class, only
                // notifyExportDone clears isInExportMode, so the loop ends when that method runs
                // during rendering.
                do {
                    Trace.out("Renderer", "render frame")
                    operator.render(false)
                    Trace.out("Renderer", "after render frame")
                } while (isInExportMode)

                Trace.out("Renderer", "render done")


                val source = settingsHandler[LoadSettings::class].source
                // Reading outputUri into a local captures its value now, so a later reset cannot
                // change what the posted callback receives.
                val outputUri = outputUri


                val finalStateHandler = settingsHandler
                ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
                    override fun run() {
                        callback.resultSaved(finalStateHandler, source, outputUri)
                        ThreadUtils.saveReleaseGlRender()
                    }
                })
            }
        }
    }

    /**
     * Returns the determined export format
     */
    fun determineExportFormat(): ExportFormat {
        // A cached format takes precedence; when none is cached, the configured SaveSettings
        // format is used.
        var exportFormat = this.determinedExportFormat ?: getStateModel(SaveSettings::class).exportFormat


        // AUTO resolves as follows. A non-image source becomes VIDEO_MP4. For images, GIF or PNG
        // becomes IMAGE_PNG, and JPEG, any other format or a missing image source becomes
        // IMAGE_JPEG.
        if (exportFormat === ExportFormat.AUTO) {
            val loadState = getStateModel(LoadState::class.java)
            if (loadState.sourceType !== LoadState.SourceType.IMAGE) {
                exportFormat = ExportFormat.VIDEO_MP4
            } else {
                val imageSource = loadState.imageSource
                val imageFileFormat: ImageFileFormat = if (imageSource == null) {
                    ImageFileFormat.UNSUPPORTED
                } else {
                    imageSource.imageFormat
                }
                exportFormat = when (imageFileFormat) {
                    ImageFileFormat.GIF -> ExportFormat.IMAGE_PNG
                    ImageFileFormat.PNG -> ExportFormat.IMAGE_PNG
                    ImageFileFormat.JPEG -> ExportFormat.IMAGE_JPEG
                    else -> ExportFormat.IMAGE_JPEG
                }
            }
            val showState = getStateModel(EditorShowState::class)
            // Transparent output overrides any AUTO choice with IMAGE_PNG, including the video
            // case. For example, a JPEG source with transparency exports as IMAGE_PNG.
            if (showState.outputWithTransparency()) {
                exportFormat = ExportFormat.IMAGE_PNG
            }
        }
        // The result is cached even when it was an explicit, non-AUTO setting.
        return exportFormat.also {
            determinedExportFormat = exportFormat
        }
    }



    fun getExportOperatorClasses(): Array<Class<out RoxOperation>> {
        return ResourceUtils.recursiveClassArrayLoad(R.array.imgly_operator_export_stack, RoxOperation::class.java)
    }

    /**
     * @return true if there are some operations which will transform the image
     */
    fun hasOperations(excludeTrim: Boolean): Boolean {
        // The non-short-circuit `or` means every listed model is queried even after one has
        // already reported a non-default value.
        var hasOperations =
            hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.TransformSettings") or
                    hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.FilterSettings") or
                    hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.FocusSettings") or
                    hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings") or
                    hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.AudioOverlaySettings") or
                    hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.BackgroundRemovalSettings")

        // VideoCompositionSettings counts only for the VESDK product.
        if (product == IMGLYProduct.VESDK) {
            hasOperations = hasOperations or hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.VideoCompositionSettings")
        }

        // Trim changes count unless excludeTrim is true. The layer list below is always counted.
        if (!excludeTrim) {
            hasOperations = hasOperations or hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.TrimSettings")
        }
        hasOperations = hasOperations or hasModelNonDefaultValue(LayerListSettings::class.java)
        return hasOperations
    }


    fun notifyExportDone() {
        // The input and output values are captured before posting, while the callback itself is
        // read and cleared on the main thread, so it fires at most once.
        if (onResultSaved != null) {
            val inputUri = getStateModel(LoadSettings::class.java).source
            val outputUri = outputUri
            val stateHandler = settingsHandler

            ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
                override fun run() {
                    this@EditorSaveState.onResultSaved?.resultSaved(stateHandler, inputUri, outputUri)
                    this@EditorSaveState.onResultSaved = null
                }
            })
        }
        // Clearing the flag ends the headless render loop in saveResult.
        isInExportMode = false
        val outputUri = outputUri


        // A gallery Uri is finalised only for the GALLERY_URI output type and only when a Uri was
        // prepared.
        if (getStateModel(SaveSettings::class).outputType === OutputType.GALLERY_URI && outputUri != null) {
            StorageUtils.setGalleryUriDone(outputUri)
        }

        dispatchEvent(Event.EXPORT_DONE)
    }




    /**
     * Only the export mode and the events are set here; no rendering is started. Both start events
     * fire, the generic one first.
     */
    fun notifyExportStartedInBackground() {
        isInExportMode = true
        dispatchEvent(Event.EXPORT_START)
        dispatchEvent(Event.EXPORT_START_IN_BACKGROUND)
    }

    /**
     * Internal use only!
     */
    @Deprecated("internal use only")
    @Throws(IOException::class)
    fun prepareOutputHeadless() {
        // Clearing the cache means the format is derived from the current settings. An IOException
        // from creating the temporary file propagates to the caller.
        reset()

        val saveSettings = getStateModel(SaveSettings::class)
        val outputType = saveSettings.outputType
        when (outputType) {
            OutputType.TEMP -> with(determineExportFormat()) { outputUri = Uri.fromFile(File.createTempFile("imgly_", fileExtension)) }
            OutputType.USER_URI -> outputUri = saveSettings.outputUri
            OutputType.GALLERY_URI -> {
                // Unlike prepareOutputUri, this generates the gallery Uri synchronously. The file
                // name falls back to the current time in milliseconds, and the folder falls back
                // to an empty string.
                outputUri = StorageUtils.generateGalleryUri(
                    IMGLY.getAppContext(),
                    determineExportFormat(),
                    saveSettings.outputFolder ?: "",
                    SaveSettings.convertFileName(saveSettings.outputName ?: System.currentTimeMillis().toString())
                )
            }
            else -> {}
        }
    }

    /**
     * Prepare outputUri for the specific outputType.
     *
     * For _TEMP_ outputType the outputUri points to a temporary file,
     * for _USER_URI_ the outputUri of the save settings is used
     * and for _GALLERY_URI_ a gallery uri is generated.
     */
    fun prepareOutputUri(activity: Activity, onError: () -> Unit = {}, onSuccess: () -> Unit) {
        // The success or error callback runs only from the branches below. For TEMP, an
        // IOException is printed and neither callback is called.
        reset()

        val saveSettings = getStateModel(SaveSettings::class)
        val outputType = saveSettings.outputType
        when (outputType) {
            OutputType.TEMP -> with(determineExportFormat()) {
                val fileExtension = this.fileExtension
                try {
                    outputUri = Uri.fromFile(File.createTempFile("imgly_", fileExtension))
                    onSuccess()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            OutputType.USER_URI -> {
                outputUri = saveSettings.outputUri
                onSuccess()
            }
            OutputType.GALLERY_URI -> {
                // The Uri arrives through the lambda, so success or failure is reported only when
                // that lambda runs.
                StorageUtils.generateGalleryUri(
                    activity,
                    determineExportFormat(),
                    saveSettings.outputFolder ?: "",
                    SaveSettings.convertFileName(saveSettings.outputName ?: System.currentTimeMillis().toString())
                ) {
                    // outputUri is assigned before the callback is chosen, so onSuccess can
                    // already read it. A null Uri leads to onError.
                    outputUri = it
                    (if(outputUri == null) onError else onSuccess)()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Nulling the cached format, rather than setting it to AUTO, makes determineExportFormat fall
     * back to SaveSettings again.
     */
    fun reset() {
        outputUri = null
        determinedExportFormat = null
    }

    @ImglyEvents
    object Event {
        /**
         * Each event name is prefixed with this class name, so the names stay distinct from events
         * defined elsewhere.
         */
        private const val CLASS = "EditorSaveState"

        /**
         * This will be fired if export is done
         */
        const val EXPORT_DONE = "$CLASS.EXPORT_DONE"

        /**
         * This will be fired if export is start
         */
        const val EXPORT_START = "$CLASS.EXPORT_START"

        /**
         * This will be fired if export is start
         */
        const val EXPORT_START_IN_BACKGROUND = "$CLASS.EXPORT_START_IN_BACKGROUND"
    }

    /**
     * inputPath receives the LoadSettings source, and outputPath receives the outputUri captured
     * when the export finished.
     */
    interface OnResultSaved {
        fun resultSaved(stateHandler: StateHandler, inputPath: Uri?, outputPath: Uri?)
    }
}
