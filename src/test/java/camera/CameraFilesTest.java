/*
 * Checks under Robolectric that clearCameraFiles empties the camera folder in the app's files
 * directory and leaves a file beside that folder untouched.
 */
package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start clears the captures left in filesDir/camera and nothing else. */
@RunWith(RobolectricTestRunner.class)
public class CameraFilesTest {

    @Test
    public void onlyCameraFolderIsEmptied() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File camera = new File(context.getFilesDir(), "camera");
        assertTrue(camera.mkdirs());
        Files.write(new File(camera, "a.jpg").toPath(), new byte[] {1});
        File other = new File(context.getFilesDir(), "keep.bin");
        Files.write(other.toPath(), new byte[] {1});

        CameraFilesKt.clearCameraFiles(context);

        // listFiles returns null for a missing folder, so a length of zero also shows the folder
        // itself is kept and only its contents go.
        assertEquals(0, camera.listFiles().length);
        assertTrue(other.exists());
    }
}
