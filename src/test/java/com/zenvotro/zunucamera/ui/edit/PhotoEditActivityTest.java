/*
 * Drives the app's photo edit activity through the image editor activity it starts, under
 * Robolectric with native graphics. captureAndEditor starts the editor's content provider and
 * writes a 40x30 PNG under files/camera as the capture. The static edit helpers start the app
 * activity, check the editor intent it launched, run the editor from that intent, press accept or
 * cancel, and deliver the editor's result back to the app activity. The tests then check the .jpg
 * files under files/camera, the activity's result, and the path recorded in the single save work
 * job; VideoEditActivityTest reuses these helpers.
 */
package com.zenvotro.zunucamera.ui.edit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.camera.util2.FileUriKt;
import com.zenvotro.zunucamera.ui.camera.CameraJobsTest;
import com.zenvotro.zunucamera.ui.camera.utils.SaveVideoWorker;
import ly.img.android.IMGLYAutoInit;
import ly.img.android.pesdk.backend.model.constant.OutputMode;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.SaveSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.activity.EditorActivity;
import ly.img.android.pesdk.ui.activity.ImgLyIntent;
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.panels.item.PersonalStickerAddItem;

/**
 * Editing a photo, from the in-app gallery or for the drive app: the editor opens with the capture;
 * accept writes the edit and hands it on, cancel writes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditActivityTest {

    private Uri capture;

    @Before
    public void captureAndEditor() throws Exception {
        CameraJobsTest.freshProcess();
        // The editor starts as at process start, through its provider (which also loads the licence).
        Robolectric.setupContentProvider(IMGLYAutoInit.class, "com.zenvotro.zunucamera.IMGLYAutoInit");
        File camera = new File(RuntimeEnvironment.getApplication().getFilesDir(), "camera");
        camera.mkdirs();
        File photo = new File(camera, "IMG_1.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The width of 40 is what the accept test later reads back from the edited JPEG.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        capture = FileUriKt.fileToUri(photo, RuntimeEnvironment.getApplication());
    }

    /**
     * Opens the editor from PhotoEditActivity and leaves it with accept or cancel. With no licence the
     * edit tools are locked, so nothing changes the photo.
     */
    private PhotoEditActivity edit(boolean fromDrive, boolean accept, boolean exportAlways) throws Exception {
        return edit(fromDrive, accept, exportAlways, false);
    }

    /** As above; recreate has the activity recreated while the editor is in front. */
    private PhotoEditActivity edit(boolean fromDrive, boolean accept, boolean exportAlways, boolean recreate)
            throws Exception {
        // Delegates with the image editor and its save settings; the lambda runs only on the
        // accept path.
        return edit(PhotoEditActivity.class, PhotoEditorActivity.class, PhotoEditorSaveSettings.class, capture,
                fromDrive, accept, exportAlways, recreate, stateHandler -> {
                    // The person tries a flip: the licence refuses it.
                    stateHandler.getSettingsModel(TransformSettings.class).flipHorizontal();
                    assertFalse(stateHandler.getSettingsModel(TransformSettings.class).isHorizontalFlipped());
                });
    }

    /**
     * Starts the app's edit activity for the capture, opens the editor it started, lets {@code tryEdit} act
     * there before accept, leaves it with accept or cancel and hands the result back. exportAlways stands in
     * for an edit that a licence would allow, by having the app's settings export always instead of only
     * when needed.
     */
    static <A extends Activity> A edit(Class<A> appActivity, Class<? extends EditorActivity> editorActivity,
            Class<? extends SaveSettings> saveSettings, Uri capture, boolean fromDrive, boolean accept,
            boolean exportAlways, Consumer<StateHandler> tryEdit) throws Exception {
        return edit(appActivity, editorActivity, saveSettings, capture, fromDrive, accept, exportAlways, false, tryEdit);
    }

    static <A extends Activity> A edit(Class<A> appActivity, Class<? extends EditorActivity> editorActivity,
            Class<? extends SaveSettings> saveSettings, Uri capture, boolean fromDrive, boolean accept,
            boolean exportAlways, boolean recreate, Consumer<StateHandler> tryEdit) throws Exception {
        // The extra is put, as false, only for the gallery case. For the drive case it is left
        // out, so the drive tests depend on the activity treating a missing extra as coming from
        // the drive app.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), appActivity).setData(capture);
        if (!fromDrive) intent.putExtra("KEY_FROM_DRIVE", false);
        // setup runs create through resume, and the idle that follows lets posted work start the
        // editor.
        ActivityController<A> controller = Robolectric.buildActivity(appActivity, intent).setup();
        shadowOf(getMainLooper()).idle();
        A activity = controller.get();
        // The activity must still be open here, because it waits for the editor's result.
        assertFalse(activity.isFinishing());

        // The builder started the editor with the settings list, which names the capture.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        assertEquals(editorActivity.getName(), started.intent.getComponent().getClassName());
        SettingsList settingsList = new ImgLyIntent(started.intent).getSettingsList();
        assertEquals(capture, settingsList.getSettingsModel(LoadSettings.class).getSource());
        // Changing the local SettingsList alone would not reach the editor, so the list is written
        // back into the same intent the editor is built from.
        if (exportAlways) {
            settingsList.getSettingsModel(saveSettings).setOutputMode(OutputMode.EXPORT_ALWAYS);
            new ImgLyIntent(started.intent).setSettingsList(settingsList);
        }
        // The recreated instance must not start a second editor; the result is later delivered to
        // it, so the helper returns the recreated activity.
        if (recreate) {
            // Recreated below the editor (a rotation, or the process coming back): the editor already runs.
            activity = controller.recreate().get();
            assertNull(shadowOf(activity).getNextStartedActivityForResult());
        }

        try (ActivityController<? extends EditorActivity> editor =
                     Robolectric.buildActivity(editorActivity, started.intent).setup()) {
            shadowOf(getMainLooper()).idle();
            // The editor keeps the sticker lists the app gave it, its add-a-sticker item first.
            assertTrue(editor.get().getStateHandler().getSettingsModel(UiConfigSticker.class)
                    .getStickerLists().get(0) instanceof PersonalStickerAddItem);
            if (accept) {
                // tryEdit acts on the live state handler only when accepting, so the cancel path
                // never touches any settings.
                tryEdit.accept(editor.get().getStateHandler());
            }
            // The accept and cancel button ids come from the editor library's resource table, not
            // from the app's R class.
            editor.get().findViewById(accept ? ResourceIds.IdResources.acceptButton : ResourceIds.IdResources.cancelButton).performClick();
            // Saving on accept completes asynchronously, so the loop sleeps and idles the main
            // looper up to 500 times, about 5 seconds, until the editor finishes.
            for (int i = 0; i < 500 && !editor.get().isFinishing(); i++) {
                Thread.sleep(10);
                shadowOf(getMainLooper()).idle();
            }
            assertTrue(editor.get().isFinishing());
            // Feeds the editor's result code and data back as the result of the request started
            // with that intent, so the app activity handles it through onActivityResult.
            shadowOf(activity).receiveResult(started.intent, shadowOf(editor.get()).getResultCode(),
                    shadowOf(editor.get()).getResultIntent());
        }
        // Idling lets the app activity act on the result, and every path is expected to finish it.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return activity;
    }

    private static File[] edits(Activity activity) {
        // Only .jpg files count as edits, so the PNG capture in the same folder is never counted.
        return new File(activity.getFilesDir(), "camera").listFiles((dir, name) -> name.endsWith(".jpg"));
    }

    /** The file path handed to the capture pipeline's one save work. */
    static String handedOnPath(Activity activity) throws Exception {
        // Exactly one work item tagged with SaveVideoWorker's class name must exist; its
        // KEY_FILE_PATH input is then read from the WorkManager database.
        WorkManager work = WorkManager.getInstance(activity);
        List<WorkInfo> saves = work.getWorkInfosByTag(SaveVideoWorker.class.getName()).get();
        assertEquals(1, saves.size());
        // The work database refuses the main thread.
        return Executors.newSingleThreadExecutor().submit(() -> ((WorkManagerImpl) work).getWorkDatabase()
                .workSpecDao().getWorkSpec(saves.get(0).getId().toString()).input.getString("KEY_FILE_PATH")).get();
    }

    @Test
    public void acceptFromTheGalleryWritesTheEditUnderCameraAndHandsItToTheCapturePipeline() throws Exception {
        // Gallery, accept and export always: the editor writes a JPEG even though the licence
        // refused the flip.
        PhotoEditActivity activity = edit(false, true, true);

        File[] written = edits(activity);
        assertEquals(1, written.length);
        Bitmap edited = BitmapFactory.decodeFile(written[0].getPath());
        // The width of 40 matches the 40x30 capture, so the export kept the photo's size.
        assertEquals(40, edited.getWidth());
        assertEquals(written[0].getPath(), handedOnPath(activity));
    }

    @Test
    public void acceptAfterTheActivityWasRecreatedHandsOnTheFileTheEditorWrote() throws Exception {
        // The same accept flow, but the activity is recreated while the editor is open, and the
        // recreated instance hands on the file.
        PhotoEditActivity activity = edit(false, true, true, true);

        File[] written = edits(activity);
        assertEquals(1, written.length);
        assertEquals(written[0].getPath(), handedOnPath(activity));
    }

    @Test
    public void acceptForTheDriveAppReturnsTheEditsUriWithReadPermission() throws Exception {
        // For the drive app the edit is returned through a content URI with read permission. The
        // final assertion shows that no copy is kept under files/camera.
        PhotoEditActivity activity = edit(true, true, true);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue((result.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("com.zenvotro.zunucamera.provider", result.getData().getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(result.getData())) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
        assertEquals(0, edits(activity).length);
    }

    @Test
    public void withNoLicenceAcceptLeavesThePhotoUnchangedWritesNothingAndReturnsCancel() throws Exception {
        // Without export always and with the flip refused there is nothing to export, so accept
        // comes back as a cancel and no save work is queued.
        PhotoEditActivity activity = edit(false, true, false);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(0, edits(activity).length);
        assertTrue(WorkManager.getInstance(activity).getWorkInfosByTag(SaveVideoWorker.class.getName()).get().isEmpty());
    }

    @Test
    public void cancelClosesWithCancelAndWritesNothing() throws Exception {
        // Cancel skips tryEdit, so the editor closes without any attempted change.
        PhotoEditActivity activity = edit(false, false, false);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(0, edits(activity).length);
        assertTrue(WorkManager.getInstance(activity).getWorkInfosByTag(SaveVideoWorker.class.getName()).get().isEmpty());
    }
}
