/*
 * Resolves creation extras for a view model held by a lazily supplied owner. The caller's producer
 * wins when it yields non-null; otherwise the owner's defaults apply, or empty extras if it has
 * none.
 */
package com.zenvotro.zunucamera.ui.settings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtrasProvider internal constructor(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        if (extrasProducer != null) {
            val invoke = extrasProducer.invoke()
            if (invoke != null) {
                return invoke
            }
        }
        // Reading owner.value creates the lazy owner on first use; an owner that does not provide
        // defaults falls through to the empty branch.
        val hasDefaultViewModelCreationExtras = owner.value as? HasDefaultViewModelProviderFactory
        return if (hasDefaultViewModelCreationExtras != null) {
            hasDefaultViewModelCreationExtras.defaultViewModelCreationExtras
        } else {
            // Empty extras let a factory still run with no extra arguments.
            CreationExtras.Empty
        }
    }
}
