/*
 * Defines what a clause can do with a running select: read its coroutine context, resume it,
 * register handles to dispose on selection, and try to win selection with a clause object and
 * value.
 */
package app.select;

import kotlinx.coroutines.InternalCoroutinesApi;

import kotlinx.coroutines.DisposableHandle;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@InternalCoroutinesApi
public interface SelectInstance<R> {
    @NotNull
    CoroutineContext getContext();

    void selectResume(@Nullable Object value);

    void disposeOnSelect(@NotNull DisposableHandle disposableHandle);

    boolean trySelect(@NotNull Object clauseObject, @Nullable Object value);
}
