/*
 * Resumes dispatched continuations and runs select builders. The resume helpers look up a
 * ContinuationInterceptor in the continuation's context and either hand the value or exception to
 * it or resume in place. The four select entry points share one shape: wrap the caller's
 * continuation in a SelectBuilderImpl or SelectBuilderInterruptibleImpl, run the builder lambda on
 * it, pass any thrown exception to the impl, then return the impl's result. When that result is
 * the suspended marker, they report the suspension to the debug probes first.
 */
package app.select;

import coroutines.DispatchedContinuation;

import coroutines.ContinuationInterceptor;

import core.Unit;
import core.Result;
import core.ResultKt;
import core.Suspend;

import intrinsics.CoroutineSingletons;

import probes.DebugProbesKt;

import continuations.Continuation;

import functions.Function1;

import nullability.NonNull;
import nullability.Nullable;

public final class SelectResumeKt {
    /**
     * Thin alias for resumeDirect that takes a raw continuation type.
     */
    public static final void resumeValue(DispatchedContinuation dispatchedContinuation, Object value) {
        resumeDirect(dispatchedContinuation, value);
    }

    /**
     * Thin alias for resumeDirectException that takes a raw continuation type.
     */
    public static final void resumeException(DispatchedContinuation dispatchedContinuation, Throwable exception) {
        resumeDirectException(dispatchedContinuation, exception);
    }

    /** Resumes through the context's interceptor when present, otherwise resumes directly. */
    public static final <T> void resumeDirect(DispatchedContinuation<? super T> dispatchedContinuation, T value) {
        ContinuationInterceptor continuationInterceptor = dispatchedContinuation.getContext().get(ContinuationInterceptor.Key);
        if (continuationInterceptor != null) {
            dispatchedContinuation.dispatchResume(continuationInterceptor, value);
            return;
        }
        Result.Companion companion = Result.Companion;
        dispatchedContinuation.resume(value);
    }

    public static final void resumeDirectException(DispatchedContinuation<?> dispatchedContinuation, Throwable exception) {
        // Uses the same interceptor lookup as resumeDirect.
        ContinuationInterceptor continuationInterceptor = dispatchedContinuation.getContext().get(ContinuationInterceptor.Key);
        if (continuationInterceptor != null) {
            dispatchedContinuation.dispatchResumeWithException(continuationInterceptor, exception);
            return;
        }
        Result.Companion companion = Result.Companion;
        // With no interceptor, createFailure wraps the exception so resume receives a failed
        // result rather than a thrown exception.
        dispatchedContinuation.resume(ResultKt.createFailure(exception));
    }

    @Nullable
    @Suspend
    public static final <R> Object selectCancellable(@NonNull Function1<? super SelectBuilder<? super R>, Unit> builder, @NonNull Continuation<? super R> continuation) {
        // Wraps the caller's continuation so the impl can resume it once a clause wins.
        SelectBuilderImpl selectBuilderImpl = new SelectBuilderImpl<>(continuation);
        try {
            ((Function1) builder).invoke(selectBuilderImpl);
        } catch (Throwable e) {
            // An exception from the builder lambda, such as one thrown while registering a clause,
            // is passed to the impl instead of propagating; what the caller then sees comes from
            // getResult.
            selectBuilderImpl.handleBuilderException(e);
        }
        Object internalResult = selectBuilderImpl.getResult();
        // COROUTINE_SUSPENDED means no clause has been selected yet. The probe records the
        // suspension, and the marker is returned so the caller suspends.
        if (internalResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return internalResult;
    }

    /**
     * Same steps as selectCancellable; only the nullability annotations differ.
     */
    @Suspend
    public static final <R> Object selectUnsafe(Function1<? super SelectBuilder<? super R>, Unit> builder, Continuation<? super R> continuation) {
        SelectBuilderImpl selectBuilderImpl = new SelectBuilderImpl<>(continuation);
        try {
            ((Function1) builder).invoke(selectBuilderImpl);
        } catch (Throwable e) {
            selectBuilderImpl.handleBuilderException(e);
        }
        Object internalResult = selectBuilderImpl.getResult();
        if (internalResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return internalResult;
    }

    @Nullable
    @Suspend
    public static final <R> Object selectInterruptible(@NonNull Function1<? super SelectBuilder<? super R>, Unit> builder, @NonNull Continuation<? super R> continuation) {
        // Same flow as selectCancellable, but it builds a SelectBuilderInterruptibleImpl.
        SelectBuilderInterruptibleImpl selectBuilderInterruptibleImpl = new SelectBuilderInterruptibleImpl<>(continuation);
        try {
            ((Function1) builder).invoke(selectBuilderInterruptibleImpl);
        } catch (Throwable e) {
            selectBuilderInterruptibleImpl.handleBuilderException(e);
        }
        Object internalResult = selectBuilderInterruptibleImpl.getResult();
        if (internalResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return internalResult;
    }

    @Suspend
    public static final <R> Object selectInterruptibleUnsafe(Function1<? super SelectBuilder<? super R>, Unit> builder, Continuation<? super R> continuation) {
        // Same steps as selectInterruptible, without the nullability annotations.
        SelectBuilderInterruptibleImpl selectBuilderInterruptibleImpl = new SelectBuilderInterruptibleImpl<>(continuation);
        try {
            ((Function1) builder).invoke(selectBuilderInterruptibleImpl);
        } catch (Throwable e) {
            selectBuilderInterruptibleImpl.handleBuilderException(e);
        }
        Object internalResult = selectBuilderInterruptibleImpl.getResult();
        if (internalResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return internalResult;
    }
}
