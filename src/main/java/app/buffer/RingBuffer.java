/*
 * Declares the buffer's contract only. takeLast is declared never to return null, so callers check
 * isEmpty before taking, and Listener receives each evicted item.
 */
package app.buffer;

import androidx.annotation.NonNull;

/**
 * A buffer that keeps at most {@link #getCapacity()} items; adding to a full buffer evicts the
 * oldest item and hands it to the {@link Listener}.
 */
public interface RingBuffer<T> {

    int getCapacity();

    @NonNull
    T takeLast();

    void add(@NonNull T item);

    boolean isEmpty();

    /** Told of each item the buffer evicts. */
    interface Listener<T> {
        void onEvicted(@NonNull T item);
    }
}
