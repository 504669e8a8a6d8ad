/*
 * Runs the camera screen: it builds the preview and controls, starts the camera once the preview
 * view has a size, and takes a photo either from the shutter or from the gallery. Each picked or
 * captured URI goes to openEditorOrSave, which either launches the photo editor or returns the URI
 * as this activity's result. The camera, the live filter and the intensity slider share state
 * through stateHandler's CameraState and FilterSettings models. onCreate must run before onResume,
 * because startCamera needs the views and camera it sets up and the GlCameraPreview that onResume
 * creates. A single timeOut hides the slider after a pause in user interaction.
 */
package ly.img.android.pesdk.ui.activity

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import annotation.EventHandler
import annotation.Marker
import androidx.camera.core.CameraSelector
import androidx.core.app.ActivityCompat
import ly.img.android.Feature
import ly.img.android.IMGLYProduct
import ly.img.android.PESDK
import ly.img.android.acs.Camera
import ly.img.android.acs.CameraView
import ly.img.android.acs.GPSLocationProvider
import ly.img.android.acs.GlCameraPreview
import ly.img.android.acs.constants.CameraFacing
import ly.img.android.acs.constants.FlashMode
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.CameraSettings
import ly.img.android.pesdk.backend.model.state.CameraState
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.ui.activity.widgets.buttons.ExpandToggleButton
import ly.img.android.pesdk.ui.activity.widgets.buttons.GalleryButton
import ly.img.android.pesdk.ui.activity.widgets.buttons.ShutterButton
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.camera.R
import ly.img.android.pesdk.ui.model.state.UiConfigFilter
import ly.img.android.pesdk.ui.model.state.UiConfigTheme
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.utils.PermissionRequest
import ly.img.android.pesdk.ui.utils.SetVisibilityAfterAnimation
import ly.img.android.pesdk.ui.widgets.ConfirmPopupView
import ly.img.android.pesdk.ui.widgets.ExpandableView
import ly.img.android.pesdk.ui.widgets.HorizontalListView
import ly.img.android.pesdk.ui.widgets.ImageSourceView
import ly.img.android.pesdk.ui.widgets.SeekSlider
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.TimeOutObject

/**
 * A camera activity which extends [ImgLyActivity] to provide a simple way to start the CameraPreviewActivity
 */
@Suppress("DEPRECATION")
open class CameraPreviewActivity : ImgLyActivity(), DataSourceListAdapter.OnItemClickListener<AbstractIdItem>, CameraView.CaptureCallback, Camera.OnStateChangeListener, SeekSlider.OnSeekBarChangeListener {

    /**
     * Looked up once in initViews; nullable so the lifecycle methods can skip work with ?. when
     * the view is absent.
     */
    private var cameraView: CameraView? = null
    private var flashButton: View? = null
    private var flashButtonIcon: ImageSourceView? = null
    private var flashButtonLabel: TextView? = null
    /**
     * Cast with as?, so a layout without an hdrButton of type ToggleButton leaves this null
     * instead of throwing; it is hidden right after lookup.
     */
    private var hdrToggleButton: ToggleButton? = null
    private var filterListView: HorizontalListView? = null
    private var expandableView: ExpandableView? = null
    private var seekBar: SeekSlider? = null

    /**
     * Recreated on every onResume; startCamera returns early while this is still null.
     */
    private var previewTexture: GlCameraPreview? = null

    /**
     * Set true by startCamera and false by onPause; the timeout callback hides the slider only
     * while it is true, so a pending timeout after pause does nothing.
     */
    private var isSliderVisible = false

    private var gpsLocationProvider: GPSLocationProvider? = null

    /**
     * Holds Thread.NORM_PRIORITY; onPause writes it back to the current thread's priority.
     */
    private var normalPriority = Thread.NORM_PRIORITY
    private lateinit var camera: Camera

    /**
     * Resolved lazily from stateHandler on first access, so it is not touched before the
     * activity's state handler is available.
     */
    internal val cameraState: CameraState by lazy {
        stateHandler[CameraState::class]
    }

    private val filterSettings: FilterSettings by lazy {
        stateHandler[FilterSettings::class]
    }

    /**
     * One shared timer: slider moves, filter clicks and showing the slider all restart it, and the
     * callback set in onCreate fades the slider out when it fires.
     */
    var timeOut = TimeOutObject<Enum<*>?>()

    /** Applies the clicked filter and updates the intensity slider. */
    override fun onItemClick(item: AbstractIdItem?) {
        if (item == null) return
        // Resolves the clicked item to a FilterAsset through the asset map in AssetConfig; items
        // that resolve to null are ignored.
        val assetFilter = item.getData<FilterAsset>(stateHandler.getSettingsModel(AssetConfig::class.java).getAssetMap(FilterAsset::class.java))

        if (assetFilter != null) {
            // Read before filterSettings.filter is replaced below, so the comparison uses the
            // previously active filter's default intensity.
            val filter = filterSettings.filter
            val newIntensity = assetFilter.defaultIntensityValue
            seekBar?.setSnapValue(newIntensity)
            // When the new filter's default matches the old one's, the intensity is left as is and
            // only the neutral start point is set directly. For example, old default 0.75 and new
            // default 0.75 means no animation and no intensity write. Any other value is written
            // to filterSettings and animated on the slider.
            if (newIntensity == filter.defaultIntensityValue) {
                seekBar?.neutralStartPoint = assetFilter.neutralStartPoint
            } else {
                seekBar?.setSnapValue(newIntensity)
                filterSettings.intensity = newIntensity
                updateSeekBarValues(newIntensity, assetFilter.neutralStartPoint)
            }
            filterSettings.filter = assetFilter

            filterListView?.scrollItemToVisibleArea(item)
            // The slider is shown only for filters that have an intensity config; the second
            // argument false means no start delay.
            setSeekBarVisibility(assetFilter.hasIntensityConfig(), false)

            timeOut.setTimeOut(SLIDER_VISIBLE_DURATION, null)
        }
    }

    /**
     * Looks up all controls in the content view and attaches click handlers. The casts throw if an
     * id is missing or of another type, except for the HDR button.
     */
    private fun initViews() {
        val shutterButton = findViewById<View>(R.id.shutterButton) as ShutterButton
        val galleryButton = findViewById<View>(R.id.galleryButton) as GalleryButton
        val switchCameraButton = findViewById<View>(R.id.switchCameraButton) as ImageSourceView
        cameraView = findViewById<View>(R.id.cameraView) as CameraView
        flashButton = findViewById<View>(R.id.flashButton)
        flashButtonIcon = findViewById<View>(R.id.flashButtonIcon) as ImageSourceView
        flashButtonLabel = findViewById<View>(R.id.flashButtonLabel) as TextView
        hdrToggleButton = findViewById<View>(R.id.hdrButton) as? ToggleButton
        hdrToggleButton?.visibility = View.INVISIBLE
        filterListView = findViewById<View>(R.id.filterList) as HorizontalListView
        expandableView = findViewById<View>(R.id.expandableView) as ExpandableView
        val showFilterButton = findViewById<View>(R.id.show_filter_button) as ExpandToggleButton

        shutterButton.setOnClickListener { onTakePicture(it) }
        switchCameraButton.setOnClickListener { onSwitchCamera(it) }
        flashButton?.setOnClickListener { onToggleFlashLight(it) }
        galleryButton.setOnClickListener { onOpenGallery(it as GalleryButton) }
        // Toggling the filter panel also shows the intensity slider, but only when the panel opens
        // and the current filter has an intensity config.
        showFilterButton.setOnCheckedChangeListener { compoundButton, isChecked ->
            onClickFilterButton(compoundButton as ExpandToggleButton, isChecked)
            setSeekBarVisibility(filterSettings.filter.hasIntensityConfig() && isChecked, false)
        }

        switchCameraButton.setImageSource(ImageSource.create(R.drawable.imgly_icon_camera_switch))
        flashButtonIcon?.setImageSource(ImageSource.create(R.drawable.imgly_icon_camera_flash))
    }

    /**
     * Records the source URI in LoadSettings first, so it is part of the settings dump handed to
     * the editor. Without the editor, the same URI is passed as both input and output result.
     */
    @Marker
    private fun openEditorOrSave(sourceUri: Uri?) {
        stateHandler[LoadSettings::class].source = sourceUri
        if (stateHandler[CameraSettings::class].doOpenEditorAfterCapture) {
            val settingsList = stateHandler.createSettingsListDump()
            val builder = PhotoEditorBuilder(this)
            builder.setSettingsList(settingsList)
            // The editor's result comes back in onActivityResult under RESULT_EDITOR_DONE and is
            // forwarded as this activity's result.
            builder.startActivityForResult(this, RESULT_EDITOR_DONE)
        } else {
            onImageReady(sourceUri, sourceUri)
        }
    }

    /**
     * Returns whatever mode the camera reports back, which may be null; onToggleFlashLight maps
     * null to OFF.
     */
    private fun setFlashMode(newMode: FlashMode): FlashMode? {
        return camera.setFlashMode(newMode)
    }

    private fun setSeekBarVisibility(isVisible: Boolean, delay: Boolean) {
        val seekBar = seekBar ?: return
        val animationSet = AnimatorSet()
        // Fades from the slider's current alpha rather than from a fixed value, so a reversal in
        // the middle of a fade does not jump.
        val fadeAnimation = ObjectAnimator.ofFloat(seekBar, "alpha", seekBar.alpha, if (isVisible) 1.0f else 0.0f)
        animationSet.playTogether(fadeAnimation)

        if (isVisible) {
            // Showing the slider restarts the hide timer; hiding does not.
            timeOut.setTimeOut(SLIDER_VISIBLE_DURATION, null)
        }

        // set the visibility immediately if we show the view or after the animation we hide it.
        animationSet.addListener(SetVisibilityAfterAnimation(seekBar))

        if (delay) {
            // With delay, the fade starts after ANIMATION_DURATION (300) milliseconds.
            animationSet.startDelay = ANIMATION_DURATION.toLong()
        }

        animationSet.start()
    }

    /**
     * Animates the neutral start point and the value together from their current slider values to
     * the new ones.
     */
    private fun updateSeekBarValues(newIntensity: Float, neutralStartPoint: Float) {
        val seekBar = seekBar ?: return

        val animationSet = AnimatorSet()
        val animLineStart = ObjectAnimator.ofFloat(seekBar, "neutralStartPoint", seekBar.neutralStartPoint, neutralStartPoint)
        val animIntensity = ObjectAnimator.ofFloat(seekBar, "value", seekBar.value, newIntensity)
        animationSet.playTogether(animLineStart, animIntensity)
        animationSet.start()
    }

    /**
     * Called when an output URI cannot be prepared. If Android says a rationale should be shown
     * for the write permission, only a toast is shown. Otherwise a confirm popup offers to open
     * this app's system settings page, and only a positive answer starts that intent.
     */
    @EventHandler
    fun exportUriError() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, getString(ly.img.android.pesdk.ui.R.string.pesdk_editor_write_permission_denied), Toast.LENGTH_LONG).show()
        } else {
            ConfirmPopupView(this).setListener(
                    {
                        if (it) {
                            startActivity(
                                    Intent()
                                            .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                            .setData(Uri.fromParts("package", packageName, null))
                            )
                        }
                    })
                    .show(
                            findViewById<View>(R.id.rootView),
                            getString(ly.img.android.pesdk.ui.R.string.pesdk_editor_goto_settings_title),
                            getString(ly.img.android.pesdk.ui.R.string.pesdk_editor_goto_settings_message),
                            getString(ly.img.android.pesdk.ui.R.string.pesdk_editor_goto_settings_ok),
                            getString(ly.img.android.pesdk.ui.R.string.pesdk_editor_goto_settings_cancel)
                    )
        }
    }

    /**
     * Blocks the calling thread until prepareOutputUri calls one of its two callbacks. The failure
     * callback posts exportUriError to the main thread and returns null; the success callback
     * returns cameraState.outputUri. jobDone is called in both paths, so waitForJob returns either
     * way.
     */
    override fun getOutputUri(): Uri? {
        val jobSync = ThreadUtils.HotWaitThreadSync()
        jobSync.startJob()
        cameraState.prepareOutputUri(this, {
            ThreadUtils.runOnMainThread { exportUriError() }
            jobSync.jobDone(null)
        }, {
            jobSync.jobDone(cameraState.outputUri)
        })
        return jobSync.waitForJob() as Uri?
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A gallery result with a null intent is not handled at all, so a cancel without data does
        // not call notifyPhotoRollCanceled.
        if (requestCode == RESULT_LOAD_IMAGE && data != null) {
            if (resultCode != Activity.RESULT_OK) {
                cameraState.notifyPhotoRollCanceled()
                return
            }

            val imageSource = ImageSource.create(data.data)
            // Unsupported picks show a toast and count as a canceled photo roll rather than
            // opening the editor.
            if (imageSource.isSupportedImage) {
                val sourcePath = data.data
                openEditorOrSave(sourcePath)
            } else {
                Toast.makeText(PESDK.getAppContext(), ly.img.android.R.string.imgly_unknown_source_from_gallery, Toast.LENGTH_LONG).show()
                cameraState.notifyPhotoRollCanceled()
            }
        } else if (requestCode == RESULT_EDITOR_DONE) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
    }

    override fun onCamViewStateChange(camera: Camera) {
        // Posted to the flash button, so the label update runs on the UI thread whichever thread
        // reports the change.
        flashButton?.post {
            if (flashButtonLabel != null) {
                // Reads the mode from the activity's camera field, not the callback parameter; any
                // mode other than AUTO or ON shows the Off label.
                flashButtonLabel!!.text = when (this.camera.getFlashMode()) {
                    FlashMode.AUTO -> resources.getString(R.string.pesdk_camera_button_flashAuto)
                    FlashMode.ON -> resources.getString(R.string.pesdk_camera_button_flashOn)
                    FlashMode.OFF -> resources.getString(R.string.pesdk_camera_button_flashOff)
                    else -> resources.getString(R.string.pesdk_camera_button_flashOff)
                }
            }
        }
    }

    /**
     * The ordering differs by direction: open expands first and then notifies, while close
     * notifies before collapsing.
     */
    open fun onClickFilterButton(showFilterButton: ExpandToggleButton?, isChecked: Boolean) {
        if (isChecked) {
            expandableView?.expand()
            cameraState.notifyFilterPanelOpen()
        } else {
            cameraState.notifyFilterPanelClose()
            expandableView?.collapse()
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        cameraView?.invalidate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme from UiConfigTheme must be set before setContentView so the inflated views use
        // it.
        setTheme(stateHandler.getSettingsModel(UiConfigTheme::class.java).theme)
        setContentView(R.layout.imgly_activity_camera_preview)
        // Assigned before any button can be clicked; the flash and shutter handlers rely on this
        // lateinit field.
        camera = Camera.getInstance(this)
        initViews()

        timeOut.setCallback { onTimeOut ->
            if (isSliderVisible) {
                setSeekBarVisibility(false, false)
            }
        }

        // Slider range is 0 to 1 in 255 steps, so each step is about 0.0039 of intensity. It
        // starts at the current filter's default, with that default as its snap value.
        seekBar = findViewById<SeekSlider>(R.id.seekBar)
            .also { seekBar ->
                seekBar?.setAbsoluteMinMaxValue(0f, 1f)
                seekBar?.steps = INTENSITY_VALUE_STEPS

                val defaultIntensityValue = filterSettings.filter.defaultIntensityValue
                seekBar?.value = defaultIntensityValue
                seekBar?.setSnapValue(defaultIntensityValue)
                seekBar?.neutralStartPoint = filterSettings.filter.neutralStartPoint
                seekBar?.setOnSeekBarChangeListener(this)
            }

        // Without the FILTER feature the filter list is hidden and no adapter is created.
        if (!IMGLYProduct.PESDK.hasFeature(Feature.FILTER)) {
            filterListView?.visibility = View.GONE
        } else {
            DataSourceListAdapter<AbstractIdItem>().apply {
                val filterConfig = (config.getSettingsModel(UiConfigFilter::class.java) as UiConfigFilter)
                        .filterList
                setData(filterConfig, true)
                setOnItemClickListener(this@CameraPreviewActivity)
                // Preselects the list item whose id matches the currently active filter.
                this.setSelection(filterConfig.findById(filterSettings.filter.id))

            }.also { cameraFilterAdapter ->
                filterListView?.adapter = cameraFilterAdapter
            }
        }
        // A failure to read the location provider is only logged; gpsLocationProvider stays null
        // and onStart and onStop then skip it.
        try {
            gpsLocationProvider = stateHandler.getStateModel(CameraSettings::class.java).locationProvider
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onImageCaptureError(exception: Exception?) {
        exception?.printStackTrace()
    }

    override fun onImageCaptured(uri: Uri?) {
        // Notifies before handing off, so listeners see the capture before the editor starts or
        // the activity finishes.
        cameraState.notifyPictureTaken()
        openEditorOrSave(uri)
    }

    /**
     * Builds an EXPORT_DONE result with the current settings dump and both URIs inside a runnable
     * keyed by resultSavingTaskID. It then switches to the UI thread to report export finish, set
     * RESULT_OK and finish.
     */
    open fun onImageReady(input: Uri?, output: Uri?) {
        object : ThreadUtils.SequencedThreadRunnable(resultSavingTaskID) {
            override fun run() {
                val result = EditorSDKResult.Builder(EditorSDKResult.Status.EXPORT_DONE).apply {
                    setProduct(IMGLYProduct.PESDK)
                    setSettingsList(stateHandler.createSettingsListDump())
                    setSourceUri(input)
                    setResultUri(output)
                }

                runOnUiThread {
                    stateHandler.getStateModel(ProgressState::class.java).notifyExportFinish()
                    setResult(Activity.RESULT_OK, result.intent)
                    finish()
                }
            }
        }.invoke()
    }

    override fun onOnSeekBarThumbLeaved(bar: SeekSlider, value: Float) {
        /* Nothing to do */
    }

    /**
     * The intensity is written on every change, so the preview filter follows the thumb; each move
     * also keeps the slider visible longer.
     */
    override fun onOnSeekBarValueChange(bar: SeekSlider, value: Float) {
        filterSettings.intensity = value
        timeOut.setTimeOut(SLIDER_VISIBLE_DURATION, null)
    }

    /**
     * Asks for any image type through ACTION_PICK on external media. notifyPhotoRollOpen runs only
     * if the launch did not throw, and a missing gallery app produces a toast instead.
     */
    open fun onOpenGallery(galleryButton: GalleryButton?) {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
        try {
            startActivityForResult(intent, RESULT_LOAD_IMAGE)
            cameraState.notifyPhotoRollOpen()
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(PESDK.getAppContext(), R.string.pesdk_issue_gallery_not_found, Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Clears the slider flag first so the timeout callback will not animate while paused. It then
     * pauses the camera view, detaches this activity as the camera state listener and resets the
     * thread priority.
     */
    public override fun onPause() {
        isSliderVisible = false
        cameraView?.apply {
            this.onPause()
            camera.setOnStateChangeListener(null)
        }
        Thread.currentThread().priority = normalPriority

        super.onPause()
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    public override fun onResume() {
        super.onResume()
        // A new preview object is made each time; startCamera cannot run before this assignment.
        previewTexture = GlCameraPreview(this)
        val cameraView = cameraView ?: return
        cameraView.post(object : Runnable {
            override fun run() {
                // Re-posts itself until layout gives the view a positive width, so the camera is
                // started only with a measured view. Only BACK selects the back camera; every
                // other facing starts the front one.
                if (cameraView.width <= 0) { // wait till we have some size
                    cameraView.post(this)
                    return
                }
                when (cameraState.cameraFacing) {
                    CameraFacing.BACK -> {
                        startCamera(CameraSelector.DEFAULT_BACK_CAMERA)
                    }
                    CameraFacing.FRONT -> {
                        startCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
                    }
                    else -> {
                        startCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
                    }
                }
            }
        })
    }

    @SuppressLint("MissingPermission")
    override fun onStart() {
        // Location updates are tied to onStart and onStop; a null provider is skipped.
        gpsLocationProvider?.onStart()
        super.onStart()
    }

    override fun onStop() {
        gpsLocationProvider?.onStop();
        super.onStop()
    }


    open fun onSwitchCamera(switchButton: View?) {
        // Flips between FRONT and BACK; any other stored facing becomes FRONT. The new value is
        // saved in cameraState before the camera restarts, so a later onResume reopens the same
        // side.
        cameraState.cameraFacing = (when (cameraState.cameraFacing) {
            CameraFacing.FRONT -> CameraFacing.BACK
            CameraFacing.BACK -> CameraFacing.FRONT
            else -> CameraFacing.FRONT

        })
        when (cameraState.cameraFacing) {
            CameraFacing.FRONT -> {
                startCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
            }
            CameraFacing.BACK -> {
                startCamera(CameraSelector.DEFAULT_BACK_CAMERA)
            }
            else -> {
                startCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
            }
        }
    }

    open fun onTakePicture(button: View?) {
        cameraState.notifyPictureTake()
        // This activity receives the capture result through onImageCaptured or
        // onImageCaptureError.
        camera.takePicture(this, this)
    }

    open fun onToggleFlashLight(flashButton: View?) {
        // Cycles AUTO to OFF, OFF to ON and ON to AUTO; an unknown mode goes to ON. What the
        // camera reports back is stored, or OFF if it returns null, so cameraState matches the
        // camera.
        val newFlashMode: FlashMode? = when (camera.getFlashMode()) {
            FlashMode.AUTO -> setFlashMode(FlashMode.OFF)
            FlashMode.ON -> setFlashMode(FlashMode.AUTO)
            FlashMode.OFF -> setFlashMode(FlashMode.ON)
            else -> setFlashMode(FlashMode.ON)
        }
        cameraState.flashMode = newFlashMode ?: FlashMode.OFF
    }


    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplies the fullscreen system UI flags whenever the window regains focus, since they
        // can be cleared while focus is elsewhere.
        if (hasFocus) {
            cameraView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    /**
     * Returns silently if onResume has not yet created the preview texture or the view is missing.
     * The CameraX preview is built and bound inside camera.inCameraContext, and the flash mode
     * stored in cameraState is applied again on each start.
     */
    fun startCamera(cameraSelector: CameraSelector) {
        val previewTexture = previewTexture ?: return
        val cameraView = cameraView ?: return

        Log.i("CameraActivity", "onResume: ${Size(cameraView.width, cameraView.height)}")

        camera.inCameraContext {
            val preview = androidx.camera.core.Preview.Builder().setTargetAspectRatio(1).build().also {
                previewTexture.resume(it)
            }
            camera.startPreview(this, preview, cameraSelector)
        }
        cameraView.setPreview(previewTexture)
        setFlashMode(cameraState.flashMode)
        // Re-enables slider hiding that onPause turned off.
        isSliderVisible = true
        camera.setOnStateChangeListener(this)
        cameraView.onResume()
    }

    companion object {
        /**
         * Request codes that tell the gallery pick apart from the editor result in
         * onActivityResult.
         */
        protected const val RESULT_LOAD_IMAGE = 1
        protected const val RESULT_EDITOR_DONE = 2

        private const val INTENSITY_VALUE_STEPS = 255
        private const val ANIMATION_DURATION = 300

        private const val SLIDER_VISIBLE_DURATION = 3000
        /**
         * Task key passed to SequencedThreadRunnable in onImageReady.
         */
        private const val resultSavingTaskID = "OnResultSaving"
    }

}
