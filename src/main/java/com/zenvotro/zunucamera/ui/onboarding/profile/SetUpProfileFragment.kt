/*
 * Runs a screen that loads the stored profile into two text fields and a circular picture, lets
 * the user pick, replace or remove the picture, and sends the fields and picture bytes to
 * ProfileViewModel on save. The picture is held in pictureBytes. setUI fills it from the stored
 * profile, onImagePicked sets it after rotation and compression, REMOVE empties it, and both
 * onEditPhotoClick and onSaveClick read it. The view model's events flow drives the loading state.
 * On Success it navigates to the success screen during onboarding and shows a snackbar otherwise.
 * navArgs.isOnboarding picks the labels and whether the skip link shows.
 */
package com.zenvotro.zunucamera.ui.onboarding.profile

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.load
import coil.transform.CircleCropTransformation
import com.zenvotro.zunucamera.MainActivity
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.SnackbarType
import com.zenvotro.zunucamera.domain.enums.SuccessRoute
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PhoneInputBinding2
import events.ProfileEvent
import app.di.FeedbackHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.onboarding.ProfileImageChoice
import app.onboarding.HiltFragment
import app.onboarding.ProfileImageHelper
import app.onboarding.ProfileImageOptionsFragment
import app.onboarding.SetUpProfileFragmentArgs
import app.onboarding.hideKeyboard
import app.onboarding.isWithinSizeLimit
import app.onboarding.rotateImageByExif
import app.utils.FileUtils

@AndroidEntryPoint
class SetUpProfileFragment : HiltFragment() {

    private var _binding: PhoneInputBinding2? = null
    /**
     * Throws a NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private val viewModel: ProfileViewModel by viewModels()
    private val navArgs: SetUpProfileFragmentArgs by navArgs()
    /**
     * Built on the first edit click while a picture is held, then reused by later clicks.
     */
    private lateinit var editOptionBottomSheetDialogFragment: ProfileImageOptionsFragment

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED. A cancelled pick delivers a null uri.
     */
    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            onImagePicked(uri)
        }

    /**
     * An empty array means no picture. It is still what profileImage receives on save when nothing
     * was chosen.
     */
    private var pictureBytes: ByteArray = ByteArray(0)

    private fun onBackClick(view: View) {
        findNavController().navigateUp()
    }

    /**
     * With a picture held, the click opens the options sheet. Otherwise it goes straight to the
     * image-only picker.
     */
    private fun onEditPhotoClick(view: View) {

        if (pictureBytes.isNotEmpty()) {
            if (!::editOptionBottomSheetDialogFragment.isInitialized) {
                editOptionBottomSheetDialogFragment = ProfileImageOptionsFragment { choice ->
                    onEditOptionSelected(choice)
                }
            }
            editOptionBottomSheetDialogFragment.show(
                requireActivity().supportFragmentManager,
                "SetUpProfileFragment"
            )
        } else {
            pickMedia.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }
    }

    private fun onEditOptionSelected(choice: ProfileImageChoice) {
        when (choice) {
            ProfileImageChoice.UPLOAD_NEW -> pickMedia.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )

            // Emptying pictureBytes means the next save sends an empty array and the next edit
            // click skips the sheet.
            ProfileImageChoice.REMOVE -> {
                pictureBytes = ByteArray(0)
                binding.imageViewProfile.load(R.drawable.user_logo_g)
            }
        }
    }

    /**
     * The host activity is finished after MainActivity starts, so back does not return to this
     * screen.
     */
    private fun onSkipClick(view: View) {
        startActivity(Intent(requireActivity(), MainActivity::class.java))
        requireActivity().finish()
    }

    private fun onSaveClick(view: View) {
        hideKeyboard(requireActivity(), view)

        // Checks run in order and each failure returns before updateUserProfile. For example, with
        // a network but an empty emailInput, only the WARNING snackbar shows and nothing is sent.
        if (!viewModel.isNetworkAvailable()) {
            FeedbackHelper.makeSnackbar(
                activity = requireActivity(),
                view = binding.root,
                snackbarType = SnackbarType.ERROR,
                message = "Please check your internet connection",
            )
            return
        }
        if (binding.emailInput.text.toString().isEmpty()) {
            FeedbackHelper.makeSnackbar(
                activity = requireActivity(),
                view = binding.root,
                snackbarType = SnackbarType.WARNING,
                message = "Please add first name",
            )
            return

        }
        val email = binding.emailInput.text.toString()
        val phone = binding.phoneInput.text.toString()
        // The emailInput text goes as firstName and the phoneInput text as lastName. This mirrors
        // setUI, which fills them from firstName() and lastName().
        viewModel.updateUserProfile(
            firstName = email, lastName = phone,
            profileImage = pictureBytes
        )
    }

    private fun onImagePicked(uri: Uri?) {
        // A cancelled pick leaves pictureBytes and the shown picture unchanged.
        if (uri == null) return

        lifecycleScope.launch {

            try {
                val imageBytes: ByteArray? = FileUtils.readUriBytes(requireContext(), uri)
                // A null read ends quietly with the previous picture kept.
                if (imageBytes == null) {
                    return@launch
                }

                // The size check runs before the loader is shown, so a rejected file never shows
                // the spinner.
                if (!imageBytes.isWithinSizeLimit()) {
                    FeedbackHelper.makeSnackbar(
                        activity = requireActivity(),
                        view = binding.root,
                        snackbarType = SnackbarType.ERROR,
                        message = "Please upload a smaller file.",
                    )
                    return@launch
                }
                binding.imageLoader.visibility = View.VISIBLE

                // Rotate bitmap if EXIF orientation is present
                val correctedImageBytes = rotateImageByExif(imageBytes)

                // Compress the picture bytes
                pictureBytes = with(ProfileImageHelper) { correctedImageBytes.compressImageIfNeeded() }

                // Circular cropping
                binding.imageViewProfile.load(pictureBytes) {
                    transformations(CircleCropTransformation())
                }


                binding.imageLoader.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
                FeedbackHelper.makeSnackbar(
                    activity = requireActivity(),
                    view = binding.root,
                    snackbarType = SnackbarType.ERROR,
                    message = "Try again",
                )
            }


        }
    }

    @SuppressLint("SetTextI18n")
    private fun setUI() {

        // The profile arrives inside a coroutine, so the fields are filled after onCreateView has
        // already returned the root view.
        lifecycleScope.launch {
            val profile = viewModel.getUserProfile()
            profile?.let {
                val eyeStream = it.newPictureStream()
                // Loading the saved picture into pictureBytes makes the edit button open the
                // options sheet, and a save resends the existing picture; none stays empty.
                pictureBytes = with(ProfileImageHelper) { eyeStream?.readAllBytes() } ?: ByteArray(0)
                binding.emailInput.setText(it.firstName())
                binding.phoneInput.setText(it.lastName())
                // Opens a fresh stream instead of reusing eyeStream, which readAllBytes has
                // already read to its end.
                val bitmap = BitmapFactory.decodeStream(profile.newPictureStream())


                binding.imageViewProfile.load(bitmap) {
                    transformations(CircleCropTransformation())
                    // The default user drawable shows until the decoded bitmap is loaded.
                    placeholder(R.drawable.user_logo_g)
                }

            }

        }

        // titleText acts as the save button. During onboarding it reads "Create Profile" and skip
        // is visible; otherwise it reads "Save Profile" and skip is hidden.
        binding.textViewSkip.visibility = if (navArgs.isOnboarding) View.VISIBLE else View.GONE

        if (navArgs.isOnboarding) {
            binding.hintText.text = "Set Up \nZunu Profile"
            binding.titleText.text = "Create Profile"
        } else {
            binding.hintText.text = "Update Profile"
            binding.titleText.text = "Save Profile"
        }

    }

    /**
     * Disables the inputs and blanks the save label while the progress animation shows. Passing
     * false restores the same label setUI chose.
     */
    private fun setLoading(isLoading: Boolean) {

        binding.emailInput.isEnabled = !isLoading
        binding.phoneInput.isEnabled = !isLoading
        binding.clearImage.isEnabled = !isLoading
        binding.textViewSkip.isEnabled = !isLoading

        binding.titleText.isEnabled = !isLoading
        binding.titleText.text = if (isLoading) "" else {
            if (navArgs.isOnboarding) "Create Profile" else "Save Profile"
        }

        binding.proceedLoading.visibility = if (isLoading) View.VISIBLE else View.GONE


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. setUI runs here, before onViewCreated attaches the click
        // listeners.
        _binding = PhoneInputBinding2.inflate(inflater, null, false)
        setUI()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the primary status bar colour and light status bar icons
        // come back after other screens change them.
        requireActivity().window?.statusBarColor =
            resources.getColor(R.color.primary, null)  // Set the status bar color
        val windowInsetsController =
            WindowInsetsControllerCompat(
                requireActivity().window,
                requireActivity().window.decorView
            )
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // checkImage acts as back, clearImage as edit photo and titleText as save.
        binding.checkImage.setOnClickListener(::onBackClick)
        binding.clearImage.setOnClickListener(::onEditPhotoClick)
        binding.textViewSkip.setOnClickListener(::onSkipClick)
        binding.titleText.setOnClickListener(::onSaveClick)

        // Observe state changes with lifecycle awareness
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return.
            // collectLatest cancels handling of an event once a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collectLatest { event ->
                    when (event) {
                        is ProfileEvent.Success -> {
                            setLoading(false) // Hide loading animation
                            // During onboarding a success moves to the success screen with a route
                            // to MainActivity. Otherwise the user stays here and sees a snackbar.
                            if (navArgs.isOnboarding) {
                                findNavController().navigate(
                                    ProfileFragmentDirections.actionSetUpProfileToSuccess(
                                        title = "Profile Set Up Complete",
                                        isProfileRequired = true,
                                        SuccessRoute.SUCCESS_TO_MAIN_ACTIVITY
                                    )
                                )
                            } else {
                                FeedbackHelper.makeSnackbar(
                                    activity = requireActivity(),
                                    view = binding.root,
                                    snackbarType = SnackbarType.SUCCESS,
                                    message = "Updated Successfully"
                                )
                            }

                        }

                        is ProfileEvent.Loading -> {
                            setLoading(true) // Show loading animation

                        }

                        is ProfileEvent.Error -> {
                            // An error only ends the loading state. No message is shown from here.
                            setLoading(false) // Hide loading on error
                        }
                    }
                }
            }
        }
    }

}

// PhoneInputBinding2 names its views generically; these are the ones this screen reads.
private val PhoneInputBinding2.imageViewProfile get() = flagImage
/**
 * Spinner shown while a picked image is rotated and compressed.
 */
private val PhoneInputBinding2.imageLoader get() = loadingAnimation
/**
 * Skip link, visible only during onboarding.
 */
private val PhoneInputBinding2.textViewSkip get() = linkText
/**
 * Animation shown by setLoading while a save is in progress.
 */
private val PhoneInputBinding2.proceedLoading get() = successAnimation
