/*
 * Supplies argument-free navigation directions for the primaryStyle and secondaryStyle ids.
 */
package com.zenvotro.zunucamera.ui.camera

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvotro.zunucamera.R

class StyleProvider {
    companion object {
        fun getPrimaryStyle(): NavDirections = ActionOnlyNavDirections(R.id.primaryStyle)
        fun getSecondaryStyle(): NavDirections = ActionOnlyNavDirections(R.id.secondaryStyle)
    }
}
