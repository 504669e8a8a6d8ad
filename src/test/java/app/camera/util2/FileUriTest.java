/*
 * Checks that fileToUri turns files under the cache directory and the files directory into content
 * URIs of the app's provider authority. The path segment is cache or files, followed by the file's
 * relative path, so subfolders such as camera/ are kept.
 */
package app.camera.util2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;


import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shared files go out through the manifest's FileProvider, from the cache and the files folder. */
@RunWith(RobolectricTestRunner.class)
public class FileUriTest {

    @Test
    public void cacheAndFilesAreServedUnderTheAppAuthority() {
        Context context = RuntimeEnvironment.getApplication();
        Uri key = FileUriKt.fileToUri(new File(context.getCacheDir(), "Key.zunu"), context);
        assertEquals("content://com.zenvotro.zunucamera.provider/cache/Key.zunu", key.toString());
        Uri capture = FileUriKt.fileToUri(new File(context.getFilesDir(), "camera/a.jpg"), context);
        assertEquals("content://com.zenvotro.zunucamera.provider/files/camera/a.jpg", capture.toString());
    }
}
