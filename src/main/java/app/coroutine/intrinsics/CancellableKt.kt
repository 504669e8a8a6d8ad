/*
 * Starts a coroutine or resumes a continuation through its interceptor in cancellable mode with a
 * Unit result. Any exception thrown while starting is passed to the completion continuation as a
 * failure and then rethrown to the caller.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.coroutine.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

// Resumes the continuation with the failure, then rethrows it to the caller.
fun Continuation<*>.resumeWithException(e: Throwable) {
  resumeWith(Result.failure(e))
  throw e
}

/**
 * Because it is inline, the caller sees the rethrow straight away, after completion has already
 * received the failure.
 */
inline fun invokeAndCatch(completion: Continuation<*>, block: () -> Unit) {
  try {
    block()
  } catch (e: Throwable) {
    completion.resumeWithException(e)
  }
}

/**
 * Errors from intercepting or resuming this continuation are reported to receiver, not to this
 * continuation.
 */
public fun Continuation<Unit>.startCoroutineCancellable(receiver: Continuation<*>) {
  invokeAndCatch(receiver) {
    intercepted().resumeCancellableWith(Result.success(Unit))
  }
}

@InternalCoroutinesApi
public fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) {
  invokeAndCatch(completion) {
    createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
  }
}

public fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
  receiver: R,
  completion: Continuation<T>,
  onCancellation: ((cause: Throwable) -> Unit)? = null
) {
  invokeAndCatch(completion) {
    // onCancellation goes straight to resumeCancellableWith; the default null means no handler is
    // given.
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
  }
}
