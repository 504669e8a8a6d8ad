// Stand-in for android-gif-drawable's GifTexImage2D (its decoder is native code built for Android only, so it
// can't run on this host): reads a GIF's size, frame count and frame durations with the JDK's GIF reader and
// keeps the frame that is shown. The upload into the bound GL texture does nothing, as the GL stand-in holds
// no bound texture to upload into.
package pl.droidsonroids.gif;

import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

public class GifTexImage2D {
  private final int width;
  private final int height;
  private final int[] frameDurations;
  private int currentFrameIndex = 0;

  public GifTexImage2D(InputSource inputSource, GifOptions options) throws IOException {
    int sample = options != null ? options.inSampleSize : 1;
    try (ImageInputStream in = ImageIO.createImageInputStream(inputSource.open())) {
      Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName("gif");
      if (in == null || !readers.hasNext()) {
        throw new IOException("No GIF reader");
      }
      ImageReader reader = readers.next();
      try {
        reader.setInput(in, false, false);
        int frames = reader.getNumImages(true);
        if (frames < 1) {
          throw new IOException("The GIF has no frames");
        }
        width = Math.max(1, reader.getWidth(0) / sample);
        height = Math.max(1, reader.getHeight(0) / sample);
        frameDurations = new int[frames];
        for (int i = 0; i < frames; i++) {
          frameDurations[i] = delayOf(reader, i);
        }
      } finally {
        reader.dispose();
      }
    }
  }

  /** The frame's delay in milliseconds (the GIF stores hundredths of a second). */
  private static int delayOf(ImageReader reader, int index) throws IOException {
    IIOMetadataNode root = (IIOMetadataNode) reader.getImageMetadata(index).getAsTree("javax_imageio_gif_image_1.0");
    for (int i = 0; i < root.getLength(); i++) {
      if ("GraphicControlExtension".equals(root.item(i).getNodeName())) {
        String delay = ((IIOMetadataNode) root.item(i)).getAttribute("delayTime");
        int millis = delay.isEmpty() ? 0 : Integer.parseInt(delay) * 10;
        // as browsers do, a delay under 20 ms shows the frame for 100 ms
        return millis < 20 ? 100 : millis;
      }
    }
    return 100;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public int getNumberOfFrames() {
    return frameDurations.length;
  }

  public int getFrameDuration(int index) {
    return frameDurations[index];
  }

  public int getCurrentFrameIndex() {
    return currentFrameIndex;
  }

  public void seekToFrame(int index) {
    if (index < 0 || index >= frameDurations.length) {
      throw new IndexOutOfBoundsException("Frame index is not in range <0;" + frameDurations.length + ">");
    }
    currentFrameIndex = index;
  }

  /** The stand-in plays nothing by itself: the shown frame changes only by seekToFrame. */
  public void setSpeed(float factor) {
  }

  /**
   * In android-gif-drawable this passes the current frame's pixels to glTexImage2D for the given
   * target and level.
   */
  public void glTexImage2D(int target, int level) {
  }

  /**
   * Frees nothing here, whereas android-gif-drawable releases its native GIF decoder.
   */
  public void recycle() {
  }
}
