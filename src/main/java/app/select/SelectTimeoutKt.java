/*
 * Adds timeout clauses to a select builder. Both functions end in registerClause with the clause
 * from an OnTimeout built for a delay in milliseconds.
 */
package app.select;

import coroutines.DurationKt;
import coroutines.ExperimentalSelectApi;

import nullability.NonNull;

import functions.Function1;

import continuations.Continuation;

public final class SelectTimeoutKt {
    @ExperimentalSelectApi
    public static final <R> void selectTimeout(@NonNull SelectBuilder<? super R> selectBuilder, long timeMillis, @NonNull Function1<? super Continuation<? super R>, ? extends Object> block) {
        // Each call builds a fresh OnTimeout, so every registration gets its own clause.
        selectBuilder.registerClause(new OnTimeout(timeMillis).getOnTimeout(), block);
    }

    @ExperimentalSelectApi
    public static final <R> void selectTimeoutDuration(@NonNull SelectBuilder<? super R> selectBuilder, long timeout, @NonNull Function1<? super Continuation<? super R>, ? extends Object> block) {
        // The timeout duration is turned into milliseconds by DurationKt.toDelayMillis, then
        // registered exactly as selectTimeout does.
        selectTimeout(selectBuilder, DurationKt.toDelayMillis(timeout), block);
    }
}
