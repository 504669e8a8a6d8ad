package app.select;

import coroutines.InternalApi;

import core.Unit;

import functions.Function1;
import functions.Function3;

import nullability.NonNull;
import nullability.Nullable;

@InternalApi
public interface SelectClauseBase {
    @NonNull
    Function3<Object, SelectInstance<?>, Object, Unit> getRegisterFunction();

    /**
     * Nullable: callers must handle a clause that provides no cancellation consumer.
     */
    @Nullable
    Function3<SelectInstance<?>, Object, Object, Function1<Throwable, Unit>> getOnCancellationConsumer();

    @NonNull
    Function3<Object, Object, Object, Object> getProcessResFunc();

    /**
     * Identifies this clause; it is the same kind of object trySelect receives as clauseObject.
     */
    @NonNull
    Object getClauseObject();
}
