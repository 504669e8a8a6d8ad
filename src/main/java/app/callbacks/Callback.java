package app.callbacks;

import androidx.annotation.NonNull;

/**
 * A handler that is given a {@link Completion} through which a result is passed back.
 * @param <T> Type of the result
 */
public interface Callback<T> {

    /**
     * A handler which is given the {@code completion} used to pass the result
     * @param completion Handler that is used to pass the result
     */
    void onResult(@NonNull Completion <T> completion);

    /**
     * Given to onResult. The handler passes its result back by calling onComplete on it rather
     * than by returning a value.
     */
    interface Completion <T> {

        /**
         * Passes the result.
         * @param result the result
         */
        @app.markers.CompletionMarker
        void onComplete(CallbackResult<T> result);
    }
}
