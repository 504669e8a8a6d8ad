package app.context;

import Jf.l_2;

import android.content.Context;

/**
 * A listener that will be notified when a context is available
 *
 * @see ContextRegistry#addOnContextAvailableListener(OnContextAvailableListener)
 */
public interface OnContextAvailableListener {

    /**
     * Called when the context is available.
     *
     * @param context The context.
     * @see ContextRegistry#addOnContextAvailableListener(OnContextAvailableListener)
     */
    void onContextAvailable(@l_2 Context context);
}
