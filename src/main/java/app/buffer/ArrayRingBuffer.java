/*
 * Fixed-capacity buffer that keeps the newest items at the front of a deque and drops the oldest
 * from the back once full. Every deque access goes through mLock, and an evicted item is handed to
 * the optional listener only after the lock is released, so the callback never runs while holding
 * it.
 */
package app.buffer;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;

public class ArrayRingBuffer<T> implements RingBuffer<T> {
    public static final String TAG = "ZslRingBuffer";
    public final Object mLock = new Object();
    public final int mCapacity;
    @GuardedBy("mLock")
    public final ArrayDeque<T> mBuffer;

    @Nullable
    public final Listener<T> mListener;

    public ArrayRingBuffer(int capacity) {
        this(capacity, null);
    }

    public ArrayRingBuffer(
            int capacity,
            @Nullable Listener<T> listener) {
        mCapacity = capacity;
        mBuffer = new ArrayDeque<>(capacity);
        mListener = listener;
    }

    @Override
    public int getCapacity() {
        return mCapacity;
    }

    @NonNull
    @Override
    public T takeLast() {
        // Removes the oldest item; on an empty buffer ArrayDeque.removeLast throws
        // NoSuchElementException instead of returning null.
        synchronized (mLock) {
            return  mBuffer.removeLast();
        }
    }

    @Override
    public void add(@NonNull T item) {
        T evicted = null;
        synchronized (mLock) {
            // Example with capacity 3 holding d, c, b (b oldest): adding e evicts b through
            // takeLast, leaving e, d, c; takeLast re-enters mLock here, which Java monitors allow.
            if (mBuffer.size() >= mCapacity) {
                evicted = takeLast();
            }
            mBuffer.addFirst(item);
        }

        if (mListener != null && evicted != null) {
            mListener.onEvicted(evicted);
        }
    }

    @Override
    public boolean isEmpty() {
        synchronized (mLock) {
            return mBuffer.isEmpty();
        }
    }
}
