/*
 * Shows a success animation after an onboarding step, then navigates on. The step is chosen by the
 * route in the navigation arguments. The profile is read once from SuccessViewModel when the view
 * is created. If the arguments ask for it and a profile exists, the user's name and a circular
 * picture are shown. When the animation ends, the screen waits one second and then moves to
 * profile setup, OTP verification, key protection or the main activity.
 */
package com.zenvotro.zunucamera.ui.onboarding.signup.success

import android.animation.Animator
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.success.args.HiltFragment
import app.success.args.SuccessFragmentArgs
import app.ui.binding.LottieStatusBinding
import coil.load
import coil.transform.CircleCropTransformation
import com.zenvotro.passwordless.auth.profile.Profile
import com.zenvotro.zunucamera.MainActivity
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.SuccessRoute
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

@AndroidEntryPoint
class SuccessFragment : HiltFragment() {
    private val navArgs by navArgs<SuccessFragmentArgs>()
    private var _binding: LottieStatusBinding? = null
    /**
     * Throws while _binding is null, so it must only be read after onCreateView has set it.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModels<SuccessViewModel>()
    private var profile: Profile? = null

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the status bar colour is set again after returning from
        // another screen.
        activity?.window?.statusBarColor = resources.getColor(R.color.login_bg, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LottieStatusBinding.inflate(inflater)

        // The result may be null, for example when there is no current user, and that leads to the
        // else branch below.
        profile = viewModel.getProfile()

        binding.apply {
            text1.text = navArgs.title
            // The name and picture appear only when the arguments require a profile and one was
            // found. Otherwise the name is hidden and the image is left visible without a picture
            // loaded here.
            if (navArgs.isProfileRequired && profile != null) {
                textViewUserName.text = profile!!.firstName() + " " + profile!!.lastName()
                // The stream is decoded on the main thread and the bitmap is handed to Coil, which
                // crops it to a circle.
                val bitmap = BitmapFactory.decodeStream(profile!!.newPictureStream())
                imageView21.load(bitmap) {
                    transformations(
                        CircleCropTransformation()
                    )
                }
            } else {
                textViewUserName.visibility = View.GONE
                imageView21.visibility = View.VISIBLE
            }
            animationView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // Of the four callbacks, only the end of the animation triggers navigation.
                override fun onAnimationEnd(animation: Animator) {
                    // lifecycleScope belongs to the fragment, so if the fragment is destroyed
                    // during the one-second delay, the coroutine is cancelled and no navigation
                    // happens.
                    lifecycleScope.launch {
                        delay(1.seconds)
                        when (navArgs.route) {
                            SuccessRoute.SUCCESS_TO_SET_UP_PROFILE -> {
                                findNavController().navigate(
                                    SuccessFragmentDirections.actionToSetUpProfile(
                                        navArgs.isSignUp
                                    )
                                )
                            }

                            SuccessRoute.SUCCESS_TO_RECOVERY -> {
                                // Popping up to request_otp_fragment, inclusive, removes the OTP
                                // request screen and everything above it. Pressing back afterwards
                                // cannot return to those screens, and saveState false discards
                                // their state.
                                val navOptions = NavOptions.Builder()
                                    .setPopUpTo(
                                        R.id.request_otp_fragment,
                                        inclusive = true,
                                        saveState = false
                                    )
                                    .build()
                                // The destination is reached by id with a plain Bundle, so the
                                // "isOnboarding" key must match that destination's argument name.
                                val bundle = Bundle().apply { putBoolean("isOnboarding", true) }
                                findNavController().navigate(
                                    R.id.verify_otp_fragment,
                                    bundle,
                                    navOptions
                                )
                            }

                            SuccessRoute.SUCCESS_TO_SET_UP_KEY -> {
                                val navOptions = NavOptions.Builder()
                                    .setPopUpTo(
                                        R.id.request_otp_fragment,
                                        inclusive = true,
                                        saveState = false
                                    )
                                    .build()
                                // The sign-up flag is passed on as the destination's isOnboarding
                                // argument, after the same pop of the OTP request screens.
                                findNavController().navigate(
                                    SuccessFragmentDirections.actionToSetupKeyProtection(
                                        isOnboarding = navArgs.isSignUp,
                                        isResetAccount = navArgs.isResetAccount
                                    ), navOptions
                                )
                            }

                            else -> {
                                // Any other route starts MainActivity and finishes the hosting
                                // activity, which leaves the onboarding screens entirely.
                                val intent = Intent(requireActivity(), MainActivity::class.java)
                                startActivity(intent)
                                requireActivity().finish()
                            }
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
        }
        return binding.root
    }

}

// LottieStatusBinding names its views generically; these are the ones this screen reads.
private val LottieStatusBinding.textViewUserName get() = text2
private val LottieStatusBinding.imageView21 get() = image2
