/*
 * Adapts an untyped producer into one returning a ViewModelStoreOwner by casting its result on
 * every call.
 */
package com.zenvotro.zunucamera.ui.settings

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerSupplier internal constructor(private val ownerProducer: Function0<*>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // The unchecked cast throws ClassCastException when the producer returns anything that is
        // not an owner.
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
