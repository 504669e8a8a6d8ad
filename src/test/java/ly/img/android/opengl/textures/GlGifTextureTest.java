/*
 * Builds GIF bytes in memory with javax.imageio, writing each frame's delay into its
 * GraphicControlExtension, and feeds them to GlGifTexture through setInputStream. The tests then
 * set a time on the texture and read which frame index it chose, checking frame timing, looping
 * past the end, leaving out the first frame, and that loading a second GIF replaces the first.
 */
package ly.img.android.opengl.textures;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The frame an animated sticker shows at a time of the video. */
@RunWith(RobolectricTestRunner.class)
public class GlGifTextureTest {

  /** A 4x2 GIF whose frames last the given hundredths of a second. */
  private static byte[] gif(int... delays) throws IOException {
    ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
      writer.setOutput(out);
      // Writing as a sequence puts all frames into one animated GIF.
      writer.prepareWriteSequence(null);
      for (int delay : delays) {
        BufferedImage frame = new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB);
        IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(frame), null);
        // The delay is only reachable through the metadata tree in the GIF image format, so the
        // tree is edited and set back for each frame.
        IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree("javax_imageio_gif_image_1.0");
        IIOMetadataNode control = (IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0);
        control.setAttribute("delayTime", String.valueOf(delay));
        metadata.setFromTree("javax_imageio_gif_image_1.0", root);
        writer.writeToSequence(new IIOImage(frame, null, metadata), null);
      }
      writer.endWriteSequence();
    }
    return bytes.toByteArray();
  }

  @Test
  public void theFrameFollowsTheTimeLoopsAndSkipsTheFirstFrameWhenAsked() throws IOException {
    GlGifTexture texture = new GlGifTexture();
    // frames start at 0, 100 and 300 ms; the animation lasts 400 ms
    texture.setInputStream(new ByteArrayInputStream(gif(10, 20, 10)));
    assertEquals(4, texture.getTextureWidth());
    // The delays 10, 20 and 10 hundredths become 100, 200 and 100 ms.
    assertEquals(400L, texture.getCompleteDuration());

    // 150 ms lies in [100, 300), the second frame.
    texture.setTime(150, false);
    assertEquals(1, texture.getGifTexture().getCurrentFrameIndex());
    // 350 ms lies in [300, 400), the third frame.
    texture.setTime(350, false);
    assertEquals(2, texture.getGifTexture().getCurrentFrameIndex());
    // 450 ms is past the 400 ms end and wraps to 50, inside the first frame.
    texture.setTime(450, false);
    assertEquals(0, texture.getGifTexture().getCurrentFrameIndex());
    // while the video is paused the first frame is left out
    texture.setTime(450, true);
    // With the flag set, index 1 is expected at the same time that gave 0 above.
    assertEquals(1, texture.getGifTexture().getCurrentFrameIndex());
  }

  @Test
  public void aSecondGifKeepsNoFrameOfTheFirst() throws IOException {
    GlGifTexture texture = new GlGifTexture();
    texture.setInputStream(new ByteArrayInputStream(gif(10, 10, 10)));
    // frames start at 0 and 200 ms; the animation lasts 400 ms
    texture.setInputStream(new ByteArrayInputStream(gif(20, 20)));
    assertEquals(400L, texture.getCompleteDuration());
    // Two frames rather than five, so nothing of the first GIF was kept.
    assertEquals(2, texture.getFrameList().size());

    texture.setTime(150, false);
    // 150 ms lies in [0, 200) of the new GIF; with the first GIF's 100 ms frames it would have
    // been index 1.
    assertEquals(0, texture.getGifTexture().getCurrentFrameIndex());
  }
}
