/*
 * Wraps a CameraX camera provider as a single shared instance that binds preview and image capture
 * use cases to a lifecycle owner, tracks flash mode, lens facing and preview geometry, and
 * forwards focus, state, transform and capture events to registered callbacks. The provider future
 * is obtained at construction, and inCameraContext waits for it to resolve before running each
 * binding step on the main executor. startPreview records the facing and stores the bound camera
 * that setFocus later needs. takePicture claims the single captureCallback slot, which shoot frees
 * again when the capture ends. Transform updates arrive through transformListener, which stores
 * rotation and previewSize before notifying weakly held listeners.
 */
package ly.img.android.acs

import android.content.Context
import android.util.Log
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraSelector.DEFAULT_BACK_CAMERA
import androidx.camera.core.CameraSelector.DEFAULT_FRONT_CAMERA
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import kotlin.concurrent.withLock
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import java.io.IOException
import java.util.WeakHashMap
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import ly.img.android.acs.constants.CameraFacing
import ly.img.android.acs.constants.FlashMode
import ly.img.android.pesdk.backend.encoder.Encoder
import ly.img.android.pesdk.utils.ConditionalCache

/**
 * Created only through getInstance, so every caller of it shares this instance and its provider
 * future.
 */
class Camera private constructor(context: Context) {
    /**
     * Resolves asynchronously; getCameraProvider blocks on it, while inCameraContext waits without
     * blocking.
     */
    private val camInstance: ListenableFuture<ProcessCameraProvider> = ProcessCameraProvider.getInstance(context)

    private var autoFocusCallback: AutoFocusCallback? = null
    /**
     * Non-null while a capture is in progress; takePicture refuses new requests until the
     * completion paths in shoot set it back to null.
     */
    internal var captureCallback: CameraView.CaptureCallback? = null
    /**
     * Assigned only by a successful bind in startPreview; setFocus does nothing while it is null.
     */
    private var currentCamera: androidx.camera.core.Camera? = null

    val mainExecutor: Executor = ContextCompat.getMainExecutor(context)

    private var onStateChangeListener: OnStateChangeListener? = null
    /**
     * Fair lock guarding the listener map, so registration, removal and notification never
     * interleave.
     */
    private val transformListenerLock = ReentrantLock(true)
    /**
     * Callback for the current camera transformation.
     */
    val transformListener: (surfaceRotation: Int, targetWidth: Int, targetHeight: Int) -> Unit = { surfaceRotation, targetWidth, targetHeight ->
        rotation = surfaceRotation
        previewSize.width = targetWidth
        previewSize.height = targetHeight
        transformListenerLock.withLock {
            // Rotation and previewSize are written before the lock is taken; only the iteration
            // over listeners is guarded, so add or remove calls from other threads wait until the
            // notification finishes.
            listener.forEach {
                it.key.changeCameraTransformInfo(surfaceRotation, targetWidth, targetHeight)
            }
        }
    }

    /**
     * Weak keys mean a TransformListener that nothing else references can disappear without
     * removeTransformListener; the Void values carry nothing.
     */
    private val listener = WeakHashMap<TransformListener, Void?>()

    var rotation: Int = 0

    /**
     * Get the current camera Size widthxheight.
     */
    @get:Synchronized
    val previewSize = Size(1024, 1024)

    /**
     * Cache for the current preview use case.
     */
    var preview: ConditionalCache<Preview> = ConditionalCache<Preview> { }

    private var flashModeValue = FlashMode.OFF

    /** Returns the flash mode.  */
    @Synchronized
    fun getFlashMode(): FlashMode {
        // Starts as OFF; shoot reads it when choosing the CameraX flash constant.
        return flashModeValue
    }


    /**
     * Updated by startPreview and read by isPreviewMirrored and shoot to pick the lens; defaults
     * to BACK.
     */
    private var cameraFacing = CameraFacing.BACK

    /**
     * Sets the flash mode to be used in capture operations.
     *
     * @param mode the flash mode to use
     * @return the new flash mode
     */
    @Synchronized
    fun setFlashMode(mode: FlashMode): FlashMode {
        // Returns the stored mode after applying it, which is the value just passed in.
        applyFlashMode(mode)
        return flashModeValue
    }

    /**
     * Stores the mode and notifies the state listener, if one is set, without taking the instance
     * lock.
     */
    fun applyFlashMode(value: FlashMode) {
        this.flashModeValue = value
        stateChanged()
    }

    /**
     * Blocks the calling thread until the provider future completes, and throws if that future
     * failed.
     */
    fun getCameraProvider () = camInstance.get ()

    /**
     * Checks is there any front facing camera.
     */
    @Throws(CameraInfoUnavailableException::class)
    fun hasFrontCamera (): Boolean =
            getCameraProvider ().hasCamera (DEFAULT_FRONT_CAMERA)

    /**
     * Returns whether the preview must be mirrored or not.
     * @return true if mirrored
     */
    fun isPreviewMirrored (): Boolean {
        return cameraFacing === CameraFacing.FRONT
    }

    /**
     * The block runs on the main executor once the provider is ready; an already completed future
     * schedules it right away, so callers never block here.
     */
    fun inCameraContext(runnable : (ProcessCameraProvider) -> Unit) {
        camInstance.addListener ({
                                    runnable (getCameraProvider ())
                                }, mainExecutor)
    }

    /**
     * Yields null when no listener is set.
     */
    private fun stateChanged(): Unit? {
        return onStateChangeListener?.onCamViewStateChange(this)
    }

    fun addTransformListener(listener: TransformListener) {
        transformListenerLock.withLock {
            this.listener.put(listener, null)
        }
    }

    fun removeTransformListener(listener: TransformListener) {
        transformListenerLock.withLock {
            this.listener.remove(listener)
        }
    }

    fun setAutoFocusCallback(autoFocusCallback: AutoFocusCallback?) {
        this.autoFocusCallback = autoFocusCallback
    }

    fun setOnStateChangeListener(onStateChangeListener: OnStateChangeListener?) {
        this.onStateChangeListener = onStateChangeListener
    }

    /**
     * Starts a focus and metering action on the current camera.
     */
    @Synchronized
    fun setFocus(focus: FocusMeteringAction) {
        // Without a bound camera the focus request is dropped.
        val cam: androidx.camera.core.Camera = currentCamera ?: return
        cam.cameraControl?.startFocusAndMetering(focus)?.apply {
            // The callback reports success as true whenever the focus future completes; the
            // future's result is not inspected.
            addListener(Runnable { setFocusDone() }, mainExecutor)
        } ?: return
    }

    private fun setFocusDone() {
        autoFocusCallback?.onAutoFocus(true, this)
    }

    /**
     * Take a picture from the current camera.
     */
    @Synchronized
    private fun shoot(lifecycleOwner: LifecycleOwner) {
        // The capture itself runs later on the main thread, after the lock taken by this
        // synchronized method has been released.
        inCameraContext {
            // Any facing other than BACK or FRONT falls back to the front camera.
            val cameraSelector = when (cameraFacing) {
                CameraFacing.BACK -> DEFAULT_BACK_CAMERA
                CameraFacing.FRONT -> DEFAULT_FRONT_CAMERA
                else -> DEFAULT_FRONT_CAMERA
            }
            val imageCapture = ImageCapture.Builder()
                    .setCameraSelector(cameraSelector)
                    .build()
            // All use cases, including the preview bound by startPreview, are unbound before the
            // capture use case is bound on its own.
            getCameraProvider().unbindAll()
            getCameraProvider().bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    imageCapture)

            // Uses the flash mode current when this block runs, not the mode at the time
            // takePicture was called.
            imageCapture.flashMode = when (getFlashMode()) {
                FlashMode.AUTO -> ImageCapture.FLASH_MODE_AUTO
                FlashMode.OFF -> ImageCapture.FLASH_MODE_OFF
                FlashMode.ON -> ImageCapture.FLASH_MODE_ON
            }

            // Without an output URI or stream the capture use case is unbound and the slot is
            // freed. Both results are delivered on the main thread.
            captureCallback?.getOutputUri()?.let { targetUri ->
                val outputStream = try {
                    Encoder.createOutputStream(targetUri)
                } catch (e: IOException) {
                    captureCallback?.onImageCaptureError(e)
                    getCameraProvider().unbind(imageCapture)
                    captureCallback = null
                    return@inCameraContext
                }

                // Writes the image into the encoder's stream and reports on mainExecutor; both
                // outcomes end in release.
                imageCapture.takePicture(
                        ImageCapture.OutputFileOptions.Builder(outputStream).build(),
                        mainExecutor,
                        object : ImageCapture.OnImageSavedCallback {
                            // Frees the use case and the capture slot so the next takePicture can
                            // proceed.
                            private fun release() {
                                getCameraProvider().unbind(imageCapture)
                                captureCallback = null
                            }

                            override fun onError(exception: ImageCaptureException) {
                                captureCallback?.onImageCaptureError(exception)
                                release()
                            }

                            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                                captureCallback?.onImageCaptured(targetUri)
                                release()
                            }
                        }
                )
            } ?: run {
                getCameraProvider().unbind(imageCapture)
                captureCallback = null
            }
        }
    }

    fun startPreview (lifecycleOwner: LifecycleOwner, preview: Preview, cameraSelector: CameraSelector) {
        // Facing is set synchronously, before the asynchronous bind, so isPreviewMirrored reflects
        // the new selector at once; a selector matching neither default counts as BACK.
        cameraFacing = when (cameraSelector) {
            DEFAULT_BACK_CAMERA -> CameraFacing.BACK
            DEFAULT_FRONT_CAMERA -> CameraFacing.FRONT
            else -> CameraFacing.BACK
        }
        inCameraContext {
            try {
                // Unbinding first leaves only this preview bound, replacing any capture or earlier
                // preview.
                it.unbindAll ()
                currentCamera = it.bindToLifecycle(lifecycleOwner, cameraSelector, preview)
            } catch (exc: Exception) {
                // Failures are only logged; currentCamera then keeps its previous value.
                Log.e("IMGLY Camera", "Use case binding failed", exc)
            }
        }
    }

    fun takePicture(lifecycleOwner: LifecycleOwner, callback: CameraView.CaptureCallback?) {
        // A second call before the first image is saved or fails is ignored here.
        if (this.captureCallback != null) {
            return
        }
        // A null callback leaves the slot empty, so shoot unbinds without capturing anything.
        this.captureCallback = callback
        shoot(lifecycleOwner)
    }

    /**
     * The callback when an auto focus run has finished.
     */
    interface AutoFocusCallback {
        /**
         * setFocusDone, its only caller here, invokes it on the main executor with success set to
         * true.
         */
        fun onAutoFocus(success: Boolean, camera: Camera?)
    }

    interface OnStateChangeListener {
        /**
         * Called by applyFlashMode after each flash change.
         */
        fun onCamViewStateChange(camera: Camera)
    }

    /**
     * Class to store size (width and height in Pixel).
     *
     */
    inner class Size(w: Int, h: Int) {
        @JvmField
        var width = 0
        @JvmField
        var height = 0

        override fun equals(o: Any?): Boolean {
            // Equality depends only on width and height.
            return o is Size && (width == o.width && height == o.height)
        }

        override fun hashCode(): Int {
            val prime = 32713
            // For example, a size of 2 by 3 hashes to 32713 * 2 + 3 = 65429.
            return prime * width + height
        }

        init {
            width = w
            height = h
        }
    }

    companion object {
        private var instance = ConditionalCache<Camera>()

        /**
         * Get the camera Instance.
         *
         * @return the instance of the camera
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): Camera {
            // Runs under the companion's lock, so concurrent first calls still create only one
            // Camera.
            val cache = instance._bound
            cache.reuseCache = true
            // Reuse the cached camera or create it on first use.
            var camera = cache.parent.cache
            if (camera == null) {
                // The context from the first call supplies the provider and main executor for the
                // whole lifetime of the instance; contexts passed later are ignored.
                camera = Camera (context)
                cache.parent.cache = camera
            }
            return camera
        }
    }

}
