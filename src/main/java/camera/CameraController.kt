package camera

import Ed.S_2
import Ed.j0_2

import S.T_2
import S.g1_2
import S.l0_2
import S.n_2
import S.x_2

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

import d1.d_2

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.coroutines.launch

import n0.k_2

import o0.A_2
import o0.D_2
import o0.L0_2
import o0.Z_2
import o0.n0_2
import o0.s_2
import o0.u_2
import o0.y0_2

/**
 * Binds preview plus either photo or video capture to the lifecycle, depending on
 * cameraSettings.cameraMode, and keeps rotation, zoom, flash and focus in step with that mode.
 */
@SuppressLint("RestrictedApi")
class CameraController(
    private val activity: FragmentActivity,
    private val viewLifecycleOwner: LifecycleOwner,
    private val previewView: PreviewView,
    private val onZoomStateChange: (g1_2) -> Unit
) {
    private var cameraSettings = CameraSettings()
    private var cameraProvider: k_2? = null
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var videoCapture: y0_2<Z_2>? = null
    private var activeRecording: n0_2? = null

    private var camera: n_2? = null
    private var isRecording = false
    private var targetRotation: Int = 0

    private val coroutineScope = S_2.a(j0_2.e())

    /**
     * Single thread, so photo save callbacks run one at a time and never on the main thread.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val orientationListener = object : OrientationEventListener(activity) {
        override fun onOrientationChanged(orientation: Int) {
            // Map device orientation in degrees to a display rotation
            val rotation = when (orientation) {
                in 45..134 -> Surface.ROTATION_270
                in 135..224 -> Surface.ROTATION_180
                in 225..314 -> Surface.ROTATION_90
                else -> Surface.ROTATION_0
            }
            // Only the capture use case of the current mode exists, so only that one is rotated.
            if (cameraSettings.cameraMode == CameraMode.PHOTO) {
                imageCapture?.J0(rotation)
            } else {
                videoCapture?.b1(rotation)
            }
            preview?.u0(rotation)
        }
    }

    fun setCameraSettings(cameraSettings: CameraSettings) {
        this.cameraSettings = cameraSettings
        if (cameraProvider == null) {
            coroutineScope.launch {
                bindToCameraProvider()
            }
        } else {
            // Drop the old zoom observers before rebinding, or observeZoomState would add a second
            // observer and forward each zoom change twice.
            camera?.e()?.y()?.removeObservers(viewLifecycleOwner)
            videoCapture?.g()?.e()?.y()?.removeObservers(viewLifecycleOwner)
            bindUseCases()
        }

    }

    private fun bindToCameraProvider() {
        val cameraProviderFuture = k_2.u(activity)
        cameraProvider = cameraProviderFuture.get()
        bindUseCases()
    }

    private fun bindUseCases() {
        // Reached only after the provider is set, either by bindToCameraProvider or on a later
        // settings change.
        val cameraProvider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")
        preview = Preview.Builder()
            .t(EditorShowStateInitCall.toTargetAspectRatio(cameraSettings.aspectRatio))
            .g(targetRotation)
            .build()
        preview?.setSurfaceProvider(previewView.surfaceProvider)

        if (cameraSettings.cameraMode == CameraMode.PHOTO) {
            imageCapture = ImageCapture.Builder()
                .t(EditorShowStateInitCall.toTargetAspectRatio(cameraSettings.aspectRatio))
                .N(cameraSettings.flashMode)
                .g(targetRotation)
                .build()

            try {
                cameraProvider.a()
                // Only photo mode resolves the x_2.g lens value through the provider. Video mode
                // passes lensFacing as given.
                val selector = if (cameraSettings.lensFacing == x_2.g) {
                    EditorShowStateInitCall.resolveLensFacing(cameraProvider)
                } else {
                    cameraSettings.lensFacing
                }
                camera = cameraProvider.m(
                    viewLifecycleOwner, selector, preview, imageCapture
                )
                observeZoomState()
            } catch (exc: Exception) {
                exc.printStackTrace()
            }
        } else {
            val recorder = Z_2.j_2().n(
                D_2.e(A_2.f, s_2.f)
            ).e()
            try {
                videoCapture = y0_2.j1(recorder)
                cameraProvider.a()
                cameraProvider.m(
                    activity, cameraSettings.lensFacing, preview, videoCapture
                )
                observeZoomState()
            } catch (exc: Exception) {
                exc.printStackTrace()
            }
        }
    }

    fun takePhoto(onSaved: (File) -> Unit, onError: (Exception) -> Unit) {
        // Milliseconds keep names distinct for shots within one second. Locale.US keeps the digits
        // ASCII under any device locale.
        val name = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
            .format(System.currentTimeMillis())
        val photoFile = File(activity.filesDir.path + "/camera/", "IMG-$name.png")

        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        // In video mode imageCapture may be null, and then neither callback fires.
        imageCapture?.takePicture(
            outputOptions, cameraExecutor, ImageSaveCallback(onSaved, photoFile, onError)
        )
    }

    @SuppressLint("MissingPermission")
    fun toggleVideoRecording(onStart: () -> Unit, onFinalize: (File) -> Unit) {
        val videoCapture = this.videoCapture ?: return
        // A second call while recording stops it. The return leaves the function, so no new
        // recording starts.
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
        val outputOptions = u_2.a_2(videoFile).a()
        activeRecording =
            videoCapture.G0().x0(activity, outputOptions).j().i(d_2.o(activity)) { event ->
                if (event is L0_2.d_2) {
                    onStart()
                } else if (event is L0_2.a_2) {
                    onFinalize(videoFile)
                    activeRecording?.close()
                    activeRecording = null
                    isRecording = false
                }
            }
    }

    fun shutdownExecutor() {
        // Photo save results are delivered on this executor, so shut it down only after the last
        // takePhoto.
        cameraExecutor.shutdown()
    }

    fun focusAt(x: Float, y: Float) {
        val factory = previewView.meteringPointFactory
        val point = factory.createPoint(x, y)
        camera?.a()?.e(T_2(T_2.a_2(point, 1)))
    }

    /**
     * This class never calls enable() or disable() on the listener, so the caller must.
     */
    fun getOrientationListener(): OrientationEventListener {
        return orientationListener
    }

    fun getZoomRatio() = (if (cameraSettings.cameraMode == CameraMode.PHOTO) {
        camera?.e()?.y()?.f()
    } else {
        videoCapture?.g()?.e()?.y()?.f()
    })?.a() ?: 1f

    @SuppressLint("RestrictedApi")
    private fun observeZoomState() {
        if (cameraSettings.cameraMode == CameraMode.PHOTO) {
            camera?.e()?.y()?.observe(viewLifecycleOwner) { zoomState -> onZoomStateChange(zoomState) }
        } else {
            videoCapture?.g()?.e()?.y()?.observe(viewLifecycleOwner) { zoomState -> onZoomStateChange(zoomState) }
        }
    }

    fun setFlashMode(flashMode: Int) {
        cameraSettings = cameraSettings.copy(flashMode = flashMode)
        if (cameraSettings.cameraMode == CameraMode.PHOTO) {
            imageCapture?.I0(flashMode)
        }
        updateTorch()
    }

    fun setZoomRatio(zoomRatio: Float) {
        if (zoomRatio > getZoomRatio()) return
        cameraSettings = cameraSettings.copy(zoomRatio = zoomRatio)
        if (cameraSettings.cameraMode == CameraMode.PHOTO) {
            camera?.a()?.i(zoomRatio)
        } else {
            videoCapture?.g()?.a()?.i(zoomRatio)
        }
    }

    private fun updateTorch() {
        // The torch is lit only in video mode with flashMode 1. In photo mode flash goes through
        // imageCapture instead.
        camera?.a()?.l(
            cameraSettings.flashMode == 1 &&
                    cameraSettings.cameraMode == CameraMode.VIDEO
        )
    }

    class ImageSaveCallback(
        private val onSavedAction: (File) -> Unit, private val file: File,
        private val onErrorAction: (Exception) -> Unit
    ) : ImageCapture.OnImageSavedCallback {
        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
            // Reports the file this callback was built with, not the data in outputFileResults.
            onSavedAction(file)
        }

        override fun onError(exception: l0_2) {
            onErrorAction(exception)
        }
    }
}
