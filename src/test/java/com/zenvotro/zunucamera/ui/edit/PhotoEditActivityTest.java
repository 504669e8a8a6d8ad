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

import ly.img.android.IMGLYAutoInit;

/** Editing a photo: with no editor screen in the program the edit comes back cancelled. */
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
    public void cancelledEditClosesWithCancelAndWritesNothing() {
        // The editor starts as at process start, through its provider (which also loads the licence).
        Robolectric.setupContentProvider(IMGLYAutoInit.class, "com.zenvotro.zunucamera.IMGLYAutoInit");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class)
                .putExtra("KEY_FROM_DRIVE", false)
                .setData(Uri.parse("content://com.zenvotro.zunucamera.provider/files/camera/IMG_1.jpg"));
        try (ActivityController<PhotoEditActivity> controller =
                     Robolectric.buildActivity(PhotoEditActivity.class, intent).setup()) {
            shadowOf(getMainLooper()).idle();
            PhotoEditActivity activity = controller.get();
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
            File[] written = new File(activity.getFilesDir(), "camera").listFiles();
            assertFalse(written != null && written.length > 0);
        }
    }
}
