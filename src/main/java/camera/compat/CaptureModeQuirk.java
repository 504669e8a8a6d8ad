package camera.compat;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import camera.quirk.ChangeSizeCall;
import camera.quirk.EditorShowStateInitCall;
import camera.quirk.IntensitySettingFlagCall;

/** Decides which capture modes may be used on the device. */
@RequiresApi(21)
public class CaptureModeQuirk {

    public EditorShowStateInitCall deviceBlocklist;

    public ChangeSizeCall overrideRule;

    public CaptureModeQuirk() {
        deviceBlocklist = IntensitySettingFlagCall.get(EditorShowStateInitCall.class);
        // Either lookup may give null, which counts as absent below.
        overrideRule = IntensitySettingFlagCall.quirks.find(ChangeSizeCall.class);
    }

    /**
     * Checks if the given capture mode may be used, based on the device blocklist, the override rule and the two
     * configuration flags.
     *
     * @param deviceModel              The device model name.
     * @param captureMode              The capture mode to check.
     * @param hardwareSupportedLevel   The hardware supported level, checked together with the device model.
     * @param rawConfigSupported       The first configuration flag.
     * @param reprocessConfigSupported The second configuration flag.
     * @return true if the capture mode may be used.
     */
    public boolean allowsCapture(@NonNull String deviceModel, int captureMode, int hardwareSupportedLevel, boolean rawConfigSupported, boolean reprocessConfigSupported) {
        // The blocklist is checked first, so a blocked device is refused even when an override
        // rule exists.
        if (deviceBlocklist != null && deviceBlocklist.isBlockedFor(deviceModel, hardwareSupportedLevel)) {
            return false;
        }

        // An override rule lifts all further restrictions.
        if (overrideRule != null) {
            return true;
        }

        // Neither flag allows every mode. The first flag alone allows 0, 1 and 3. Any case with
        // the second flag allows only 1 and 3. For example, mode 0 passes with only the first flag
        // and fails once the second is set.
        if (!rawConfigSupported && !reprocessConfigSupported) {
            return true;
        } else if (rawConfigSupported && !reprocessConfigSupported) {
            return captureMode == 0
                    || captureMode == 1
                    || captureMode == 3;
        } else {
            return captureMode == 1
                    || captureMode == 3;
        }
    }
}
