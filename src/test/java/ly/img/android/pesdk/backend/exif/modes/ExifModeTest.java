/*
 * Writes a minimal JPEG, adds Make and orientation tags with ExifInterface, then has an ExifMode
 * write EXIF while copying that file's tags onto a fresh JPEG stream, and reads the result back.
 * Each mode sets orientation to 1 first, so the tests check which source tags reach the output and
 * that the set value replaces the source's 6.
 */
package ly.img.android.pesdk.backend.exif.modes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ly.img.android.pesdk.backend.exif.Exify;

@RunWith(RobolectricTestRunner.class)
public class ExifModeTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /** The smallest JPEG stream ExifInterface walks: start, a scan and the end marker. */
  private static final byte[] JPEG = {
      (byte) 0xFF, (byte) 0xD8,
      (byte) 0xFF, (byte) 0xDA, 0x00, 0x08, 0x01, 0x01, 0x00, 0x00, 0x3F, 0x00, 0x12, 0x34,
      (byte) 0xFF, (byte) 0xD9};

  private File sourceWithExif() throws Exception {
    File source = folder.newFile("source.jpg");
    try (FileOutputStream out = new FileOutputStream(source)) {
      out.write(JPEG);
    }
    // saveAttributes rewrites the file in place with the two tags added.
    ExifInterface exif = new ExifInterface(source.getAbsolutePath());
    exif.setAttribute(ExifInterface.TAG_MAKE, "Acme");
    exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
    exif.saveAttributes();
    return source;
  }

  private ExifInterface export(ExifMode mode, File source) throws Exception {
    // Set before writeExif, so the value is in place when the output is written.
    mode.setExifTagValue(Exify.TAG.ORIENTATION, (short) 1);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (FileInputStream in = new FileInputStream(source)) {
      // The source file supplies the tags to copy, the byte stream supplies the image, and out
      // receives the combined JPEG.
      mode.writeExif(in, new ByteArrayInputStream(JPEG), out, true);
    }
    return new ExifInterface(new ByteArrayInputStream(out.toByteArray()));
  }

  @Test
  public void copyAllKeepsTheSourceTagsAndTheSetOrientationWins() throws Exception {
    ExifInterface result = export(new ExifModeCopyAll(), sourceWithExif());
    assertEquals("Acme", result.getAttribute(ExifInterface.TAG_MAKE));
    assertEquals("1", result.getAttribute(ExifInterface.TAG_ORIENTATION));
  }

  @Test
  public void blackListedTagsAreNotCopied() throws Exception {
    // Only MAKE is listed, so orientation and every other tag still pass.
    ExifMode mode = new ExifModeBlackListCopy(new HashSet<>(Collections.singleton(Exify.TAG.MAKE)));
    ExifInterface result = export(mode, sourceWithExif());
    assertNull(result.getAttribute(ExifInterface.TAG_MAKE));
    assertEquals("1", result.getAttribute(ExifInterface.TAG_ORIENTATION));
  }
}
