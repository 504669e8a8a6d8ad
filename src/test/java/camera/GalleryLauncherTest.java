/*
 * Checks that openGallery starts an activity with the expected action and extras, reports the
 * launch through its first callback, and runs the second callback only after four seconds of
 * main-looper time. Robolectric records the started intent and drives the looper's clock.
 */
package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** With no capture of this session, the gallery button opens the drive app's gallery on the capture. */
@RunWith(RobolectricTestRunner.class)
public class GalleryLauncherTest {

    @Test
    public void drivesGalleryIsAskedForAndTheWaitEndsAfterFourSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] launched = new boolean[1];
        boolean[] waitOver = new boolean[1];
        // The third callback throws, so the test fails if openGallery takes its not-launched path.
        // One-element arrays let the lambdas record their calls, since captured locals must be
        // effectively final.
        GalleryLauncher.INSTANCE.openGallery(activity, "IMG-1.png",
                () -> { launched[0] = true; return Unit.INSTANCE; },
                () -> { waitOver[0] = true; return Unit.INSTANCE; },
                () -> { throw new AssertionError("not launched"); });

        Intent sent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zenvotro.EVENT_ATTACHMENT_REQUEST", sent.getAction());
        assertEquals("zunuGallery", sent.getStringExtra("com.zenvotro.zunudrive.OpenPage"));
        assertEquals("IMG-1.png", sent.getStringExtra("zunu_gallery_file_name"));
        assertTrue(launched[0]);
        // Idling 3999 ms and then 1 ms pins the delay to exactly 4000 ms: the callback must not
        // run a millisecond early and must run at the mark.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3999));
        assertEquals(false, waitOver[0]);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(waitOver[0]);
    }
}
