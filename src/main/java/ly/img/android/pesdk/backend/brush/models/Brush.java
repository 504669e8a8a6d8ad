/*
 * Holds one brush's settings (radius, hardness, color and a step size derived from the radius) as
 * an immutable value. It can be written to and rebuilt from a Parcel and compared by value.
 */
package ly.img.android.pesdk.backend.brush.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;

public class Brush implements Parcelable {

  public static final Creator<Brush> CREATOR = new Creator<Brush>() {
    @Override
    public Brush createFromParcel(Parcel in) {
      return new Brush(in);
    }

    @Override
    public Brush[] newArray(int size) {
      return new Brush[size];
    }
  };

  /**
   * Radius is a fraction in (0, 1]; the constructor raises anything below 0.00001 to 0.00001.
   */
  @FloatRange(from = 1e-06, to = 1.0)
  public final double radius;
  @FloatRange(from = 0.0, to = 1.0)
  public final double hardness;
  @ColorInt
  public final int color;
  /**
   * Derived spacing, computed once in the constructor and carried through the Parcel rather than
   * recomputed; e.g. radius 0.05 gives 0.005.
   */
  public final double stepSize;


  public Brush(@FloatRange(from = 1e-06, to = 1.0) double radius, @FloatRange(from = 0.0, to = 1.0) double hardness, @ColorInt int color) {
    this.color = color;
    this.radius = radius < 0.00001 ? 0.00001 : radius;
    this.hardness = hardness;
    // The 0.000001 floor keeps the step above zero; e.g. radius 0.000005 gives 0.0000005, which
    // becomes 0.000001.
    stepSize = Math.max(radius / 10, 0.000001);
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them: radius, hardness, stepSize,
   * color; changing one side alone corrupts every field.
   */
  public Brush(Parcel in) {
    radius = in.readDouble();
    hardness = in.readDouble();
    stepSize = in.readDouble();
    color = in.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Brush brush = (Brush) o;

    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches the
    // bit-based hashCode below.
    if (Double.compare(brush.radius, radius) != 0) {
      return false;
    }
    if (Double.compare(brush.hardness, hardness) != 0) {
      return false;
    }
    if (Double.compare(brush.stepSize, stepSize) != 0) {
      return false;
    }
    return color == brush.color;

  }

  @Override
  public int hashCode() {
    int result;
    long temp;
    temp = Double.doubleToLongBits(radius);
    result = (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(hardness);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(stepSize);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    result = 31 * result + color;
    return result;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeDouble(radius);
    dest.writeDouble(hardness);
    dest.writeDouble(stepSize);
    dest.writeInt(color);
  }
}
