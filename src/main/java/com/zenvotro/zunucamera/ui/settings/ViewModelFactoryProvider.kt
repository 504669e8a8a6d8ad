/*
 * Chooses the factory that builds a view model for a lazily supplied owner. The owner's default
 * factory is preferred, and the fragment's own default factory is used when the owner offers none.
 */
package com.zenvotro.zunucamera.ui.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryProvider internal constructor(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val ownerValue = owner.value
        val hasDefaultViewModelProviderFactory = ownerValue as? HasDefaultViewModelProviderFactory
        // The safe cast yields null for owners lacking a default factory, e.g. a plain
        // ViewModelStoreOwner; that null triggers the fragment fallback below.
        var factory = if (hasDefaultViewModelProviderFactory != null) hasDefaultViewModelProviderFactory.defaultViewModelProviderFactory else null
        if (factory == null) {
            factory = fragment.defaultViewModelProviderFactory
        }
        return factory
    }
}
