/*
 * Exercises ImageSource and VideoSource under Robolectric. A PNG written to the cache directory is
 * opened by file Uri, and its format, size and decoded bitmap are checked. readFormat is fed raw
 * header bytes, a video-frame source is written to and read back from a Parcel, and a composition
 * source is opened as a video.
 */
package ly.img.android.pesdk.backend.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.IMGLY;
import ly.img.android.pesdk.backend.model.state.LoadSettings;

@RunWith(RobolectricTestRunner.class)
public class ImageSourceTest {

  @Before
  public void init() {
    // Runs before each test, so every source in these tests is built on an initialised SDK.
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
  }

  @Test
  public void pngFileIsRecognisedSizedAndDecoded() throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "source.png");
    Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.RED);
    try (FileOutputStream out = new FileOutputStream(file)) {
      // PNG ignores the quality argument, so the 40 by 20 red pixels are stored without loss.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    ImageSource source = ImageSource.create(Uri.fromFile(file));
    assertEquals(ImageFileFormat.PNG, source.getImageFormat());
    assertEquals(40, source.getSize().width);
    assertEquals(20, source.getSize().height);
    Bitmap decoded = source.getBitmap();
    assertNotNull(decoded);
    assertEquals(40, decoded.getWidth());
  }

  @Test
  public void headerDecidesTheFormatAndAnUnknownHeaderReadsAsJpeg() throws Exception {
    // Both inputs are twelve bytes long, so the two cases differ only in their header content and
    // not in length.
    byte[] gif = "GIF89a\0\0\0\0\0\0".getBytes(StandardCharsets.ISO_8859_1);
    assertEquals(ImageFileFormat.GIF, ImageSource.readFormat(new ByteArrayInputStream(gif)));
    byte[] unknown = "hello world!".getBytes(StandardCharsets.ISO_8859_1);
    assertEquals(ImageFileFormat.JPEG, ImageSource.readFormat(new ByteArrayInputStream(unknown)));
  }

  @Test
  public void aVideoFrameKeepsItsFrameThroughAParcel() {
    // Builds frame 7 of a composition source made with the arguments 640, 360 and 30. After the
    // round trip the index is still 7 and the count reads Integer.MAX_VALUE.
    ImageSource frame = ImageSource.create(VideoSource.create(LoadSettings.compositionSource(640, 360, 30)), 7);
    Parcel parcel = Parcel.obtain();
    frame.writeToParcel(parcel, 0);
    // Rewinds the parcel so createFromParcel reads from the first byte that writeToParcel wrote.
    parcel.setDataPosition(0);
    ImageSource restored = ImageSource.CREATOR.createFromParcel(parcel);
    parcel.recycle();

    assertEquals(7, restored.getVariantIndex());
    assertEquals(Integer.MAX_VALUE, restored.getVariantCount());
  }

  @Test
  public void compositionSourceOpensAsAnEmptyVideoOfItsSize() {
    VideoSource video = VideoSource.create(LoadSettings.compositionSource(640, 360, 30));
    VideoSource.FormatInfo info = video.fetchFormatInfo();
    assertNotNull(info);
    assertEquals(640, info.getWidth());
    assertEquals(360, info.getHeight());
    // Equality with a freshly built composition Uri shows that the same arguments yield an equal
    // Uri.
    assertEquals(LoadSettings.compositionSource(640, 360, 30), video.getSourceAsUri());
  }
}
