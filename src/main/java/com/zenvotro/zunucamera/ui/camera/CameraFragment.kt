/*
 * Runs the camera screen: after the preview is laid out, it sets up a recording timer and runs a
 * permission flow, and only a grant builds the CameraController and starts collecting the view
 * models' flows. Zoom runs in a loop: pinch, slider and zoom labels call
 * cameraViewModel.changeZoom, the zoomState flow passes each ratio to the controller, and the
 * controller's zoom callback stores a ZoomState and refreshes the labels and the ruler's range.
 * Photos and finished videos are published as the latest media and each is queued as a WorkManager
 * job. On resume, sign-in and registration are checked, and a failed check shows an overlay and
 * disables the main controls. zoomState and cameraControlManager are assigned only after a grant,
 * so handlers that read them assume the camera is set up.
 */
package com.zenvotro.zunucamera.ui.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.camera.view.PreviewView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import coil.load
import coil.transform.CircleCropTransformation
import com.zenvotro.passwordless.auth.user.User
import com.zenvotro.zunucamera.MainActivity
import com.zenvotro.zunucamera.MainViewModel
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.SettingsActivity
import com.zenvotro.zunucamera.domain.enums.CameraMode
import com.zenvotro.zunucamera.domain.enums.GridOption
import com.zenvotro.zunucamera.domain.enums.TimerMode
import com.zenvotro.zunucamera.ui.camera.utils.SaveVideoWorker
import androidx.camera.core.ZoomState
import app.di.PasswordlessManager
import app.utils.ActivityUtility
import app.utils.PermissionHandler
import app.utils.RotateAnimationHelper
import app.utils.setupActivity
import app.camera.util.BubblePopup
import app.camera.util.createLetterBitmap
import apps.AccountManager
import app.ui.binding.CameraBinding
import avatar.AvatarColors
import camera.CameraController
import camera.GalleryLauncher
import camera.HiltCameraFragment
import camera.applyCountdownState
import camera.applyTimerLayout
import camera.applyGridOption
import camera.applyZoomState
import dagger.hilt.android.AndroidEntryPoint
import dialog.PermissionDialog
import unnamed.TimerManager
import java.io.File
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CameraFragment : HiltCameraFragment() {
    /**
     * Backing field for the view binding, set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: CameraBinding? = null
    /**
     * Throws NullPointerException if read while _binding is null, that is, outside the view's
     * lifetime.
     */
    internal val binding get() = _binding!!

    @Inject
    lateinit var passwordlessManager: PasswordlessManager

    @Inject
    lateinit var accountManager: AccountManager
    /**
     * Built in setupCamera before any permission result, which is why onDestroyView checks
     * isInitialized before stopping it.
     */
    private lateinit var timerManager: TimerManager
    private lateinit var permissionDialog: PermissionDialog
    /**
     * Assigned only in startCameraSetup, which runs from a permission-granted callback.
     */
    internal lateinit var cameraControlManager: CameraController
    private lateinit var focusHandler: BubblePopup
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    /**
     * The last ZoomState pushed by the controller's callback. Its min and max ratios bound the
     * ruler and the reset button.
     */
    private lateinit var zoomState: ZoomState
    /**
     * Holds the countdown coroutine started by onTimerClick so that stopRecording can cancel it.
     */
    private var recordingJob: Job? = null
    /**
     * True during a pinch and for 100 ms after it. While set, the ruler listener ignores changes
     * and a finger-up does not focus.
     */
    internal var isScaling = false
    /**
     * The single pending job that hides the slider after ZOOM_DELAY. Each slider change or
     * long-press replaces it, so the delay restarts from the last interaction.
     */
    private var sliderJob: Job? = null
    internal val mainViewModel: MainViewModel by activityViewModels()
    internal val cameraViewModel: CameraViewModel by viewModels()
    /**
     * Reused on every finger-up to hold the preview container's on-screen bounds, which avoids
     * allocating a new Rect.
     */
    private val previewBounds = Rect()

    /**
     * Hold the range last sent to the ruler: lastZoomRatio holds the min and lastMinZoom the max.
     * setRange is called only when the camera reports a different range.
     */
    private var lastZoomRatio = 1f
    private var lastMinZoom = 1f

    /**
     * Mirrors mainViewModel.cachedFiles(). When it is non-empty, the gallery button navigates
     * within the app instead of opening the external gallery.
     */
    internal var savedFiles: List<File> = emptyList()


    /**
     * Pinch zoom multiplies the current ratio by the scale factor since the last event. For
     * example, 2.0 × 1.1 gives 2.2, which goes to the view model and reaches the camera through
     * the zoomState collector.
     */
    private val scaleListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val newRatio = zoomState.zoomRatio * detector.scaleFactor
            cameraViewModel.changeZoom(newRatio)
            return true
        }

        override fun onScaleBegin(
            detector: ScaleGestureDetector
        ): Boolean {
            // Set when two fingers go down, so slider changes and tap-to-focus are ignored for the
            // whole gesture.
            isScaling = true
            return super.onScaleBegin(detector)
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            super.onScaleEnd(detector)

            // The flag stays true for 100 ms after the gesture ends. The finger-up that arrives
            // after onScaleEnd then still sees isScaling and is not taken as a tap-to-focus.
            lifecycleScope.launch {
                delay(100)
                isScaling = false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the container's layout params are not applied to the root
        // view.
        _binding = CameraBinding.inflate(inflater, null, false)


        setupActivity(requireActivity())


        // A slider drag sets the zoom directly. Each change also restarts the job that later hides
        // the slider.
        binding.rulerView.setOnValueChangedListener(object : RulerView.OnValueChangedListener {
            override fun onValueChanged(value: Float) {
                if (isScaling) return

                val zoomValue = value
                // The slider starts at minZoomRatio rounded to one decimal, which can lie below it
                // (0.5 for 0.53): a slider value below minZoomRatio sets exactly minZoomRatio.
                if (zoomValue < zoomState.minZoomRatio) {
                    cameraViewModel.changeZoom(zoomState.minZoomRatio)
                } else {
                    cameraViewModel.changeZoom(value)
                }

                // Cancelling first leaves only one hide job pending, two seconds after the latest
                // drag.
                sliderJob?.cancel()
                sliderJob = viewLifecycleOwner.lifecycleScope.launch {
                    delay(ZOOM_DELAY)
                    enableSlider()
                }
            }
        })
        // A long-press on the zoom row or on either zoom label reveals the slider in place of the
        // buttons.
        binding.zoomLayout.setOnLongClickListener {
            enableSlider()
            true
        }
        binding.textExposure.setOnLongClickListener {
            enableSlider()
            true
        }
        binding.textZoom.setOnLongClickListener {
            enableSlider()
            true
        }
        return binding.root
    }


    override fun onDestroyView() {
        // The recording's timer writes to the view each second; a view made again starts its own.
        if (::timerManager.isInitialized) timerManager.stop()
        // Cleared before super.onDestroyView so nothing reaches the old views through binding
        // afterwards.
        _binding = null
        super.onDestroyView()
        // The camera is only set up once the permissions were granted
        if (::cameraControlManager.isInitialized) {
            // Shut down together with the view, because the controller was built on
            // viewLifecycleOwner and a new view builds a new one.
            cameraControlManager.shutdownExecutor()
        }
    }

    /**
     * Both account overlays are hidden and the controls re-enabled here. onResume's
     * checkDriveLogin shows them again if the check still fails.
     */
    override fun onPause() {
        super.onPause()
        binding.differentAccountLayout.visibility = View.GONE
        binding.zunuDriveNotSignedLayout.visibility = View.GONE
        setControlsEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        // Re-enabled here because onGalleryClick disables it while the external gallery is being
        // opened.
        binding.imageViewProfile.isEnabled = true
        setProfileUI()
        checkDriveLogin()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posting to the preview defers setup until the view is attached and its pending layout
        // has run.
        binding.previewView.post {
            lifecycleScope.launch {
                // setupCamera only starts the permission flow. The listeners and the latest-media
                // observer are bound right after it, without waiting for the permission result.
                setupCamera()
                bindListeners()
                observeLatestPhoto()
            }
        }
    }


    /**
     * The profile picture stream is decoded to a bitmap and loaded in a circle. With no stream, or
     * when Coil fails to load it, the letter avatar is used instead. Exceptions are printed and
     * leave the image unchanged.
     */
    private fun setProfileUI() {
        lifecycleScope.launch {
            try {
                val profile = mainViewModel.profile()
                if (profile?.newPictureStream() != null) {
                    profile.newPictureStream()?.let { stream ->
                        val bitmap = BitmapFactory.decodeStream(stream)
                        binding.imageViewProfile.load(bitmap) {
                            transformations(CircleCropTransformation())
                            listener(onError = { _, _ -> updateProfileImage() })
                        }
                    }
                } else {
                    updateProfileImage()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Fallback avatar showing the first letter of the user's email
    private fun updateProfileImage() {
        // With no user or an empty email, "Z" is used, so the avatar is never blank. For example,
        // "ann@x" gives "A".
        val initial = mainViewModel.user()?.email()?.takeIf { it.isNotEmpty() } ?: "Z"
        val name = initial.first().toString().uppercase()

        // The background colour comes from AvatarColors for the uppercase letter, so the same
        // letter gets the colour AvatarColors returns for it.
        val bgColor = AvatarColors.colorFor(
            name, requireContext()
        )
        val textColor = Color.BLACK

        val bitmap = createLetterBitmap(
            text = name,
            backgroundColor = bgColor,
            textColor = textColor
        )

        binding.imageViewProfile.load(bitmap) {
            transformations(CircleCropTransformation())
        }
    }

    /**
     * Starts one child coroutine per flow under the fragment's lifecycleScope, so they all end
     * together when the fragment is destroyed. It is called once, from startCameraSetup, after
     * cameraControlManager exists, which the flash and zoom collectors use.
     */
    private fun setObserver() {
        lifecycleScope.launch {

            launch {
                ModeCollector(this@CameraFragment).collectMode()
            }

            launch {
                cameraViewModel.timerMode.collect { mode ->
                    binding.imageTimerMode.isActivated = mode != TimerMode.TIMER_OFF
                }
            }

            launch {
                AspectRatioCollector(this@CameraFragment).collectAspectRatio()
            }

            launch {
                SettingsCollector(this@CameraFragment).collectSettings()
            }

            launch {
                cameraViewModel.flashMode.collect { flashMode ->
                    cameraControlManager.setFlashMode(flashMode)
                }
            }

            launch {
                cameraViewModel.gridOption.collect { option ->
                    binding.applyGridOption(option)
                    binding.imageGrid.isActivated = option != GridOption.GRID_OFF
                }
            }

            launch {
                // Every zoom change, whether from a pinch, the slider or the buttons, reaches the
                // camera here.
                cameraViewModel.zoomState.collect { ratio ->
                    cameraControlManager.setZoomRatio(ratio)
                }
            }

            launch {
                mainViewModel.cachedFiles().collect { files ->
                    savedFiles = files
                }
            }
        }
    }

    /**
     * Toggles only the controls that the account overlays block. These include imageFlash, which
     * is wired to the shutter handler onTimerClick.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        binding.run {
            imageViewCameraSwitch.isEnabled = enabled
            imageFlash.isEnabled = enabled
            textSubtitle.isEnabled = enabled
            textTitle.isEnabled = enabled
            imageGallery.isEnabled = enabled
        }
    }


    private fun updateZoomRuler() {
        // Compares against the range last sent to the ruler. For example, a min of 0.53 and a max
        // of 10 set the ruler to 0.5 through 10.0 once, and later callbacks with the same range
        // skip setRange.
        if (zoomState.minZoomRatio != lastZoomRatio || zoomState.maxZoomRatio != lastMinZoom) {
            // Rounded to one decimal as the zoom label shows it; the label's text is not parsed back, as in
            // languages with a decimal comma it reads ",5".
            binding.rulerView.setRange((zoomState.minZoomRatio * 10).roundToInt() / 10f, (zoomState.maxZoomRatio * 10).roundToInt() / 10f)
        }
        // Stored on every callback so the next comparison uses the latest range.
        lastZoomRatio = zoomState.minZoomRatio
        lastMinZoom = zoomState.maxZoomRatio
    }

    /**
     * Fills the different-account overlay. With a profile it shows the full name and picture.
     * Without one it shows the user's contact, where an email replaces the phone number because
     * both write to the same view.
     */
    fun showDifferentAccountUI(user: User) {
        lifecycleScope.launch {
            try {
                val profile = mainViewModel.profile()

                if (profile != null) {
                    val firstName = profile.firstName() ?: ""
                    val lastName = profile.lastName() ?: ""
                    // Missing names become empty strings, so a profile with only a first name
                    // shows "Ann " with a trailing space.
                    binding.textHint.text = "$firstName $lastName"

                    profile.newPictureStream()?.let { stream ->
                        val bitmap = BitmapFactory.decodeStream(stream)
                        binding.dialogImageViewProfile.load(bitmap) {
                            transformations(CircleCropTransformation())
                            placeholder(R.drawable.iamge_background)
                        }
                    }
                } else {
                    user.phoneNumber()?.let {
                        binding.dialogTextContact.text = "${it.countryCode}-${it.number}"
                    }

                    user.email()?.let {
                        binding.dialogTextContact.text = it
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Runs synchronously on the caller's coroutine. The profile's name goes to textCounter and its
     * picture to the dialog image. The contact goes to textTimer, where a non-empty email replaces
     * the phone number.
     */
    @SuppressLint("SetTextI18n")
    private fun showNotSignedInUI(
        user: User
    ) {

        try {
            mainViewModel.profile()?.let {

                val firstName = it.firstName() ?: ""
                val lastName = it.lastName() ?: ""

                binding.textCounter.text = "$firstName $lastName"

                it.newPictureStream()?.let { logo ->
                    val bitmap = BitmapFactory.decodeStream(logo)
                    binding.notSignedDialogImageViewProfile.load(bitmap) {
                        transformations(CircleCropTransformation())
                        placeholder(R.drawable.iamge_background)
                    }
                }
            }

            user.phoneNumber()?.let {
                binding.textTimer.text = "${it.countryCode}-${it.number}"
            }

            user.email()?.let {
                if (it.isNotEmpty()) {
                    binding.textTimer.text = it
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sign-in is checked before registration, so a signed-out user sees only the not-signed-in
     * overlay even when also unregistered. With no user, neither overlay appears. A signed-in but
     * unregistered user gets the different-account overlay.
     */
    private fun checkDriveLogin() {
        lifecycleScope.launch {
            val installedAndRegister = mainViewModel.isUserRegistered()
            val isSignedIn = accountManager.isSignedIn()
            mainViewModel.user()?.let { user ->

                when {
                    isSignedIn.not() -> {
                        showNotSignedInUI(user)
                        binding.zunuDriveNotSignedLayout.visibility = View.VISIBLE
                        setControlsEnabled(false)
                    }

                    installedAndRegister.not() -> {
                        showDifferentAccountUI(user)
                        binding.differentAccountLayout.visibility = View.VISIBLE
                        setControlsEnabled(false)
                    }
                }
            }
        }
    }


    /**
     * Builds the controller on the view lifecycle with onZoomStateChanged as its zoom callback. It
     * then enables orientation tracking and starts the collectors, which need the controller to
     * exist.
     */
    internal fun startCameraSetup() {
        (activity as MainActivity).showPermissionDialog()
        binding.zoomLayout.visibility = View.VISIBLE

        cameraControlManager = CameraController(requireActivity(), viewLifecycleOwner, binding.previewView) { zoomState ->
            onZoomStateChanged(
                zoomState
            )
        }
        focusHandler = BubblePopup()
        scaleGestureDetector = ScaleGestureDetector(requireContext(), scaleListener)
        cameraControlManager.getOrientationListener().enable()
        setObserver()
    }

    /**
     * Stores the newest ZoomState before refreshing the labels and the ruler, since
     * updateZoomRuler reads the field.
     */
    private fun onZoomStateChanged(zoomState: ZoomState) {
        this.zoomState = zoomState
        binding.applyZoomState(zoomState)
        updateZoomRuler()
    }


    /**
     * Each call toggles recording. The first starts the recording and the elapsed-time timer. The
     * next one, from the user or the 2:30 limit, stops it. Once the file is finalized, it is
     * published as the latest media, queued for saving, and the timer layout is reset.
     */
    internal fun takePhotoOrRecord() {
        cameraControlManager.toggleVideoRecording(
            onStart = {
                timerManager.start()
                binding.applyTimerLayout(true)
            },
            onFinalize = { file ->
                cameraViewModel.updateLatestCapturedMedia(
                    CameraMode.VIDEO,
                    file
                )
                saveMediaWork(
                    file.absolutePath,
                    CameraMode.VIDEO
                )

                timerManager.stop()
                binding.applyTimerLayout(false)
            }
        )
    }

    /**
     * A saved photo is published as the latest media and queued for saving. Capture errors are
     * ignored by the empty onError lambda.
     */
    internal fun takePhotoAction() {
        cameraControlManager.takePhoto(
            onSaved = { file ->
                cameraViewModel.updateLatestCapturedMedia(
                    CameraMode.PHOTO,
                    file
                )
                saveMediaWork(file.absolutePath, CameraMode.PHOTO)
            },
            onError = { exception -> }
        )
    }

    /**
     * Enqueues one SaveVideoWorker request for each capture, photos included. The request carries
     * the file path and the mode's value as input data, and its id is handed to the view model.
     */
    fun saveMediaWork(
        filePath: String,
        captureMode: CameraMode
    ) {
        val inputData = workDataOf(
            "KEY_FILE_PATH" to filePath,
            "KEY_FILE_TYPE" to captureMode.value
        )

        val workRequest = OneTimeWorkRequestBuilder<SaveVideoWorker>()
            .setInputData(inputData)
            .build()

        cameraViewModel.updateWorkId(workRequest.id)

        WorkManager.getInstance(requireActivity())
            .enqueue(workRequest)
    }

    /**
     * Uses raw screen coordinates for both the focus popup and the controller.
     */
    private fun focusAt(x: Float, y: Float) {
        focusHandler.showAt(x, y, binding)
        cameraControlManager.focusAt(x, y)
    }

    /**
     * Aligns the preview, marks the photo label as active, builds the recording timer and then
     * runs the permission flow.
     */
    internal fun setupCamera() {

        // FIT_START keeps the whole camera frame visible and aligns it to the top-start corner of
        // the view.
        binding.previewView.scaleType = PreviewView.ScaleType.FIT_START

        binding.textSubtitle.isActivated = false


        binding.textTitle.isActivated = true


        timerManager = TimerManager()

        timerManager.setListener(object : TimerManager.TimerListener {
            override fun onTick(elapsedTime: String) {
                binding.textMode.text = elapsedTime
                // The tick string is compared exactly, so when the timer reports two and a half
                // minutes, takePhotoOrRecord toggles the recording off.
                if (elapsedTime == "00:02:30") {
                    takePhotoOrRecord()
                    Toast.makeText(requireActivity(), "Maximum recording time exceeded", Toast.LENGTH_SHORT).show()
                }
            }
        })


        // When both checks pass, PermissionHandler is asked to request the permissions, and a
        // grant starts the camera setup. Otherwise PermissionDialog is shown, and its action calls
        // requestPermissionsAgain.
        if (ActivityUtility.hasCameraPermission(requireActivity()) && ActivityUtility.hasAudioPermission(requireActivity())) {
            PermissionHandler().requestPermissions(
                requireActivity(),
                REQUIRED_PERMISSIONS,
                REQUEST_CODE_PERMISSIONS,
                object : PermissionHandler.PermissionCallback {
                    override fun onPermissionsGranted() {
                        startCameraSetup()
                    }

                    // A denial opens this app's system settings page, shows a toast and then
                    // finishes the activity.
                    override fun onPermissionsDenied() {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", requireActivity().packageName, null)
                        }
                        startActivity(intent)

                        Toast.makeText(
                            requireContext(), "Permissions not granted by the user.", Toast.LENGTH_SHORT
                        ).show()
                        requireActivity().finish()
                    }
                })
        } else {

            permissionDialog = PermissionDialog(
                requireActivity() as MainActivity
            ) {
                requestPermissionsAgain()
            }
            permissionDialog.show(
                requireActivity().supportFragmentManager, "MainActivity"
            )
        }
    }

    /**
     * Uses the same grant and denial handling as the first branch of setupCamera.
     */
    private fun requestPermissionsAgain() {
        PermissionHandler().requestPermissions(
            requireActivity(),
            REQUIRED_PERMISSIONS,
            REQUEST_CODE_PERMISSIONS,
            object : PermissionHandler.PermissionCallback {
                override fun onPermissionsGranted() {
                    startCameraSetup()
                }

                override fun onPermissionsDenied() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", requireActivity().packageName, null)
                    }
                    startActivity(intent)
                    Toast.makeText(
                        requireContext(), "Permissions not granted by the user.", Toast.LENGTH_SHORT
                    ).show()
                    requireActivity().finish()
                }
            })
    }

    // Shows the zoom slider for a while, then switches back to the zoom buttons
    private fun enableSlider() {
        // Cancelling the previous job means repeated long-presses keep the slider up until two
        // seconds after the last one.
        sliderJob?.cancel()
        sliderJob = viewLifecycleOwner.lifecycleScope.launch {
            if (binding.rulerView.visibility != View.VISIBLE) {
                binding.zoomLayout.visibility = View.GONE
                binding.rulerView.visibility = View.VISIBLE
                // The slider is only moved to zoomState.zoomRatio when it is being shown. While it is
                // visible, the value is left wherever the user drags it.
                if (binding.rulerView.currentValue != zoomState.zoomRatio) {
                    binding.rulerView.currentValue = zoomState.zoomRatio
                }
            }
            delay(ZOOM_DELAY)
            binding.zoomLayout.visibility = View.VISIBLE
            binding.rulerView.visibility = View.GONE
        }
    }


    /**
     * Cancels the countdown coroutine from onTimerClick and sets the countdown views through
     * applyCountdownState(true).
     */
    private fun stopRecording() {
        recordingJob?.cancel()
        recordingJob = null
        binding.applyCountdownState(true)
    }


    /**
     * repeatOnLifecycle stops the collection when the fragment drops below STARTED and restarts it
     * on start. A null file is skipped, so the thumbnail keeps the previous image.
     */
    internal fun observeLatestPhoto() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                cameraViewModel.latestCapturedMedia.collectLatest { (_, file) ->
                    file?.let {
                        binding.imageGallery.load(it) {
                            transformations(CircleCropTransformation())
                        }
                    }
                }
            }
        }
    }

    /**
     * Several views are wired to handlers that differ from their names. For example, imageFlash
     * runs onTimerClick, imageGrid toggles the grid and imageTimerMode toggles the timer. Check
     * this table before changing what a view does.
     */
    internal fun bindListeners() = with(binding) {
        circleAvatar.setOnClickListener { onProfileClick(it) }
        imageSettings.setOnClickListener { onSettingsClick(it) }
        imageAspectRatio.setOnClickListener { onCaptureClick(it) }
        imageViewProfile.setOnClickListener { openSettings(it) }
        // The touch handler always returns true, so the preview consumes every touch.
        previewView.setOnTouchListener { v, event -> onPreviewTouch(v, event) }
        imageGrid.setOnClickListener { onPauseClickRecord(it) }
        imageFlashMode.setOnClickListener { onFlashModeClick(it) }
        imageViewCameraSwitch.setOnClickListener { onSwitchCameraClick(it) }
        imageTimerMode.setOnClickListener { onPauseClick(it) }
        imageFlash.setOnClickListener { onTimerClick(it) }
        imageCancelTimer.setOnClickListener { stopRecording() }
        textTitle.setOnClickListener { onPhotoModeSelected(it) }
        textSubtitle.setOnClickListener { onVideoModeSelected(it) }
        textExposure.setOnClickListener { onZoomResetClick(it) }
        textZoom.setOnClickListener { onZoomOneClick(it) }
        imageGallery.setOnClickListener { onGalleryClick(it) }
    }

    fun onPhotoModeSelected(view: View) {
        // HapticFeedbackConstants.CONFIRM exists only from API 30, so older devices get no haptic
        // feedback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
        cameraViewModel.switchCameraMode(CameraMode.PHOTO)
    }

    fun onVideoModeSelected(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
        cameraViewModel.switchCameraMode(CameraMode.VIDEO)
    }

    private fun onCaptureClick(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
        cameraViewModel.switchAspectRatio()
    }

    private fun onFlashModeClick(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
        cameraViewModel.switchFlash()
    }

    private fun onSwitchCameraClick(view: View) {
        RotateAnimationHelper.rotateImage(binding.imageViewCameraSwitch)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
        cameraViewModel.switchCameraLens()
    }

    private fun onPauseClick(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
        cameraViewModel.toggleTimer()
    }

    private fun onPauseClickRecord(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
        cameraViewModel.toggleGridOptions()
    }

    /**
     * With the timer off, the button is disabled for 250 ms, then it either takes a photo or
     * toggles recording, depending on the camera mode. With a timer set, a countdown coroutine
     * runs instead and is kept in recordingJob so that it can be cancelled.
     */
    private fun onTimerClick(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
        if (cameraViewModel.timerMode.value == TimerMode.TIMER_OFF) {
            binding.imageFlash.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                binding.imageFlash.isEnabled = true
                if (cameraViewModel.cameraMode.value == CameraMode.PHOTO) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        binding.applyCountdownState(true)
                    }
                    takePhotoAction()
                } else {
                    takePhotoOrRecord()
                }
            }, 250)
        } else {
            // Launched in the fragment's lifecycleScope, and the job is replaced on each press.
            recordingJob = lifecycleScope.launch {
                CountdownCollector(this@CameraFragment).collectCountdown()
            }
        }
    }

    private fun onZoomOneClick(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
        // Sets exactly 1x, while textExposure resets to the lowest supported ratio.
        cameraViewModel.changeZoom(1f)
    }

    private fun onZoomResetClick(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
        // Uses the camera's minimum ratio, for example 0.5 on a lens that supports it.
        cameraViewModel.changeZoom(zoomState.minZoomRatio)
    }

    /**
     * With cached files, the app navigates within itself. Otherwise it shows a loading animation,
     * disables the profile image and opens the external gallery through GalleryLauncher. The
     * second and third callbacks hide the animation, and the third also shows a toast.
     */
    private fun onGalleryClick(view: View) {
        if (savedFiles.isNotEmpty()) {
            findNavController().navigate(StyleProvider.getPrimaryStyle())
        } else {
            binding.lottieAnimation.visibility = View.VISIBLE
            binding.imageViewProfile.isEnabled = false
            GalleryLauncher.openGallery(
                requireActivity(),
                "",
                {},
                {
                    binding.lottieAnimation.visibility = View.GONE
                },
                {
                    binding.lottieAnimation.visibility = View.GONE
                    binding.imageViewProfile.isEnabled = false
                    Toast.makeText(requireContext(), "Zunu Drive not installed", Toast.LENGTH_SHORT).show()
                })
        }
    }

    /**
     * This handler, onSettingsClick and openSettings all open SettingsActivity.
     */
    private fun onProfileClick(view: View) {
        startActivity(Intent(requireActivity(), SettingsActivity::class.java))
    }

    private fun onSettingsClick(view: View) {
        startActivity(Intent(requireActivity(), SettingsActivity::class.java))
    }

    private fun openSettings(view: View) {
        startActivity(Intent(requireActivity(), SettingsActivity::class.java))
    }

    /**
     * Every event goes to the scale detector first so pinches are tracked. Only a finger-up inside
     * the preview container's visible rect counts as a tap, and focus is skipped while the slider
     * is shown or a pinch has just ended.
     */
    private fun onPreviewTouch(view: View, event: MotionEvent): Boolean {
        scaleGestureDetector.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            binding.previewContainer.getGlobalVisibleRect(previewBounds)
            if (previewBounds.contains(
                    event.rawX.toInt(), event.rawY.toInt()
                )
            ) {
                if (binding.rulerView.visibility != View.VISIBLE && !isScaling) {
                    focusAt(event.rawX, event.rawY)
                }
                // Calling performClick on a tap keeps click handling and accessibility events
                // working for the view.
                view.performClick()
            }
        }
        return true
    }

    companion object {
        const val TAG = "CameraFragment"
        /**
         * The request code passed to PermissionHandler in both permission flows.
         */
        const val REQUEST_CODE_PERMISSIONS = 10
        /**
         * WRITE_EXTERNAL_STORAGE is added only on API 28 and below. For example, API 28 asks for
         * three permissions and API 29 asks for two.
         */
        val REQUIRED_PERMISSIONS: Array<String> = mutableListOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        ).also {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                it.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }.toTypedArray()
        const val DATE_FORMAT_PATTERN = "yyyy-MM-dd-HH-mm-ss-SSS"

        /**
         * How long the slider stays visible after the last drag or long-press before the zoom
         * buttons return.
         */
        val ZOOM_DELAY = 2.seconds
    }
}
