/*
 * Declares how clauses are registered on a select builder. Each method pairs a clause object with
 * a block that receives the select's continuation, and for one- and two-parameter clauses also a
 * value of type Q. The nested defaults class holds static helpers that forward to these methods:
 * one passes a null parameter, the other routes a legacy timeout through SelectTimeoutKt.
 */
package app.select;

import coroutines.ExperimentalSelectApi;

import core.Deprecated;
import core.DeprecationLevel;
import core.ReplaceWith;

import markers.SelectApiMarker;

import nullability.NonNull;

import functions.Function1;
import functions.Function2;

import continuations.Continuation;

public interface SelectBuilder<R> {

    /**
     * Registers a clause that yields no value, so the block receives only the continuation.
     */
    void registerClause(@NonNull SelectClause0 selectClause0, @NonNull Function1<? super Continuation<? super R>, ? extends Object> block);

    /**
     * Deprecated at ERROR level with onTimeout named as the replacement, so new calls are pointed
     * at that function.
     */
    @Deprecated(level = DeprecationLevel.ERROR, message = "Replaced with the same extension function", replaceWith = @ReplaceWith(expression = "onTimeout", imports = {"kotlinx.coroutines.selects.onTimeout"}))
    @ExperimentalSelectApi
    @SelectApiMarker
    void onTimeoutLegacy(long timeMillis, @NonNull Function1<? super Continuation<? super R>, ? extends Object> block);

    <P, Q> void registerWithParam(@NonNull SelectClause2<? super P, ? extends Q> selectClause2, P onObject, @NonNull Function2<? super Q, ? super Continuation<? super R>, ? extends Object> block);

    <Q> void registerNoParam(@NonNull SelectClause1<? extends Q> selectClause1, @NonNull Function2<? super Q, ? super Continuation<? super R>, ? extends Object> block);

    <P, Q> void onClauseWithParam(@NonNull SelectClause2<? super P, ? extends Q> selectClause2, @NonNull Function2<? super Q, ? super Continuation<? super R>, ? extends Object> block);

    final class SelectBuilderDefaults {
        public static <R, P, Q> void registerWithNullParam(@NonNull SelectBuilder<? super R> selectBuilder, @NonNull SelectClause2<? super P, ? extends Q> selectClause2, @NonNull Function2<? super Q, ? super Continuation<? super R>, ? extends Object> block) {
            // Forwards with onObject set to null, registering the two-parameter clause without a
            // parameter value.
            selectBuilder.registerWithParam(selectClause2, null, block);
        }

        @Deprecated(level = DeprecationLevel.ERROR, message = "Replaced with the same extension function", replaceWith = @ReplaceWith(expression = "onTimeout", imports = {"kotlinx.coroutines.selects.onTimeout"}))
        @ExperimentalSelectApi
        @SelectApiMarker
        public static <R> void onTimeoutDefault(@NonNull SelectBuilder<? super R> selectBuilder, long timeMillis, @NonNull Function1<? super Continuation<? super R>, ? extends Object> block) {
            // Delegates to selectTimeout, which wraps the time in an OnTimeout clause and
            // registers it through registerClause.
            SelectTimeoutKt.selectTimeout(selectBuilder, timeMillis, block);
        }
    }
}
