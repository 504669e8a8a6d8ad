package ly.img.android.pesdk.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import ly.img.android.IMGLYAutoInit;
import ly.img.android.acs.Camera;
import ly.img.android.acs.CameraView;
import ly.img.android.acs.GlCameraPreview;
import ly.img.android.acs.constants.FlashMode;
import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.backend.model.EditorSDKResult;
import ly.img.android.pesdk.backend.model.state.CameraState;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.ui.camera.R;

/** The editor's camera: it shows its preview, the flash button sets the mode, the shutter takes a photo that opens the photo editor, whose result is handed on. */
@RunWith(RobolectricTestRunner.class)
public class CameraPreviewActivityTest {

  @Test
  public void shutterTakesAPhotoThatOpensTheEditorWhoseResultIsHandedOn() throws Exception {
    try (ActivityController<CameraPreviewActivity> controller = launch()) {
      CameraPreviewActivity activity = controller.get();
      // The camera view shows the GL preview once it has a size.
      assertTrue(((ViewGroup) activity.findViewById(R.id.cameraView)).getChildAt(0) instanceof GlCameraPreview);
      // The flash button cycles the mode (off, on, auto) and its label follows.
      activity.findViewById(R.id.flashButton).performClick();
      shadowOf(getMainLooper()).idle();
      assertEquals(FlashMode.ON, activity.getStateHandler().getStateModel(CameraState.class).getFlashMode());
      assertEquals("Flash on", ((TextView) activity.findViewById(R.id.flashButtonLabel)).getText().toString());

      activity.findViewById(R.id.shutterButton).performClick();
      shadowOf(getMainLooper()).idle();

      // The photo is written and the editor is started with it as its source.
      ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
      assertNotNull(editor);
      assertEquals(PhotoEditorActivity.class.getName(), editor.intent.getComponent().getClassName());
      Uri photo = new ImgLyIntent(editor.intent).getSettingsList().getSettingsModel(LoadSettings.class).getSource();
      Bitmap picture = BitmapFactory.decodeFile(photo.getPath());
      assertNotNull(picture);
      assertTrue(picture.getWidth() > 0);

      // The editor's export comes back: the camera closes with it.
      Intent editorResult = new EditorSDKResult.Builder(EditorSDKResult.Status.EXPORT_DONE).getIntent();
      shadowOf(activity).receiveResult(editor.intent, Activity.RESULT_OK, editorResult);
      shadowOf(getMainLooper()).idle();

      assertTrue(activity.isFinishing());
      assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
      assertEquals(EditorSDKResult.Status.EXPORT_DONE, new EditorSDKResult(shadowOf(activity).getResultIntent()).getResultStatus());
    }
  }

  @Test
  public void aShotThatCannotBeWrittenLeavesTheCameraFreeForTheNextShot() throws Exception {
    try (ActivityController<CameraPreviewActivity> controller = launch()) {
      CameraPreviewActivity activity = controller.get();
      File cache = RuntimeEnvironment.getApplication().getCacheDir();
      File written = new File(cache, "second-shot.jpg");
      written.delete();

      // The folder of the first shot does not exist, so no stream can be opened for it.
      Camera camera = Camera.getInstance(activity);
      camera.takePicture(activity, shotTo(Uri.fromFile(new File(cache, "missing/first-shot.jpg"))));
      shadowOf(getMainLooper()).idle();
      camera.takePicture(activity, shotTo(Uri.fromFile(written)));
      shadowOf(getMainLooper()).idle();

      assertTrue(written.length() > 0);
    }
  }

  @Test
  public void aSurfaceSizeChangeReachesThePreviewRendererOnce() throws Exception {
    try (ActivityController<CameraPreviewActivity> controller = launch()) {
      GlCameraPreview preview = (GlCameraPreview) ((ViewGroup) controller.get().findViewById(R.id.cameraView)).getChildAt(0);
      preview.surfaceChanged(preview.getHolder(), PixelFormat.RGBA_8888, 300, 200);
      for (int wait = 0; wait < 100 && stageRatio(preview) == Float.MIN_VALUE; wait++) {
        Thread.sleep(20);
      }
      assertEquals(1.5f, stageRatio(preview), 0f);

      // The renderer takes the size again only while its ratio is unset: nothing hands the size back to it.
      ReflectionHelpers.setField(preview.getCameraRenderer(), "stageRatio", Float.MIN_VALUE);
      Thread.sleep(300);
      assertEquals(Float.MIN_VALUE, stageRatio(preview), 0f);
    }
  }

  private static float stageRatio(GlCameraPreview preview) {
    return ReflectionHelpers.getField(preview.getCameraRenderer(), "stageRatio");
  }

  /** The editor's camera started with a photo editor's settings, its preview up. */
  private static ActivityController<CameraPreviewActivity> launch() {
    Robolectric.setupContentProvider(IMGLYAutoInit.class, "com.zenvotro.zunucamera.IMGLYAutoInit");
    ImgLyIntent intent = new ImgLyIntent(RuntimeEnvironment.getApplication(), CameraPreviewActivity.class);
    intent.setSettingsList(new PhotoEditorSettingsList(false));
    ActivityController<CameraPreviewActivity> controller =
        Robolectric.buildActivity(CameraPreviewActivity.class, intent.getIntent()).setup();
    shadowOf(getMainLooper()).idle();
    return controller;
  }

  private static CameraView.CaptureCallback shotTo(Uri target) {
    return new CameraView.CaptureCallback() {
      @Override
      public void onImageCaptured(Uri outputUri) {
      }

      @Override
      public void onImageCaptureError(Exception exception) {
      }

      @Override
      public Uri getOutputUri() {
        return target;
      }
    };
  }
}
