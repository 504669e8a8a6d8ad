/*
 * Describes functions called with a variable argument list and a declared arity.
 */
package functions

import kotlin.jvm.internal.FunctionBase

@SinceKotlin("1.3")
public interface VarargFunction<out R> : Function<R>, FunctionBase<R> {
    abstract fun invokeVararg(vararg args: Any?): R

    override val arity: Int
}
