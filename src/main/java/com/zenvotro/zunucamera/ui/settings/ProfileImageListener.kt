/*
 * On a failed image load it fetches the user from the fragment's view model and, when there is
 * one, draws the letter avatar through bindUser.
 */
package com.zenvotro.zunucamera.ui.settings

import coil.request.ErrorResult
import coil.request.ImageRequest

/** A profile picture that cannot be shown gives way to the letter avatar. */
class ProfileImageListener internal constructor(private val fragment: SettingsFragment) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        // A null user leaves the image view as it is.
        fragment.viewModel.getUser()?.let { fragment.bindUser(it) }
    }
}
