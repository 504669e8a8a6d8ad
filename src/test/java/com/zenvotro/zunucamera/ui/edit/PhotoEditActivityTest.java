package com.zenvotro.zunucamera.ui.edit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import ly.img.android.IMGLYAutoInit;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.activity.ImgLyIntent;
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/** Editing a photo from the gallery: the editor opens with the capture, and leaving it writes nothing. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest {

    /**
     * FileProvider keeps the folders it resolved in a static cache, while each Robolectric test has
     * its own data folder: the cache is emptied around this test.
     */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void editorOpensWithTheCaptureAndItsCancelClosesWithCancelAndWritesNothing() {
        // The editor starts as at process start, through its provider (which also loads the licence).
        Robolectric.setupContentProvider(IMGLYAutoInit.class, "com.zenvotro.zunucamera.IMGLYAutoInit");
        // SDK_INIT registers the main menu as the editor's ground tool; it is out of the build until
        // the layer settings that MenuToolPanel names are in (README), so a ground panel is registered
        // here the same way.
        UiState.replacePanel(new PanelData(UiStateMenu.MAIN_TOOL_ID,
                ly.img.android.pesdk.ui.activity.EditorActivityTest.GroundPanel.class));
        Uri capture = Uri.parse("content://com.zenvotro.zunucamera.provider/files/camera/IMG_1.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class)
                .putExtra("KEY_FROM_DRIVE", false)
                .setData(capture);
        try (ActivityController<PhotoEditActivity> controller =
                     Robolectric.buildActivity(PhotoEditActivity.class, intent).setup()) {
            shadowOf(getMainLooper()).idle();
            PhotoEditActivity activity = controller.get();
            assertFalse(activity.isFinishing());

            // The builder started the photo editor with the settings list, which names the capture.
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(1, started.requestCode);
            assertEquals(PhotoEditorActivity.class.getName(), started.intent.getComponent().getClassName());
            SettingsList settingsList = new ImgLyIntent(started.intent).getSettingsList();
            assertEquals(capture, settingsList.getSettingsModel(LoadSettings.class).getSource());

            // The person leaves the editor with its cancel button; its result goes back to the app.
            try (ActivityController<PhotoEditorActivity> editor =
                         Robolectric.buildActivity(PhotoEditorActivity.class, started.intent).setup()) {
                shadowOf(getMainLooper()).idle();
                editor.get().findViewById(ResourceIds.IdResources.cancelButton).performClick();
                shadowOf(getMainLooper()).idle();
                assertTrue(editor.get().isFinishing());
                shadowOf(activity).receiveResult(started.intent, shadowOf(editor.get()).getResultCode(),
                        shadowOf(editor.get()).getResultIntent());
            }
            shadowOf(getMainLooper()).idle();

            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
            File[] written = new File(activity.getFilesDir(), "camera").listFiles();
            assertFalse(written != null && written.length > 0);
        }
    }
}
