package camera.compat;

import logging.Logger;

import android.os.SystemClock;

import androidx.annotation.RequiresApi;
import k.n0_2;

import camera.quirk.FilterSettingFlagCall;
import camera.quirk.IntensitySettingFlagCall;

/**
 * Makes sure that a minimum time passes between enabling and disabling a session.
 */
@RequiresApi(21)
public class SessionToggleThrottle {
    public static final String LOG_TAG = "OnEnableDisableSessionDurationCheck";
    @n0_2
    public static final long MINIMUM_DURATION_BETWEEN_ENABLE_AND_DISABLE_SESSION_MS = 100L;

    // Time of the last enabled session, in elapsed realtime milliseconds.
    public long lastEnableTime = 0L;

    /**
     * Fixed at construction. When false, both session hooks do nothing.
     */
    public final boolean active;

    /**
     * Initializes the check with an active state based on the presence of a specific quirk.
     */
    public SessionToggleThrottle() {
        // The throttle is active only when the quirk lookup finds the quirk.
        this(IntensitySettingFlagCall.get(FilterSettingFlagCall.class) != null);
    }

    /**
     * Initializes the check with a specific active state.
     */
    @n0_2
    public SessionToggleThrottle(boolean active) {
        this.active = active;
    }

    public final void waitForMinimumDuration() {
        long currentTimeMs = SystemClock.elapsedRealtime();
        long enableTime = lastEnableTime;
        // Example: enabled at 1000 ms and disabled at 1030 ms gives a duration of 30, so the
        // thread sleeps 70 ms.
        long durationFromLastEnableMs = currentTimeMs - enableTime;
        // The clock and lastEnableTime are read again after each sleep, so an enable during the
        // wait starts a new 100 ms window.
        while (durationFromLastEnableMs < SessionToggleThrottle.MINIMUM_DURATION_BETWEEN_ENABLE_AND_DISABLE_SESSION_MS) {
            long waitTimeMs = MINIMUM_DURATION_BETWEEN_ENABLE_AND_DISABLE_SESSION_MS - durationFromLastEnableMs;
            try {
                Logger.debug(LOG_TAG, "onDisableSession too soon, wait " + waitTimeMs + " ms");
                Thread.sleep(waitTimeMs);
            } catch (InterruptedException e) {
                Logger.warn(LOG_TAG, "sleep interrupted");
                // An interrupt ends the wait early, and the method returns without the full
                // minimum having passed.
                break;
            }
            currentTimeMs = SystemClock.elapsedRealtime();
            enableTime = lastEnableTime;
            durationFromLastEnableMs = currentTimeMs - enableTime;
        }
    }

    /**
     * When active, waits until the minimum duration since the last enabled session has passed.
     */
    public void onDisableSession() {
        if (active) {
            waitForMinimumDuration();
        }
    }

    /**
     * When active, records the time the session was enabled.
     */
    public void onEnableSession() {
        if (active) {
            // elapsedRealtime is monotonic, so wall-clock changes do not affect the measured
            // interval.
            lastEnableTime = SystemClock.elapsedRealtime();
        }
    }
}
