/*
 * Fills the settings header with the user's name and a circle-cropped picture taken from the
 * stored profile. When there is no profile, it shows the signed-in user's phone number or e-mail
 * instead and hands that user to the fragment. The binding is dereferenced with !!, so this must
 * run while the fragment's view exists.
 */
package com.zenvotro.zunucamera.ui.settings

import android.graphics.BitmapFactory
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import kotlinx.coroutines.CoroutineScope

class ProfileLoader internal constructor(private val fragment: SettingsFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        val profile = viewModel.getUserProfile()
        if (profile != null) {
            val firstName = profile.firstName() ?: ""
            val lastName = profile.lastName() ?: ""
            // Missing names become empty strings, so a profile with only a first name of "Ana"
            // shows "Ana " with a trailing space.
            fragment.binding.textViewName.text = "$firstName $lastName"
            val bitmap = BitmapFactory.decodeStream(profile.newPictureStream())
            val binding2 = fragment._binding!!
            binding2.imageViewProfile
                .let { imageView ->
                    val imageLoader = imageView.context.imageLoader
                    // The decoded bitmap is handed to Coil, which applies the circle crop and sets
                    // the image on the view. The fragment-owned listener observes the result.
                    val build: ImageRequest = ImageRequest.Builder(imageView.context)
                        .data(bitmap)
                        .target(imageView)
                        .transformations(CircleCropTransformation())
                        .listener(ProfileImageListener(fragment))
                        .build()
                    // enqueue does not wait for the image, so this method may return before the
                    // picture appears.
                    imageLoader.enqueue(build)
                }
        } else {
            // Without a profile, fall back to the signed-in user's phone number or e-mail
            var user = fragment.viewModel.passwordlessManager.user
            if (user != null) {
                // The phone number is shown as country code, a hyphen and the number, e.g. 44 and
                // 7700900123 give "44-7700900123".
                val phoneNumber = user.phoneNumber()
                if (phoneNumber != null) {
                    fragment._binding!!.textViewName.text = "${phoneNumber.countryCode}-${phoneNumber.number}"
                }
            }
            if (user != null) {
                val email = user.email()
                // Runs after the phone step, so a non-empty e-mail overwrites the phone number; an
                // empty one leaves it in place.
                if (email != null) {
                    if (email.isNotEmpty()) {
                        fragment._binding!!.textViewName.text = email
                    }
                }
            }
            if (user != null) {
                // The user is bound whether or not a phone or e-mail was found.
                fragment.bindUser(user)
            }
        }
    }
}
