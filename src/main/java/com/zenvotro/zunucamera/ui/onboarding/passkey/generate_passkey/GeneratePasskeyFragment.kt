/*
 * Lets the user generate a passkey, shows who it is for, and returns it to the calling activity.
 * onCreateView wires the two buttons, and onViewCreated fills the header from the view model's
 * user and profile. Continue asks the view model for a new passkey and shows it in a
 * CopyPasskeyFragment sheet. The activity only gets a RESULT_OK intent, and finishes, when that
 * sheet's copy action runs.
 */
package com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.passkey.generate.PasskeyHiltFragment
import com.zenvotro.passwordless.auth.profile.Profile
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.SnackbarType
import databinding.GeneratePasskeyBinding
import app.di.FeedbackHelper
import androidx.core.view.WindowInsetsControllerCompat
import kotlinx.coroutines.launch
import coil.request.ImageRequest
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GeneratePasskeyFragment : PasskeyHiltFragment() {

    /**
     * Set in onCreateView and read with !! inside the coroutines below, so those coroutines must
     * only run after the view has been created.
     */
    private var binding: GeneratePasskeyBinding? = null

    private var profile: Profile? = null
    private lateinit var key: String
    private var hasKey: Boolean = false
    private val viewModel: GeneratePasskeyViewModel by viewModels()


    companion object {
        const val TAG = "GeneratePasskeyFragment"
    }

    /**
     * It will simply copy the text to clipboard.
     **/
    private fun copyToClipboard(textToCopy: String) {
        // Replaces whatever is on the system clipboard with the given text as a plain-text clip.
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("simple text", textToCopy)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Fires the Bottom sheet
     **/
    private fun onContinueClicked(view: View) {
        lifecycleScope.launch {
            // Suspends while the view model generates on a background dispatcher; a null result
            // means generation threw, and no sheet is shown.
            val passwordlessLoginData = viewModel.generatePasskeyData()

            if (passwordlessLoginData == null) {
                FeedbackHelper.makeSnackbar(
                    requireActivity(), binding!!.root,
                    snackbarType = SnackbarType.ERROR,
                    message = getString(R.string.error_this_was_not_supposed_to_happen)
                )
                return@launch
            }

            /**
             * Opens up the bottom-sheet (second page).
             * @param passkey - the actual passkey generated from above
             * @param onPicClick - The click listener for bottom-sheet
             **/
            CopyPasskeyFragment(
                passkey = passwordlessLoginData.first,
                onCopy = {
                    copyToClipboard(passwordlessLoginData.first)

                    val intent = Intent()
                    intent.putExtra("passkey", passwordlessLoginData.second)
                    intent.putExtra("key", passwordlessLoginData.first)

                    requireActivity().setResult(Activity.RESULT_OK, intent)
                    requireActivity().finish()
                }
            ).show(requireActivity().supportFragmentManager, "GeneratePasskeyFragment")
        }
    }

    /**
     * Ends the activity without calling setResult here, so the caller receives any result set
     * earlier, or the default canceled result.
     */
    private fun onCloseClicked(view: View) {
        requireActivity().finish()
    }


    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the returned root is attached by the fragment machinery.
        val _binding = GeneratePasskeyBinding.inflate(inflater, null, false)
        binding = _binding

        /* listening passkey click */
        _binding.continueButton.setOnClickListener(::onContinueClicked)

        /* closeup activity (cancel btn click) */
        _binding.closeButton.setOnClickListener(::onCloseClicked)


        return _binding.root
    }

    override fun onResume() {
        super.onResume()

        activity?.window?.statusBarColor = resources.getColor(R.color.silver, null)
        // A light status bar appearance makes the system draw dark icons, so they stay readable on
        // the silver background set above.
        WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * Shows the user's name and profile picture if a profile exists,
     * otherwise the user's phone number or e-mail.
     **/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The view model's userProfile pair is already computed, so this block only reads it and
        // updates views on the main thread.
        lifecycleScope.launch {
            var userId: String? = null
            var imageView: ImageView? = null
            val user = viewModel.userProfile.first
            val profile = viewModel.userProfile.second

            if (profile != null) {

                // Builds "first last", with a missing part treated as empty; for example, first
                // name "Ann" and no last name gives "Ann ".
                userId = profile.firstName() ?: ""
                userId += " "
                userId += profile.lastName() ?: ""
                binding!!.nameText.text = userId

                // The picture stream is decoded to a Bitmap and passed to Coil, which crops it to
                // a circle; the anonymous icon shows while loading and if the request fails.
                val bitmap = BitmapFactory.decodeStream(profile.newPictureStream())
                imageView = binding!!.imageViewProfile

                val imageLoader = coil.Coil.imageLoader(imageView.context)
                val builder = ImageRequest.Builder(imageView.context)
                builder.data(bitmap)
                val request = builder.target(imageView)
                request.placeholder(R.drawable.ic_anon_profile)
                request.transformations(coil.transform.CircleCropTransformation())
                request.error(R.drawable.ic_anon_profile)

                imageLoader.enqueue(request.build())

            } else {
                // Without a profile, the phone number is shown as countryCode-number, but a
                // non-empty e-mail is assigned afterwards and overwrites it, so e-mail wins when
                // both exist.
                val phoneNumber = user?.phoneNumber()
                if (phoneNumber != null) {
                    binding!!.nameText.text =
                        "${phoneNumber.countryCode}-${phoneNumber.number}"
                }
                val email = user?.email()
                if (!email.isNullOrEmpty()) {
                    binding!!.nameText.text = email
                }

            }
        }
    }


}
