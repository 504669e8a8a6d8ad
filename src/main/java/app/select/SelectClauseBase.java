/*
 * Exposes what a select needs from a clause: a register function taking an object, a select
 * instance and a parameter; a nullable factory for cancellation handlers; a result-processing
 * function; and the clause object itself.
 */
package app.select;

import kotlinx.coroutines.InternalCoroutinesApi;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@InternalCoroutinesApi
public interface SelectClauseBase {
    @NotNull
    Function3<Object, SelectInstance<?>, Object, Unit> getRegisterFunction();

    @Nullable
    Function3<SelectInstance<?>, Object, Object, Function1<Throwable, Unit>> getOnCancellationConsumer();

    @NotNull
    Function3<Object, Object, Object, Object> getProcessResFunc();

    @NotNull
    Object getClauseObject();
}
