/*
 * Immutable wrapper over BigInteger: every operation returns a new BigNumber and leaves both
 * operands unchanged.
 */
package com.zenvotro.securestringclient.math;

import java.math.BigInteger;

/**
 * Signed whole number of any size, read from and written to two's-complement big-endian bytes.
 */
public final class BigNumber {

    private final BigInteger value;

    public BigNumber(byte[] bytes) {
        // An empty array throws NumberFormatException; a single byte 0xFF reads as -1.
        this(new BigInteger(bytes));
    }

    private BigNumber(BigInteger value) {
        this.value = value;
    }

    public static BigNumber valueOf(long value) {
        return new BigNumber(BigInteger.valueOf(value));
    }

    public static BigNumber valueOf(BigInteger value) {
        return new BigNumber(value);
    }

    public BigNumber add(BigNumber other) {
        return new BigNumber(value.add(other.value));
    }

    public BigNumber multiply(BigNumber other) {
        return new BigNumber(value.multiply(other.value));
    }

    public BigNumber mod(BigNumber modulus) {
        // The result is never negative: -7 mod 5 is 3. A modulus of zero or less throws
        // ArithmeticException.
        return new BigNumber(value.mod(modulus.value));
    }

    public BigNumber pow(int exponent) {
        return new BigNumber(value.pow(exponent));
    }

    public byte[] toByteArray() {
        // Shortest form that keeps a sign bit: 255 gives 00 FF, two bytes.
        return value.toByteArray();
    }
}
