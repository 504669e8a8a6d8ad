/*
 * Supplies view-model creation extras tied to the host activity. A caller-given producer wins when
 * it returns non-null; otherwise the activity's default extras are used.
 */
package com.zenvotro.zunucamera.ui.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider internal constructor(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        if (extrasProducer != null) {
            val invoke = extrasProducer.invoke()
            if (invoke != null) {
                return invoke
            }
        }
        // requireActivity throws if the fragment is not attached, so this should only be invoked
        // after attachment.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
