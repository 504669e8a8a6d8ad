package app.buffer;

import k.B_2;
import k.O_2;
import k.Q_2;

import java.util.ArrayDeque;

/**
 * Newest items go at the front. When the buffer is full, the oldest item is removed from the back
 * first.
 */
public class ArrayRingBuffer<T> implements RingBuffer<T> {
    public static final String TAG = "ZslRingBuffer";
    public final Object mLock = new Object();
    public final int mCapacity;
    @B_2("mLock")
    public final ArrayDeque<T> mBuffer;

    @Q_2
    public final Listener<T> mListener;

    public ArrayRingBuffer(int capacity) {
        this(capacity, null);
    }

    public ArrayRingBuffer(
            int capacity,
            @Q_2 Listener<T> listener) {
        mCapacity = capacity;
        mBuffer = new ArrayDeque<>(capacity);
        mListener = listener;
    }

    @Override
    public int getCapacity() {
        return mCapacity;
    }

    @O_2
    @Override
    public T takeLast() {
        synchronized (mLock) {
            // Throws NoSuchElementException when the buffer is empty.
            return  mBuffer.removeLast();
        }
    }

    @Override
    public void add(@O_2 T item) {
        T evicted = null;
        synchronized (mLock) {
            if (mBuffer.size() >= mCapacity) {
                evicted = takeLast();
            }
            mBuffer.addFirst(item);
        }

        // The listener runs outside mLock, so a slow callback cannot block other callers.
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
