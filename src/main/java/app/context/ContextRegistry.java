package app.context;

import Jf.l_2;
import Jf.m_2;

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
    @m_2
    Context peekAvailableContext();

    /**
     * Add a listener to be notified when a context is available.
     *
     * @param listener the listener that will be notified when a context is available.
     */
    void addOnContextAvailableListener(@l_2 OnContextAvailableListener listener);

    /**
     * Removes a listener that was registered via
     * {@link #addOnContextAvailableListener(OnContextAvailableListener)}.
     *
     * @param listener The listener to remove.
     */
    void removeOnContextAvailableListener(@l_2 OnContextAvailableListener listener);
}
