package unsigned;

import java.math.BigInteger;

import javax.annotation.CheckForNull;

import com.google.common.base.Preconditions;
import com.google.common.primitives.UnsignedInts;
import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;

/**
 * A wrapper class for unsigned {@code int} values, supporting arithmetic operations.
 */
@ElementTypesAreNonnullByDefault
@GwtCompatible(emulated = true)
public final class UnsignedInteger extends Number implements Comparable<UnsignedInteger> {
  /**
   * Raw bits of the unsigned value. Values from 2^31 to 2^32 - 1 are stored as negative ints, so
   * ordering and widening must go through UnsignedInts or a 0xffffffffL mask, never plain signed
   * int operations.
   */
  public final int value;

  public UnsignedInteger(int value) {
    this.value = value;
  }

  /** Returns an {@code UnsignedInteger} corresponding to a given bit representation. */
  public static UnsignedInteger fromIntBits(int bits) {
    return new UnsignedInteger(bits);
  }

  /**
   * Returns a {@code UnsignedInteger} representing the same value as the specified {@code long}.
   * The value must lie in the unsigned 32-bit range.
   */
  public static UnsignedInteger fromLong(long value) {
    // The mask keeps only the low 32 bits, so equality holds only for 0 through 2^32 - 1. For
    // example, 4294967295L passes and is stored as bits -1, while -1L and 4294967296L are
    // rejected.
    Preconditions.checkArgument(
        (value & 0xffffffffL) == value,
        "value (%s) is outside the range for an unsigned integer value",
        value);
    return new UnsignedInteger((int) value);
  }

  /**
   * Returns a {@code UnsignedInteger} holding the value of the specified {@code String}, parsed as
   * an unsigned {@code int} value.
   */
  public static UnsignedInteger valueOf(String string) {
    return valueOf(string, 10);
  }

  /**
   * Returns a {@code UnsignedInteger} holding the value of the specified {@code String}, parsed as
   * an unsigned {@code int} value in the specified radix.
   */
  public static UnsignedInteger valueOf(String string, int radix) {
    return new UnsignedInteger(UnsignedInts.parseUnsignedInt(string, radix));
  }

  /**
   * Returns a {@code UnsignedInteger} representing the same value as the specified {@code
   * BigInteger}. This is the inverse operation of {@link #toBigInteger()}. The value must be
   * non-negative and fit in 32 bits.
   */
  public static UnsignedInteger fromBigInteger(BigInteger value) {
    // A non-negative value of at most 32 bits is at most 2^32 - 1. intValue() then keeps the low
    // 32 bits, so 2^32 - 1 becomes bits -1.
    Preconditions.checkArgument(
        value.signum() >= 0 && value.bitLength() <= Integer.SIZE,
        "value (%s) is outside the range for an unsigned integer value",
        value);
    return new UnsignedInteger(value.intValue());
  }

  /** Returns the result of adding this and {@code val}. If the result would have more than 32 bits, returns the low 32 bits of the result. */
  public UnsignedInteger plus(UnsignedInteger val) {
    // Two's-complement addition wraps the same way for unsigned values, so MAX_VALUE plus ONE
    // gives ZERO.
    return new UnsignedInteger(value + val.value);
  }

  /** Returns the result of subtracting this and {@code val}. If the result would be negative, returns the low 32 bits of the result. */
  public UnsignedInteger minus(UnsignedInteger val) {
    // Wraps modulo 2^32, so ZERO minus ONE gives MAX_VALUE.
    return new UnsignedInteger(value - val.value);
  }

  /** Returns the result of multiplying this and {@code val}. If the result would have more than 32 bits, returns the low 32 bits of the result. */
  @GwtIncompatible
  public UnsignedInteger times(UnsignedInteger val) {
    // The low 32 bits of a product are the same under signed and unsigned readings, so plain int
    // multiplication is correct here.
    return new UnsignedInteger(value * val.value);
  }

  /** Returns the result of dividing this by {@code val}. */
  public UnsignedInteger dividedBy(UnsignedInteger val) {
    // The signed operator cannot be used here, because bits -1 would divide as -1 rather than as
    // 4294967295.
    return new UnsignedInteger(UnsignedInts.divide(value, val.value));
  }

  /** Returns this mod {@code val}. */
  public UnsignedInteger mod(UnsignedInteger val) {
    return new UnsignedInteger(UnsignedInts.remainder(value, val.value));
  }

  /**
   * Returns the value of this {@code UnsignedInteger} as an {@code int}. This is an inverse
   * operation to {@link #fromIntBits}.
   *
   * <p>Note that if this {@code UnsignedInteger} holds a value {@code >= 2^31}, the returned value
   * will be equal to {@code this - 2^32}.
   */
  @Override
  public int intValue() {
    return value;
  }

  /**
   * Returns the value of this {@code UnsignedInteger} as a {@code long value.}
   */
  @Override
  public long longValue() {
    // Widening without sign extension: bits -1 gives 4294967295L, not -1L.
    return value & 0xffffffffL;
  }

  /** Returns the value of this {@code UnsignedInteger} as a {@code float}, analogous to a widening primitive conversion from {@code int}
   * to {@code float}.
   */
  @Override
  public float floatValue() {
    // Going through longValue() keeps large values positive, so bits -1 gives about 4.29e9 rather
    // than -1.0. Float rounds values above 2^24.
    return longValue();
  }

  /**
   * Returns the value of this {@code UnsignedInteger} as a {@code
   * double}, analogous to a widening primitive conversion from {@code int}
   * to {@code double}.
   */
  @Override
  public double doubleValue() {
    return longValue();
  }

  /** Returns the value of this {@code UnsignedInteger} as a {@code BigInteger}. This is an inverse operation to {@link #fromBigInteger}. */
  public BigInteger toBigInteger() {
    return BigInteger.valueOf(longValue());
  }

  /** Compares this unsigned integer to another unsigned integer.
   * Returns {@code 0} if they are numerically equal, a negative number if {@code this < other}, or a positive number if {@code this > other}.
   */
  @Override
  public int compareTo(UnsignedInteger other) {
    // Compares as unsigned. A signed compare would rank MAX_VALUE below ZERO.
    return UnsignedInts.compare(value, other.value);
  }

  /** Returns the hash code for this instance, which is the raw bit value. */
  @Override
  public int hashCode() {
    // Equal values have identical bits, so the hash always agrees with equals.
    return value;
  }

  /** Compares this {@code UnsignedInteger}
   * with the specified {@code Object}. For this method to return {@code true}, the {@code Object} must be an instance of {@code UnsignedInteger} with the same numeric value.
   */
  @Override
  public boolean equals(@CheckForNull Object obj) {
    if (obj instanceof UnsignedInteger) {
      UnsignedInteger other = (UnsignedInteger) obj;
      return this.value == other.value;
    }
    return false;
  }

  /** Returns a string representation of this unsigned integer in base 10. */
  @Override
  public String toString() {
    return UnsignedInts.toString(value, 10);
  }

  /**
   * Returns a string representation of this unsigned integer in the given radix.
   */
  public String toString(int radix) {
    return UnsignedInts.toString(value, radix);
  }

  /** An {@code UnsignedInteger} holding zero. */
  public static final UnsignedInteger ZERO = new UnsignedInteger(0);

  /** An {@code UnsignedInteger} holding one. */
  public static final UnsignedInteger ONE = new UnsignedInteger(1);

  /** An {@code UnsignedInteger} holding {@code 2^32 - 1}, the maximum value representable in an unsigned {@code int}. */
  public static final UnsignedInteger MAX_VALUE = new UnsignedInteger(-1);
}
