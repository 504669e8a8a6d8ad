/*
 * Wraps a plain function as a LiveData Observer: each value goes straight to the function, and
 * equality and hashing come from that function.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each value to a function; equality follows the wrapped function.
class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, so
        // two separate wrappers of one function match, and hashCode agrees with that.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
