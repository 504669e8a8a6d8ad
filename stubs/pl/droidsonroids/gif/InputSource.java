// Stand-in for android-gif-drawable's InputSource (its decoder is native code built for Android only, so it
// can't run on this host): where a GIF is read from.
package pl.droidsonroids.gif;

import java.io.InputStream;

public abstract class InputSource {

  abstract InputStream open();

  /** A GIF read from a stream. */
  public static class InputStreamSource extends InputSource {
    private final InputStream stream;

    /**
     * Any stream is taken here; android-gif-drawable throws IllegalArgumentException when the GIF
     * is opened from a stream without mark support.
     */
    public InputStreamSource(InputStream stream) {
      this.stream = stream;
    }

    @Override
    InputStream open() {
      return stream;
    }
  }
}
