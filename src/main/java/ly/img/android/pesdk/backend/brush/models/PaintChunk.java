/*
 * Collects one stroke's key points as a flat float array of x, y pairs, growing it as the finger
 * moves. Adding points and reading a copy of them are synchronized, so one thread can add points
 * while another reads them. Once a chunk is finished it takes no more points; a chunk restored
 * from a parcel always comes back finished.
 */
package ly.img.android.pesdk.backend.brush.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * One stroke of a painting: the brush it is drawn with and its key points, in the image coordinates
 * the painting is given, added while the finger moves.
 */
public class PaintChunk implements Parcelable {

  public static final Creator<PaintChunk> CREATOR = new Creator<PaintChunk>() {
    @Override
    public PaintChunk createFromParcel(Parcel in) {
      return new PaintChunk(in);
    }

    @Override
    public PaintChunk[] newArray(int size) {
      return new PaintChunk[size];
    }
  };

  public final Brush brush;
  /**
   * Flat x, y pairs with room for 16 points at the start; only the first size entries hold data.
   */
  private float[] points = new float[32];
  private int size = 0;
  private boolean finished = false;

  public PaintChunk(Brush brush) {
    this.brush = brush;
  }

  protected PaintChunk(Parcel in) {
    brush = in.readParcelable(Brush.class.getClassLoader());
    points = in.createFloatArray();
    // size is the array length, so a restored chunk holds exactly the floats that were written,
    // with no spare room.
    size = points.length;
    finished = true;
  }

  public synchronized void addKeyPoint(float x, float y) {
    if (finished) {
      throw new IllegalStateException("The chunk is finished, no points can be added");
    }
    // The array doubles when the next pair would not fit: with 32 floats (16 points) held, the
    // 17th point grows it to 64.
    if (size + 2 > points.length) {
      points = Arrays.copyOf(points, points.length * 2);
    }
    points[size++] = x;
    points[size++] = y;
  }

  public void finishChunk() {
    finished = true;
  }

  /** Finished, or holding a point to keep: only a chunk that never got a point is dropped. */
  public boolean isFinishedOrShouldBeFinished() {
    return finished || size > 0;
  }

  public int getPointCount() {
    // size counts floats, two per point, so 10 floats are 5 points.
    return size / 2;
  }

  /** The key points so far, as x, y pairs. */
  public synchronized float[] getPoints() {
    // A trimmed copy, so callers never see spare slots and can't change the stroke.
    return Arrays.copyOf(points, size);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(brush, flags);
    // getPoints trims to size, so the parcel carries only real points, in the order the parcel
    // constructor reads them back.
    dest.writeFloatArray(getPoints());
  }
}
