// Stand-in for the work of the editor's native JPEG library (libnative-jpeg, which no registry serves):
// stubs/native/native_jpeg.c hands RoxSaverJPEG's three native calls on to the methods here. The header
// goes out first (so the saver can merge EXIF data into it), each chunk read back is put into place in a
// full-size image, and the end encodes that image with Bitmap.compress and writes the rest of the JPEG.
// Bitmap.compress fits its Huffman tables to the pixels, which are not known when the header goes out, so
// the header holds fixed tables that code every symbol, and the end codes the scan again with them.
// A JVM loads the library into one class loader only: under Robolectric, JPEG exports run in one sandbox
// (SDK 35, GraphicsMode NATIVE, whose Bitmap.compress writes real JPEGs).
package ly.img.android.pesdk.backend.operator.rox.saver;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;

import ly.img.android.opengl.textures.GlFrameBufferTexture;

final class NativeJpegStandIn {

  /** One export in progress: its sizes, quality, the image put together so far and the header written. */
  private static final class Export {
    int chunkWidth;
    int chunkHeight;
    int quality;
    int chunksPerLine;
    int step;
    Bitmap image;
    byte[] header;
  }

  private static final Map<Object, Export> exports = new WeakHashMap<>();

  private NativeJpegStandIn() {
  }

  static void writeHeader(Object saver, OutputStream out, byte[] buffer, int width, int height,
                          int partialImageWidth, int partialImageHeight, int quality) throws IOException {
    Export export = new Export();
    export.chunkWidth = partialImageWidth;
    export.chunkHeight = partialImageHeight;
    export.quality = quality;
    export.chunksPerLine = (width + partialImageWidth - 1) / partialImageWidth;
    export.image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    // The quantization tables and the frame header depend on size and quality only.
    export.header = header(encode(export.image, quality));
    out.write(export.header);
    synchronized (exports) {
      exports.put(saver, export);
    }
  }

  static void readChunkInSwappedOrder(Object saver, OutputStream out, byte[] buffer) throws IOException {
    Export export = exportOf(saver);
    Bitmap chunk = boundFrameBuffer(saver).getBitmap();
    int line = export.step / export.chunksPerLine;
    int column = export.step % export.chunksPerLine;
    export.step++;
    // The frame buffer holds the chunk with width and height exchanged: back to chunkWidth x chunkHeight.
    int left = column * export.chunkWidth;
    int top = line * export.chunkHeight;
    Rect place = new Rect(left, top, left + export.chunkWidth, top + export.chunkHeight);
    new Canvas(export.image).drawBitmap(chunk, null, place, new Paint(Paint.FILTER_BITMAP_FLAG));
  }

  static void writeEOF(Object saver, OutputStream out, byte[] buffer) throws IOException {
    Export export = exportOf(saver);
    synchronized (exports) {
      exports.remove(saver);
    }
    byte[] jpeg = encode(export.image, export.quality);
    if (!Arrays.equals(header(jpeg), export.header)) {
      throw new IOException("JPEG header changed between start and end of the export");
    }
    out.write(new ScanRecoder(jpeg).recode());
  }

  private static Export exportOf(Object saver) throws IOException {
    Export export;
    synchronized (exports) {
      export = exports.get(saver);
    }
    if (export == null) throw new IOException("No JPEG header written for this export");
    return export;
  }

  /**
   * The frame buffer the saver binds before each read. The stand-in GL context does not see
   * glBindFramebuffer (Robolectric's GLES20 ignores it), so it is taken from the saver itself: the
   * prepared frame buffer whose id it binds (its prepareTexture).
   */
  private static GlFrameBufferTexture boundFrameBuffer(Object saver) throws IOException {
    try {
      Field delegate = RoxSaverJPEG.class.getDeclaredField("prepareTexture$delegate");
      delegate.setAccessible(true);
      Object setupInit = delegate.get(saver);
      return (GlFrameBufferTexture) setupInit.getClass().getMethod("getValue").invoke(setupInit);
    } catch (ReflectiveOperationException e) {
      throw new IOException("No frame buffer bound", e);
    }
  }

  private static byte[] encode(Bitmap image, int quality) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    if (!image.compress(Bitmap.CompressFormat.JPEG, quality, bytes)) throw new IOException("JPEG encoding failed");
    return bytes.toByteArray();
  }

  /**
   * The start of [jpeg] up to its start of scan marker (FF DA) with the fixed Huffman tables in place of
   * its own.
   */
  private static byte[] header(byte[] jpeg) throws IOException {
    ByteArrayOutputStream header = new ByteArrayOutputStream();
    header.write(jpeg, 0, 2);
    int i = 2;
    while (segmentMarker(jpeg, i) != 0xDA) {
      int marker = segmentMarker(jpeg, i);
      int end = i + 2 + segmentLength(jpeg, i);
      if (marker == 0xDD) throw new IOException("Restart intervals are not recoded");
      if (marker != 0xC4) header.write(jpeg, i, end - i);
      i = end;
    }
    header.write(FIXED_TABLES);
    header.write(0xFF);
    header.write(0xDA);
    return header.toByteArray();
  }

  private static int segmentMarker(byte[] jpeg, int at) throws IOException {
    if (at + 3 >= jpeg.length || (jpeg[at] & 0xFF) != 0xFF) throw new IOException("No start of scan in the JPEG");
    return jpeg[at + 1] & 0xFF;
  }

  private static int segmentLength(byte[] jpeg, int at) {
    return ((jpeg[at + 2] & 0xFF) << 8) | (jpeg[at + 3] & 0xFF);
  }

  /**
   * The fixed tables (one DHT segment): DC tables 0 and 1 code the sizes 0-11 in 4 bits; AC tables 0 and 1
   * code every byte, 0-253 in 8 bits and 254-255 in 9 bits (canonical codes, none all ones).
   */
  private static final byte[] FIXED_TABLES = fixedTables();

  private static byte[] fixedTables() {
    ByteArrayOutputStream tables = new ByteArrayOutputStream();
    int length = 2 + 2 * (17 + 12) + 2 * (17 + 256);
    tables.write(0xFF);
    tables.write(0xC4);
    tables.write(length >> 8);
    tables.write(length & 0xFF);
    for (int id = 0; id < 2; id++) {
      tables.write(id);
      for (int bits = 1; bits <= 16; bits++) tables.write(bits == 4 ? 12 : 0);
      for (int symbol = 0; symbol < 12; symbol++) tables.write(symbol);
    }
    for (int id = 0; id < 2; id++) {
      tables.write(0x10 | id);
      for (int bits = 1; bits <= 16; bits++) tables.write(bits == 8 ? 254 : bits == 9 ? 2 : 0);
      for (int symbol = 0; symbol < 256; symbol++) tables.write(symbol);
    }
    return tables.toByteArray();
  }

  /**
   * Reads the baseline scan of a JPEG with its own Huffman tables and writes the scan header and the same
   * coefficients coded with the fixed tables, up to the end of image marker.
   */
  private static final class ScanRecoder {
    private final byte[] jpeg;
    private final int[][][] tables = new int[2][4][]; // [class][id] -> {lengths..., symbols...} as read
    private int width;
    private int height;
    private int[] componentIds;
    private int[] sampling; // h << 4 | v per frame component
    private int maxH = 1;
    private int maxV = 1;
    private int at;
    private int bitBuffer;
    private int bitCount;
    private int outBuffer;
    private int outCount;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    ScanRecoder(byte[] jpeg) {
      this.jpeg = jpeg;
    }

    byte[] recode() throws IOException {
      int i = 2;
      while (segmentMarker(jpeg, i) != 0xDA) {
        int marker = segmentMarker(jpeg, i);
        if (marker == 0xC4) readTables(i + 4, i + 2 + segmentLength(jpeg, i));
        if (marker == 0xC0) readFrame(i + 4);
        i += 2 + segmentLength(jpeg, i);
      }
      int scanLength = segmentLength(jpeg, i);
      out.write(jpeg, i + 2, scanLength);
      int count = jpeg[i + 4] & 0xFF;
      int[] dc = new int[count];
      int[] ac = new int[count];
      int[] blocks = new int[count];
      for (int c = 0; c < count; c++) {
        int id = jpeg[i + 5 + 2 * c] & 0xFF;
        int selectors = jpeg[i + 6 + 2 * c] & 0xFF;
        dc[c] = selectors >> 4;
        ac[c] = selectors & 15;
        int f = 0;
        while (componentIds[f] != id) f++;
        blocks[c] = count == 1 ? 1 : (sampling[f] >> 4) * (sampling[f] & 15);
        if (count == 1) {
          // One component alone is coded block by block over its own size.
          int w = (width * (sampling[f] >> 4) + maxH - 1) / maxH;
          int h = (height * (sampling[f] & 15) + maxV - 1) / maxV;
          blocks[c] = ((w + 7) / 8) * ((h + 7) / 8);
        }
      }
      at = i + 2 + scanLength;
      int units = count == 1 ? 1 : ((width + 8 * maxH - 1) / (8 * maxH)) * ((height + 8 * maxV - 1) / (8 * maxV));
      for (int unit = 0; unit < units; unit++) {
        for (int c = 0; c < count; c++) {
          for (int b = 0; b < blocks[c]; b++) recodeBlock(tables[0][dc[c]], tables[1][ac[c]]);
        }
      }
      if (outCount > 0) putBits((1 << (8 - outCount)) - 1, 8 - outCount);
      out.write(0xFF);
      out.write(0xD9);
      return out.toByteArray();
    }

    private void readFrame(int i) {
      height = ((jpeg[i + 1] & 0xFF) << 8) | (jpeg[i + 2] & 0xFF);
      width = ((jpeg[i + 3] & 0xFF) << 8) | (jpeg[i + 4] & 0xFF);
      int count = jpeg[i + 5] & 0xFF;
      componentIds = new int[count];
      sampling = new int[count];
      for (int c = 0; c < count; c++) {
        componentIds[c] = jpeg[i + 6 + 3 * c] & 0xFF;
        sampling[c] = jpeg[i + 7 + 3 * c] & 0xFF;
        maxH = Math.max(maxH, sampling[c] >> 4);
        maxV = Math.max(maxV, sampling[c] & 15);
      }
    }

    private void readTables(int i, int end) {
      while (i < end) {
        int kind = jpeg[i] & 0xFF;
        int[] table = new int[16 + 256];
        int symbols = 0;
        for (int bits = 0; bits < 16; bits++) {
          table[bits] = jpeg[i + 1 + bits] & 0xFF;
          symbols += table[bits];
        }
        for (int s = 0; s < symbols; s++) table[16 + s] = jpeg[i + 17 + s] & 0xFF;
        tables[kind >> 4][kind & 15] = table;
        i += 17 + symbols;
      }
    }

    private void recodeBlock(int[] dcTable, int[] acTable) throws IOException {
      int size = decode(dcTable);
      putSymbol(size, false);
      putBits(getBits(size), size);
      for (int k = 1; k < 64; ) {
        int symbol = decode(acTable);
        putSymbol(symbol, true);
        int run = symbol >> 4;
        size = symbol & 15;
        putBits(getBits(size), size);
        if (size == 0 && run != 15) break;
        k += run + 1;
      }
    }

    /** The next symbol of canonical Huffman [table]. */
    private int decode(int[] table) throws IOException {
      int code = 0;
      int first = 0;
      int index = 16;
      for (int bits = 0; bits < 16; bits++) {
        code = code << 1 | getBits(1);
        int count = table[bits];
        if (code - first < count) return table[index + code - first];
        index += count;
        first = (first + count) << 1;
      }
      throw new IOException("Bad Huffman code in the JPEG scan");
    }

    private int getBits(int count) {
      int value = 0;
      for (int n = 0; n < count; n++) {
        if (bitCount == 0) {
          int b = at < jpeg.length ? jpeg[at] & 0xFF : 0;
          if (b == 0xFF && at + 1 < jpeg.length && (jpeg[at + 1] & 0xFF) == 0) at += 2;
          else if (b != 0xFF) at++;
          else b = 0; // a marker: the scan has ended
          bitBuffer = b;
          bitCount = 8;
        }
        bitCount--;
        value = value << 1 | ((bitBuffer >> bitCount) & 1);
      }
      return value;
    }

    private void putSymbol(int symbol, boolean ac) {
      if (!ac) putBits(symbol, 4);
      else if (symbol < 254) putBits(symbol, 8);
      else putBits(508 + symbol - 254, 9);
    }

    private void putBits(int value, int count) {
      for (int n = count - 1; n >= 0; n--) {
        outBuffer = outBuffer << 1 | ((value >> n) & 1);
        if (++outCount == 8) {
          out.write(outBuffer);
          if (outBuffer == 0xFF) out.write(0);
          outBuffer = 0;
          outCount = 0;
        }
      }
    }
  }
}
