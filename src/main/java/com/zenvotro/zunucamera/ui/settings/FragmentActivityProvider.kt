/*
 * Returns the exact fragment it was built with each time it is invoked, serving as an owner
 * producer.
 */
package com.zenvotro.zunucamera.ui.settings

import androidx.fragment.app.Fragment

internal class FragmentActivityProvider internal constructor(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
