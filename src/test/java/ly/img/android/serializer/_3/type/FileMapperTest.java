/*
 * Round-trips an edit file through the serializer. A PESDKFile with a parsed version and a
 * creation date is mapped to JSON text by FileMapper and IMGLYJsonWriter. It is then read back
 * with IMGLYJsonReader and mapped into a new PESDKFile, whose version and meta must equal the
 * original's.
 */
package ly.img.android.serializer._3.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ly.img.android.serializer._3._0._0.PESDKFile;

@RunWith(RobolectricTestRunner.class)
public class FileMapperTest {

  @Test
  public void editFileIsWrittenAsJsonAndReadBack() throws Exception {
    PESDKFile file = new PESDKFile();
    file.setVersion(IMGLYJsonSemVersion.parse("3.0.0"));
    PESDKFile.Meta meta = new PESDKFile.Meta();
    meta.setCreatedAt(new IMGLYJsonDate());
    file.setMeta(meta);

    String json = IMGLYJsonWriter.INSTANCE.writerJsonAsString(FileMapper.INSTANCE.writeFrom(file));
    assertTrue(json, json.contains("\"version\":\"3.0.0\""));

    @SuppressWarnings("unchecked")
    Map<String, Object> read = (Map<String, Object>) (Map<?, ?>) IMGLYJsonReader.INSTANCE.readJson(json, false);
    PESDKFile restored = FileMapper.INSTANCE.readFrom(read);

    assertEquals(file.getVersion(), restored.getVersion());
    assertEquals(meta, restored.getMeta());
  }
}
