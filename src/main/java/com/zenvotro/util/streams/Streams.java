/*
 * Byte-stream helpers: toByteArray reads a stream to its end into one array, and transfer copies
 * one stream into another. Neither method closes either stream.
 */
package com.zenvotro.util.streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class Streams {
    private static final int DEFAULT_BUFFER_SIZE = 8192;
    /**
     * This is the largest total toByteArray accepts; past it an OutOfMemoryError is thrown before
     * any combined array is made.
     */
    private static final int MAX_BUFFER_SIZE = (Integer.MAX_VALUE - 8) ;

    private Streams(){}

    public static byte[] toByteArray(InputStream in) throws IOException {
        // capacity counts the bytes still allowed and starts at Integer.MAX_VALUE, so in practice
        // it only caps chunk size and read length.
        int capacity = Integer.MAX_VALUE;
        byte[] buf = null;
        int nread = 0;
        int n;
        int allocationSize;
        List<byte[]> bufList = null;
        do {
            allocationSize = Math.min(capacity, DEFAULT_BUFFER_SIZE);
            byte[] allocatedBuf = new byte[allocationSize];
            int offset = 0;
            n = 0;
            // This fills one 8192-byte chunk. The loop ends on a zero-byte read, which happens
            // once the chunk is full and the requested length is zero, or at end of stream (-1).
            do {
                int maxNumOfBytesToRead = Math.min(allocationSize - offset, capacity);
                n = in.read(allocatedBuf, offset, maxNumOfBytesToRead);
                if (n <= 0) break;
                offset += n;
                capacity -= n;
            } while (true);
            // Empty chunks are dropped. The outer loop stops only when the last read returned -1,
            // so a full chunk always starts one more chunk.
            if (offset > 0) {
                if (MAX_BUFFER_SIZE - nread < offset) throw new OutOfMemoryError("Required array size too large");
                nread += offset;
                if (buf == null) buf = allocatedBuf;
                else {
                    if (bufList == null) {
                        bufList = new ArrayList<>();
                        bufList.add(buf);
                    }
                    bufList.add(allocatedBuf);
                }
            }
        } while (n >= 0 && capacity > 0);
        // A single chunk is trimmed to nread when partly filled; for example, 100 bytes read gives
        // copyOf(buf, 100). An empty stream returns a new empty array.
        if (bufList == null) {
            if (buf == null) return new byte[0];
            return different(buf, nread) ? Arrays.copyOf(buf, nread) : buf;
        }
        byte[] result = new byte[nread];
        int offset = 0;
        int remaining = nread;
        for (byte[] b : bufList) {
            // Every chunk but the last is full, so for 20000 bytes the copies are 8192, 8192 and
            // 3616.
            int count = Math.min(b.length, remaining);
            System.arraycopy(b, 0, result, offset, count);
            offset += count;
            remaining -= count;
        }

        return result;
    }

    private static boolean different(byte[] arr, int len) {
        return arr.length != len;
    }

    public static long transfer(InputStream in, OutputStream out) throws IOException {
        Objects.requireNonNull(out, "out must not be null");
        long transferred = 0;
        byte[] buf = new byte[DEFAULT_BUFFER_SIZE];
        int read;
        // This loops until read returns -1, writing only the count actually read each time; a
        // zero-byte read writes nothing and continues.
        while ((read = in.read(buf, 0, DEFAULT_BUFFER_SIZE)) >= 0) {
            out.write(buf, 0, read);
            transferred += read;
        }
        return transferred;
    }
}
