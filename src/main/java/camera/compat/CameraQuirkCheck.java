package camera.compat;

import androidx.annotation.RequiresApi;

import camera.quirk.IntensitySettingFlagCall;
import camera.quirk.RotationCall;

/**
 * Wrapper class for the {@link RotationCall}
 * Holds a reference to the quirk checker and provides a method to check if there is a quirk active.
 */
@RequiresApi(21)
public class CameraQuirkCheck {

    public final RotationCall quirkChecker;

    public CameraQuirkCheck() {
        // Looked up once per instance. The result is null when the quirk does not apply.
        quirkChecker = IntensitySettingFlagCall.get(RotationCall.class);
    }

    /**
     * checks if there is a quirk active.
     *
     * @return is a quirk active?
     */
    public boolean isSupported() {
        // A missing quirk counts as unsupported, and isActive is never called on null.
        return quirkChecker != null && quirkChecker.isActive();
    }
}
