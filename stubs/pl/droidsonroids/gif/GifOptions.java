// Stand-in for android-gif-drawable's GifOptions (its decoder is native code built for Android only, so it
// can't run on this host): the decoding options the editor sets.
package pl.droidsonroids.gif;

public class GifOptions {
  boolean inIsOpaque = false;
  int inSampleSize = 1;

  public void setInIsOpaque(boolean inIsOpaque) {
    this.inIsOpaque = inIsOpaque;
  }

  public void setInSampleSize(int sampleSize) {
    this.inSampleSize = Math.max(1, sampleSize);
  }
}
