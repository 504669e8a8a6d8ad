/*
 * Translates the app's aspect ratio enum to CameraX's integer constant and picks a camera selector
 * from what the provider reports. Both are stateless lookups.
 */
package camera

import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import com.zenvotro.zunucamera.domain.enums.AspectRatio

/**
 * CameraController's helpers: the app's aspect ratio as CameraX's constant, and the lens to use
 * when the back camera is asked for.
 */
internal object CameraControllerHelper {
    /**
     * The when is exhaustive over the enum, so a new ratio value will not compile until it is
     * mapped here.
     */
    fun toTargetAspectRatio(aspectRatio: AspectRatio): Int = when (aspectRatio) {
        AspectRatio.RATIO_4_3 -> androidx.camera.core.AspectRatio.RATIO_4_3
        AspectRatio.RATIO_16_9 -> androidx.camera.core.AspectRatio.RATIO_16_9
    }

    /** The back camera where the device has one, else the front one. */
    fun resolveLensFacing(cameraProvider: ProcessCameraProvider): CameraSelector =
        if (cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
            // Returned whenever hasCamera reports a back camera; otherwise the front selector is
            // returned without a check.
            CameraSelector.DEFAULT_BACK_CAMERA
        } else {
            CameraSelector.DEFAULT_FRONT_CAMERA
        }
}
