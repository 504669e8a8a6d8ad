/*
 * Robolectric tests of CameraController with a real PreviewView in a FragmentActivity, which
 * serves as both context and lifecycle owner. The first test takes a photo and waits on a latch
 * for the saved-file callback. It checks that the file is a non-empty IMG- file under
 * filesDir/camera, then polls CameraFolderObserver until the file is listed. The second test sets
 * a 2x zoom and checks that the last ZoomState handed to the callback reports it.
 */
package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.camera.core.ZoomState;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentActivity;

import com.zenvotro.zunucamera.domain.model.CameraSettings;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraControllerTest {

  @Test
  public void photoLandsInTheCaptureFolderAndTheObserverListsIt() throws Exception {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    CameraFolderObserver observer = new CameraFolderObserver(activity);
    observer.startWatching();
    List<ZoomState> zooms = new ArrayList<>();
    CameraController controller = new CameraController(activity, activity, new PreviewView(activity),
        zoom -> { zooms.add(zoom); return Unit.INSTANCE; });
    controller.setCameraSettings(new CameraSettings());
    // Runs the main-thread work that setCameraSettings posted, so the camera is ready before the
    // capture or zoom.
    shadowOf(Looper.getMainLooper()).idle();

    CountDownLatch saved = new CountDownLatch(1);
    File[] photo = new File[1];
    controller.takePhoto(file -> { photo[0] = file; saved.countDown(); return Unit.INSTANCE; },
        error -> { throw new AssertionError(error); });
    // The save callback arrives asynchronously, so the test blocks on the latch and fails if
    // nothing comes within ten seconds.
    assertTrue(saved.await(10, TimeUnit.SECONDS));
    assertEquals(new File(activity.getFilesDir(), "camera"), photo[0].getParentFile());
    assertTrue(photo[0].getName().startsWith("IMG-"));
    assertTrue(Files.size(photo[0].toPath()) > 0);

    long deadline = System.currentTimeMillis() + 10_000;
    // The observer may list the new file later than the callback, so the list is polled every 50
    // ms for up to ten seconds before the final check.
    while (!observer.getCameraFiles().getValue().contains(photo[0]) && System.currentTimeMillis() < deadline) {
      Thread.sleep(50);
    }
    observer.stop();
    assertTrue(observer.getCameraFiles().getValue().contains(photo[0]));
    // Releases the controller's executor so its threads do not outlive the test.
    controller.shutdownExecutor();
  }

  @Test
  public void zoomReachesTheCameraAndItsStateComesBackToTheScreen() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    List<ZoomState> zooms = new ArrayList<>();
    CameraController controller = new CameraController(activity, activity, new PreviewView(activity),
        zoom -> { zooms.add(zoom); return Unit.INSTANCE; });
    controller.setCameraSettings(new CameraSettings());
    shadowOf(Looper.getMainLooper()).idle();

    controller.setZoomRatio(2f);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2f, zooms.get(zooms.size() - 1).getZoomRatio(), 0f);
    controller.shutdownExecutor();
  }
}
