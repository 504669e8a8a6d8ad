/*
 * Combines a select instance and a cancellable continuation in one type.
 */
package app.select;

import kotlinx.coroutines.CancellableContinuation;

public interface SelectContinuation<R> extends SelectInstance<R>, CancellableContinuation {
}
