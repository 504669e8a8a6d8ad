/*
 * Reuses PhotoEditActivityTest's edit helper for the app's video edit activity and the video
 * editor. captureAndEditor writes a small VID_1.mp4 under files/camera and registers a video track
 * for its URI with Robolectric's media extractor, so the editor reads a one-second 40x20 video at
 * 10 frames a second from it. Each test tries a 0.3 s trim, accepts, and then checks the exported
 * file, the activity result and the queued save work.
 */
package com.zenvotro.zunucamera.ui.edit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;

import androidx.work.WorkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import app.camera.util2.FileUriKt;
import com.zenvotro.zunucamera.ui.camera.CameraJobsTest;
import com.zenvotro.zunucamera.ui.camera.utils.SaveVideoWorker;
import ly.img.android.IMGLYAutoInit;
import ly.img.android.pesdk.backend.model.state.TrimSettings;
import ly.img.android.pesdk.backend.model.state.VideoEditorSaveSettings;
import ly.img.android.pesdk.ui.activity.VideoEditorActivity;

/**
 * Editing a video, from the in-app gallery or for the drive app: the editor opens with the capture;
 * accept exports the video and hands it on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditActivityTest {

    private Uri capture;

    @Before
    public void captureAndEditor() throws Exception {
        CameraJobsTest.freshProcess();
        Robolectric.setupContentProvider(IMGLYAutoInit.class, "com.zenvotro.zunucamera.IMGLYAutoInit");
        File camera = new File(RuntimeEnvironment.getApplication().getFilesDir(), "camera");
        camera.mkdirs();
        File video = new File(camera, "VID_1.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[] {0, 0, 0, 24});
        }
        capture = FileUriKt.fileToUri(video, RuntimeEnvironment.getApplication());
        // A one-second 40x20 video at 10 frames a second, as the phone's media extractor reads it.
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 40, 20);
        format.setLong(MediaFormat.KEY_DURATION, 1_000_000L);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 10);
        // The track is keyed on a data source built from the same content URI the editor will
        // open, and it carries 64 bytes of sample data.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(RuntimeEnvironment.getApplication(), capture, null), format, new byte[64]);
    }

    /**
     * Opens the video editor from VideoEditActivity, tries a trim and accepts. With no licence the trim
     * is refused, so nothing changes the video.
     */
    private VideoEditActivity editAndAccept(boolean fromDrive, boolean exportAlways) throws Exception {
        // accept is always true here, so exportAlways alone decides whether an export happens.
        return PhotoEditActivityTest.edit(VideoEditActivity.class, VideoEditorActivity.class,
                VideoEditorSaveSettings.class, capture, fromDrive, true, exportAlways,
                // The person trims the first 0.3 s off: the licence refuses it (the export holds every frame).
                stateHandler -> stateHandler.getSettingsModel(TrimSettings.class).setStartTimeInNanoseconds(300_000_000L));
    }

    @Test
    public void acceptFromTheGalleryExportsTheVideoUnderCameraAndHandsItToTheCapturePipeline() throws Exception {
        VideoEditActivity activity = editAndAccept(false, true);

        // The pattern requires at least three digits after VID_, so the capture VID_1.mp4 itself
        // is never counted.
        File[] written = new File(activity.getFilesDir(), "camera").listFiles((dir, name) -> name.matches("VID_\\d{3,}\\.mp4"));
        assertEquals(1, written.length);
        // Every frame of the untrimmed second at 40x20 (the encoder stand-in writes a frame as its ARGB pixels).
        assertEquals(10 * 40 * 20 * 4, written[0].length());
        assertEquals(written[0].getPath(), PhotoEditActivityTest.handedOnPath(activity));
    }

    @Test
    public void acceptForTheDriveAppReturnsTheExportedVideosUriWithReadPermission() throws Exception {
        VideoEditActivity activity = editAndAccept(true, true);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue((result.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("com.zenvotro.zunucamera.provider", result.getData().getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(result.getData())) {
            // The content URI serves the full 32,000-byte export, and the next assertion shows
            // that no save work is queued on the drive path.
            assertEquals(10 * 40 * 20 * 4, in.readAllBytes().length);
        }
        assertTrue(WorkManager.getInstance(activity).getWorkInfosByTag(SaveVideoWorker.class.getName()).get().isEmpty());
    }

    @Test
    public void withNoLicenceAcceptWritesNothingAndReturnsCancel() throws Exception {
        VideoEditActivity activity = editAndAccept(false, false);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Every file except the capture counts, so any leftover output fails this check, not only
        // a finished export.
        assertEquals(0, new File(activity.getFilesDir(), "camera").listFiles((dir, name) -> !name.equals("VID_1.mp4")).length);
        assertTrue(WorkManager.getInstance(activity).getWorkInfosByTag(SaveVideoWorker.class.getName()).get().isEmpty());
    }
}
