/*
 * Drives CameraX to show a live preview and to switch between photo capture and video recording,
 * all bound to one lifecycle owner. setCameraSettings is the entry point: the first call fetches
 * the process camera provider asynchronously, and later calls rebind at once. Each bind builds a
 * fresh Preview plus either an ImageCapture or a Recorder-backed VideoCapture. The orientation
 * listener writes a shared targetRotation that new use cases read, and it only reports once the
 * listener handed out by getOrientationListener is enabled. Zoom, focus and flash act on the
 * camera bound for the current mode, and photos and videos are written to a "camera" folder under
 * the app's files directory, named by timestamp.
 */
package camera

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ZoomState

import android.annotation.SuppressLint
import android.view.OrientationEventListener
import android.view.Surface

import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.zenvotro.zunucamera.domain.enums.CameraMode
import com.zenvotro.zunucamera.domain.model.CameraSettings

import androidx.core.content.ContextCompat

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.coroutines.launch

import androidx.camera.lifecycle.ProcessCameraProvider

import androidx.camera.video.FallbackStrategy
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent

/**
 * previewView supplies both the preview surface and the metering point factory used by focusAt,
 * and onZoomStateChange receives every zoom state of the currently bound camera.
 */
@SuppressLint("RestrictedApi")
class CameraController(
    private val activity: FragmentActivity,
    private val viewLifecycleOwner: LifecycleOwner,
    private val previewView: PreviewView,
    private val onZoomStateChange: (ZoomState) -> Unit
) {
    /**
     * Current settings; flashMode here survives setCameraSettings because that method copies the
     * old flashMode over the incoming one.
     */
    private var cameraSettings = CameraSettings()
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var videoCapture: VideoCapture<Recorder>? = null
    private var activeRecording: Recording? = null

    private var camera: Camera? = null
    private var isRecording = false
    /**
     * Last rotation seen by the orientation listener, 0 until the first event; new use cases are
     * built with it so a rebind keeps the current orientation.
     */
    private var targetRotation: Int = 0

    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Photo save callbacks run on this single thread, so onSaved and onError passed to takePhoto
     * are invoked off the main thread.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Example: 90 degrees falls in 45..134 and gives ROTATION_270; 350 degrees, and
     * ORIENTATION_UNKNOWN (-1), fall to the else branch and give ROTATION_0.
     */
    private val orientationListener = object : OrientationEventListener(activity) {
        override fun onOrientationChanged(orientation: Int) {
            // Map device orientation in degrees to a display rotation
            val rotation = when (orientation) {
                in 45..134 -> Surface.ROTATION_270
                in 135..224 -> Surface.ROTATION_180
                in 225..314 -> Surface.ROTATION_90
                else -> Surface.ROTATION_0
            }
            targetRotation = rotation
            // Only the use case of the current mode is updated; the other is rebuilt from
            // targetRotation on the next bind.
            if (cameraSettings.cameraMode == CameraMode.PHOTO) {
                imageCapture?.targetRotation = rotation
            } else {
                videoCapture?.targetRotation = rotation
            }
            preview?.targetRotation = rotation
        }
    }

    fun setCameraSettings(cameraSettings: CameraSettings) {
        // The incoming flashMode is ignored; only setFlashMode changes the flash setting.
        this.cameraSettings = cameraSettings.copy(flashMode = this.cameraSettings.flashMode)
        if (cameraProvider == null) {
            coroutineScope.launch {
                bindToCameraProvider()
            }
        } else {
            // Zoom observers on the old camera are removed before rebinding, because
            // observeZoomState adds a new one after every bind and the old ones would otherwise
            // keep calling onZoomStateChange.
            camera?.cameraInfo?.zoomState?.removeObservers(viewLifecycleOwner)
            videoCapture?.camera?.cameraInfo?.zoomState?.removeObservers(viewLifecycleOwner)
            bindUseCases()
        }

    }

    private fun bindToCameraProvider() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(activity)
        // The listener runs on the main thread once the future has completed, so get() returns
        // without waiting before use cases are bound.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            bindUseCases()
        }, ContextCompat.getMainExecutor(activity))
    }

    private fun bindUseCases() {
        // Every path that reaches this sets the provider first, so the throw only fires if binding
        // is attempted before the future has completed.
        val cameraProvider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")
        preview = Preview.Builder()
            .setTargetAspectRatio(CameraControllerHelper.toTargetAspectRatio(cameraSettings.aspectRatio))
            .setTargetRotation(targetRotation)
            .build()
        preview?.setSurfaceProvider(previewView.surfaceProvider)

        if (cameraSettings.cameraMode == CameraMode.PHOTO) {
            imageCapture = ImageCapture.Builder()
                .setTargetAspectRatio(CameraControllerHelper.toTargetAspectRatio(cameraSettings.aspectRatio))
                .setFlashMode(cameraSettings.flashMode)
                .setTargetRotation(targetRotation)
                .build()

            try {
                // unbindAll leaves only the use cases of the new mode bound; if bindToLifecycle
                // throws, the error is only printed and camera keeps its earlier value.
                cameraProvider.unbindAll()
                // Only photo mode resolves the DEFAULT_BACK_CAMERA lens value through the provider. Video mode
                // passes lensFacing as given.
                val selector = if (cameraSettings.lensFacing == CameraSelector.DEFAULT_BACK_CAMERA) {
                    CameraControllerHelper.resolveLensFacing(cameraProvider)
                } else {
                    cameraSettings.lensFacing
                }
                camera = cameraProvider.bindToLifecycle(
                    viewLifecycleOwner, selector, preview, imageCapture
                )
                observeZoomState()
            } catch (exc: Exception) {
                exc.printStackTrace()
            }
        } else {
            // Asks for FHD; if the device lacks it, the fallback tries lower qualities first and
            // then higher ones.
            val recorder = Recorder.Builder().setQualitySelector(
                QualitySelector.from(Quality.FHD, FallbackStrategy.lowerQualityOrHigherThan(Quality.FHD))
            ).build()
            try {
                // imageCapture is not cleared here, so in video mode it still holds the last, now
                // unbound, photo use case.
                videoCapture = VideoCapture.withOutput(recorder)
                cameraProvider.unbindAll()
                camera = cameraProvider.bindToLifecycle(
                    viewLifecycleOwner, cameraSettings.lensFacing, preview, videoCapture
                )
                observeZoomState()
            } catch (exc: Exception) {
                exc.printStackTrace()
            }
        }
    }

    /**
     * Locale.US keeps the timestamp digits ASCII; the name resolves to the millisecond. Nothing
     * happens, and neither callback fires, while imageCapture is null.
     */
    fun takePhoto(onSaved: (File) -> Unit, onError: (Exception) -> Unit) {
        val name = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
            .format(System.currentTimeMillis())
        val photoFile = File(activity.filesDir.path + "/camera/", "IMG-$name.png")

        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        imageCapture?.takePicture(
            outputOptions, cameraExecutor, ImageSaveCallback(onSaved, photoFile, onError)
        )
    }

    @SuppressLint("MissingPermission")
    fun toggleVideoRecording(onStart: () -> Unit, onFinalize: (File) -> Unit) {
        // A second call while recording closes the active recording and returns; onFinalize still
        // runs later, when CameraX sends the Finalize event for the stopped recording.
        val videoCapture = this.videoCapture ?: return
        activeRecording?.apply {
            close()
            activeRecording = null
            isRecording = false
            return
        }
        val name = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(
            System.currentTimeMillis()
        )
        val videoFile = File(activity.filesDir.path + "/camera/", "VID-$name.mp4")
        val outputOptions = FileOutputOptions.Builder(videoFile).build()
        activeRecording =
            videoCapture.output.prepareRecording(activity, outputOptions).withAudioEnabled().start(ContextCompat.getMainExecutor(activity)) { event ->
                if (event is VideoRecordEvent.Start) {
                    onStart()
                } else if (event is VideoRecordEvent.Finalize) {
                    onFinalize(videoFile)
                    activeRecording?.close()
                    activeRecording = null
                    isRecording = false
                }
            }
    }

    fun shutdownExecutor() {
        cameraExecutor.shutdown()
    }

    /**
     * x and y are in previewView coordinates; the factory maps them to a sensor point, and only
     * autofocus is requested, not exposure or white balance. Nothing happens while no camera is
     * bound.
     */
    fun focusAt(x: Float, y: Float) {
        val factory = previewView.meteringPointFactory
        val point = factory.createPoint(x, y)
        camera?.cameraControl?.startFocusAndMetering(FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF).build())
    }

    fun getOrientationListener(): OrientationEventListener {
        return orientationListener
    }

    /**
     * Returns the maximum zoom ratio of the mode's camera, not the current one, and 1f before any
     * zoom state exists; setZoomRatio uses it as its upper bound.
     */
    fun getZoomRatio() = (if (cameraSettings.cameraMode == CameraMode.PHOTO) {
        camera?.cameraInfo?.zoomState?.value
    } else {
        videoCapture?.camera?.cameraInfo?.zoomState?.value
    })?.maxZoomRatio ?: 1f

    @SuppressLint("RestrictedApi")
    private fun observeZoomState() {
        if (cameraSettings.cameraMode == CameraMode.PHOTO) {
            // The observer is tied to viewLifecycleOwner and forwards each zoom state change as it
            // is.
            camera?.cameraInfo?.zoomState?.observe(viewLifecycleOwner) { zoomState -> onZoomStateChange(zoomState) }
        } else {
            videoCapture?.camera?.cameraInfo?.zoomState?.observe(viewLifecycleOwner) { zoomState -> onZoomStateChange(zoomState) }
        }
    }

    /**
     * Storing flashMode in cameraSettings lets it survive later setCameraSettings calls and
     * rebinds.
     */
    fun setFlashMode(flashMode: Int) {
        cameraSettings = cameraSettings.copy(flashMode = flashMode)
        if (cameraSettings.cameraMode == CameraMode.PHOTO) {
            imageCapture?.flashMode = flashMode
        }
        updateTorch()
    }

    fun setZoomRatio(zoomRatio: Float) {
        // Example: with a maximum of 10, a request for 12 is dropped and zoomFactor stays as it
        // was; lower values are passed on as given.
        if (zoomRatio > getZoomRatio()) return
        cameraSettings = cameraSettings.copy(zoomFactor = zoomRatio)
        if (cameraSettings.cameraMode == CameraMode.PHOTO) {
            camera?.cameraControl?.setZoomRatio(zoomRatio)
        } else {
            videoCapture?.camera?.cameraControl?.setZoomRatio(zoomRatio)
        }
    }

    private fun updateTorch() {
        // The torch is lit only in video mode with flashMode 1, on the camera the recording is bound
        // to. In photo mode flash goes through imageCapture instead.
        (if (cameraSettings.cameraMode == CameraMode.PHOTO) camera else videoCapture?.camera)?.cameraControl?.enableTorch(
            cameraSettings.flashMode == 1 &&
                    cameraSettings.cameraMode == CameraMode.VIDEO
        )
    }

    /**
     * Adapts CameraX's saved callback to plain lambdas; on success it hands back the file it was
     * built with and ignores outputFileResults.
     */
    class ImageSaveCallback(
        private val onSavedAction: (File) -> Unit, private val file: File,
        private val onErrorAction: (Exception) -> Unit
    ) : ImageCapture.OnImageSavedCallback {
        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
            onSavedAction(file)
        }

        override fun onError(exception: ImageCaptureException) {
            onErrorAction(exception)
        }
    }
}
