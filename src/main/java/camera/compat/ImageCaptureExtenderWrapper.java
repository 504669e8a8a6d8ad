package camera.compat;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.extensions.impl.ImageCaptureExtenderImpl;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import camera.quirk.SourceInfoCall;
import camera.quirk.IntensitySettingFlagCall;

/**
 * Queries the capture request keys of an image capture extender.
 */
@RequiresApi(21)
public class ImageCaptureExtenderWrapper {

    /**
     * Fixed when the wrapper is created. When false, the extender is queried without onInit and
     * onDeInit.
     */
    public boolean hasExtender = IntensitySettingFlagCall.get(
            SourceInfoCall.class) != null;

    /**
     * Returns the capture request keys available from the extender. When needed, the extender is initialized before
     * the query and deinitialized afterwards.
     *
     * @param imageCaptureExtender  the extender to query.
     * @param cameraId              the camera id.
     * @param cameraCharacteristics the characteristics of the provided camera.
     * @param context               the context.
     *
     * @return the available {@link CaptureRequest.Key}
     */
    @NonNull
    public List<CaptureRequest.Key> queryKeys(
            @NonNull ImageCaptureExtenderImpl imageCaptureExtender,
            @NonNull String cameraId,
            @NonNull CameraCharacteristics cameraCharacteristics,
            @NonNull Context context) {
        // If onInit throws, the try block is never entered, so onDeInit is not called.
        if (hasExtender) {
            imageCaptureExtender.onInit(cameraId, cameraCharacteristics, context);
        }

        // The finally block runs onDeInit even when the key query throws, so each onInit is paired
        // with one onDeInit.
        try {
            return imageCaptureExtender.getAvailableCaptureRequestKeys();
        } finally {
            if (hasExtender) {
                imageCaptureExtender.onDeInit();
            }
        }
    }
}
