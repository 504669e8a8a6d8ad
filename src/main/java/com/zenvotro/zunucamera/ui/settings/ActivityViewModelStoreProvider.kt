/*
 * Returns the host activity's view-model store, so view models resolved through it live as long as
 * the activity rather than the fragment.
 */
package com.zenvotro.zunucamera.ui.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider internal constructor(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val java = fragment.requireActivity().viewModelStore
        return java
    }
}
