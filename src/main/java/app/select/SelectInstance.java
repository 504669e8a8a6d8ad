package app.select;

import coroutines.InternalApi;

import coroutines.DisposableHandle;

import continuations.CoroutineContext;

import nullability.NonNull;
import nullability.Nullable;

@InternalApi
public interface SelectInstance<R> {
    @NonNull
    CoroutineContext getContext();

    void selectResume(@Nullable Object value);

    void disposeOnSelect(@NonNull DisposableHandle disposableHandle);

    /**
     * Attempts to complete the select with this clause object and value; the result tells whether
     * it took effect.
     */
    boolean trySelect(@NonNull Object clauseObject, @Nullable Object value);
}
