package app.context;

import androidx.annotation.NonNull;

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
    void onContextAvailable(@NonNull Context context);
}
