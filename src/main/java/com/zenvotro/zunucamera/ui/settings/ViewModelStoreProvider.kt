/*
 * Hands out the view-model store of a lazily supplied owner, reading it fresh on each call.
 */
package com.zenvotro.zunucamera.ui.settings

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider internal constructor(private val owner: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The first call forces the lazy owner; later calls reuse the same owner instance.
        val viewModelStore = owner.value.viewModelStore
        return viewModelStore
    }
}
