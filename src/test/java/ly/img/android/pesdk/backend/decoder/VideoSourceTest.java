/*
 * Registers an audio and a video track for a file URI with ShadowMediaExtractor, then reads
 * VideoSource's format info for that URI. The info is expected to describe the video track, with
 * its rotation metadata applied to the size, and to carry the track's duration.
 */
package ly.img.android.pesdk.backend.decoder;

import static org.junit.Assert.assertEquals;

import android.media.MediaFormat;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import ly.img.android.IMGLY;

@RunWith(RobolectricTestRunner.class)
public class VideoSourceTest {

  @Test
  public void formatInfoComesFromTheVideoTrackWithTheRotationApplied() throws IOException {
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "portrait.mp4");
    try (FileOutputStream out = new FileOutputStream(file)) {
      // The file gives the URI an existing file; the tracks themselves are registered with
      // ShadowMediaExtractor below.
      out.write(new byte[] {0, 0, 0, 24});
    }
    Uri uri = Uri.fromFile(file);
    DataSource dataSource = DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri, null);
    // Audio is registered first, so it is track 0 and the video track is 1.
    ShadowMediaExtractor.addTrack(dataSource, MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2), new byte[8]);
    MediaFormat video = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080);
    // 90 degrees swaps 1920x1080 into the 1080x1920 expected from getRotatedSize.
    video.setInteger("rotation-degrees", 90);
    video.setLong(MediaFormat.KEY_DURATION, 2_500_000L);
    ShadowMediaExtractor.addTrack(dataSource, video, new byte[8]);

    VideoSource.FormatInfo info = VideoSource.create(uri).fetchFormatInfo();

    assertEquals(1, info.getTrackIndex());
    assertEquals(1080, info.getRotatedSize().width);
    assertEquals(1920, info.getRotatedSize().height);
    assertEquals(2_500_000L, info.getDurationInUs());
    // The track sets no frame-rate key, and 30 is the rate expected.
    assertEquals(30.0, info.getFrameRate(), 0.0);
  }
}
