/*
 * Attaches a creation callback to Hilt's view-model creation extras, so a Hilt factory builds the
 * ViewModel through the caller's lambda, which receives the injected factory cast to VMF.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

@Suppress("UNCHECKED_CAST")
internal fun <VMF> MutableCreationExtras.withCreationCallback(callback: (VMF) -> ViewModel): CreationExtras {
    this.set(
        HiltViewModelFactory.CREATION_CALLBACK_KEY,
        { value: Any? ->
            callback(value as VMF)
        },
    )
    return this
}

/**
 * Copies the extras first, leaving the receiver unchanged.
 */
internal fun <VMF> CreationExtras.withCreationCallbackExtras(callback: (VMF) -> ViewModel): CreationExtras {
    return MutableCreationExtras(this).withCreationCallback(callback)
}
