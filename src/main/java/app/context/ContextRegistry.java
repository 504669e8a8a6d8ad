package app.context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;

/**
 * Registry for lifecycle contexts that can be made available through addOnContextAvailableListener.
 */
public interface ContextRegistry {

    /**
     * Retrieve a context, if it is available.
     *
     * @return the context, or null if not available.
     */
    @Nullable
    Context peekAvailableContext();

    /**
     * Add a listener to be notified when a context is available.
     *
     * @param listener the listener that will be notified when a context is available.
     */
    void addOnContextAvailableListener(@NonNull OnContextAvailableListener listener);

    /**
     * Removes a listener that was registered via
     * {@link #addOnContextAvailableListener(OnContextAvailableListener)}.
     *
     * @param listener The listener to remove.
     */
    void removeOnContextAvailableListener(@NonNull OnContextAvailableListener listener);
}
