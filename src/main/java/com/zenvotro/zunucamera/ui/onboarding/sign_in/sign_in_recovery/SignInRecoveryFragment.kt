/*
 * Runs the sign-in screen that recovers an account from a picked file plus a password. A chosen
 * document is opened as an InputStream and stored in the activity-scoped SignInViewModel's
 * qrCodeImageStream, whose observer switches between the "no file" and "file selected" layouts.
 * The password field enables Continue, and Continue hands the password to vm.signInWithRecovery.
 * The view model's events flow then drives the loading, error and success states. On success the
 * user is added to AccountManager and the screen navigates to the success destination.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_recovery

import extensions.togglePasswordVisibility
import base.BaseFragment
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.di.FeedbackHelper
import app.di.PasswordlessManager
import app.onboarding.hideKeyboard
import databinding.FragmentSignInRecoveryBinding
import apps.AccountManager
import com.zenvotro.zunucamera.domain.enums.SnackbarType
import com.zenvotro.zunucamera.domain.enums.SuccessRoute
import com.zenvotro.zunucamera.ui.onboarding.sign_in.AuthState
import com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SignInRecoveryFragment : BaseFragment() {

    @Inject
    lateinit var passwordlessManager: PasswordlessManager

    @Inject
    lateinit var accountManager: AccountManager

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentSignInRecoveryBinding? = null
    private val binding get() = _binding!!

    /**
     * The view model is shared with the hosting activity, so its stream and events outlive this
     * view.
     */
    private val vm: SignInViewModel by activityViewModels()

    /**
     * Registered as a property initializer because the launcher must exist before the fragment is
     * created; a cancelled picker delivers a null Uri.
     */
    private val filePicker =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri -> onFilePicked(uri) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignInRecoveryBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting the shared stream means a recreated view of this screen starts with no file
        // selected.
        vm.qrCodeImageStream.value = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textViewTogglePasswordVisibility.setOnClickListener(this::togglePasswordVisibility)
        binding.imageViewDelete.setOnClickListener(this::clearRecoveryFile)
        binding.layoutSelectFile.setOnClickListener(this::openFilePicker)
        // Only afterTextChanged does work, re-evaluating Continue after every edit.
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(data: Editable?) = updateContinueButton(data.toString())
        })
        binding.btnPickFile.setOnClickListener(this::openFilePickerFromLayout)
        binding.btnContinue.setOnClickListener(this::submitRecovery)
        binding.btnBack.setOnClickListener(this::navigateBack)

        // Bound to the view lifecycle, so the observer fires at once with the current value and
        // sets the initial layout.
        vm.qrCodeImageStream.observe(viewLifecycleOwner, this::updateRecoveryLayout)

        // Collection stops with the view, so no binding access happens after _binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            vm.events.collectLatest { authState ->
                when (authState) {
                    is AuthState.Success -> {
                        // Success and Error both undo what Processing changed, re-enabling the
                        // controls and hiding the spinner.
                        binding.imageViewDelete.visibility = View.VISIBLE
                        binding.etPassword.isEnabled = true
                        binding.btnContinue.text = "Continue"
                        binding.progressBar.visibility = View.GONE
                        // If there is no current user, no account is recorded, but navigation
                        // still happens.
                        passwordlessManager.user?.let { user ->
                            accountManager.addAccount(user.userId())
                        }
                        findNavController().navigate(
                            SignInRecoveryFragmentDirections.toSuccessFragment(
                                "Sign-in Complete",
                                true,
                                SuccessRoute.SUCCESS_TO_MAIN_ACTIVITY
                            )
                        )
                    }

                    is AuthState.Error -> {
                        binding.imageViewDelete.visibility = View.VISIBLE
                        binding.etPassword.isEnabled = true
                        binding.btnContinue.text = "Continue"
                        binding.progressBar.visibility = View.GONE
                        FeedbackHelper.makeSnackbar(
                            requireActivity(),
                            binding.root,
                            snackbarType = SnackbarType.ERROR,
                            message = authState.errorMessage.resolve(requireContext())
                        )
                    }

                    is AuthState.Processing -> {
                        // The button text is cleared so the progress bar replaces it, and the
                        // password field is locked while the request runs.
                        binding.imageViewDelete.visibility = View.GONE
                        binding.etPassword.isEnabled = false
                        binding.btnContinue.text = ""
                        binding.progressBar.visibility = View.VISIBLE
                    }

                    // Empty needs no UI change.
                    AuthState.Empty -> Unit
                }
            }
        }
    }

    private fun togglePasswordVisibility(view: View) =
        binding.textViewTogglePasswordVisibility.togglePasswordVisibility(binding.etPassword)

    private fun clearRecoveryFile(view: View) {
        vm.qrCodeImageStream.value = null
    }

    /**
     * Both file-picker entry points launch the same picker, filtered to the
     * application/octet-stream type.
     */
    private fun openFilePicker(view: View) = filePicker.launch(arrayOf("application/octet-stream"))

    private fun openFilePickerFromLayout(view: View) = filePicker.launch(arrayOf("application/octet-stream"))

    private fun submitRecovery(view: View) {
        hideKeyboard(requireActivity(), binding.root)
        vm.signInWithRecovery(binding.etPassword.text.toString())
    }

    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    /**
     * A null stream means no file is held, so the picker layout shows; any open stream shows the
     * selected-file layout.
     */
    private fun updateRecoveryLayout(inputStream: InputStream?) {
        if (inputStream == null) {
            binding.layoutWithoutRecovery.visibility = View.VISIBLE
            binding.layoutWithRecovery.visibility = View.GONE
        } else {
            binding.layoutWithoutRecovery.visibility = View.GONE
            binding.layoutWithRecovery.visibility = View.VISIBLE
        }
    }

    private fun onFilePicked(uri: Uri?) {
        uri?.let {
            // Setting the value triggers updateRecoveryLayout through the observer, even when the
            // name query below returns no cursor.
            vm.qrCodeImageStream.value = requireContext().contentResolver.openInputStream(uri)
            requireActivity().contentResolver.query(
                uri,
                null,
                null,
                null,
                null
            )?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // The display name is read from the first row of the provider's metadata for this
                // Uri.
                cursor.moveToFirst()
                binding.tvFileName.text = cursor.getString(nameIndex)
            }
        }
    }

    private fun updateContinueButton(data: String) {
        // At least four characters are required: "abcd" (length 4) enables Continue, and "abc"
        // (length 3) does not.
        binding.btnContinue.isEnabled = data.length > 3
    }
}
