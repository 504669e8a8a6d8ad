/*
 * Collects a password for the email passed in navigation arguments and signs the user in through
 * the activity-scoped SignInViewModel. Each edit re-checks password strength and enables the
 * proceed controls only for a strong password. Tapping proceed sends the email and password to the
 * view model. The fragment then reacts to the states the view model emits: Processing locks input
 * and plays a loading animation, Error restores input and shows a snackbar, and Success registers
 * the account and replaces the activity with MainActivity.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in.migration

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import apps.AccountManager
import app.di.PasswordlessManager
import app.di.FeedbackHelper
import app.ui.binding.LottieInputBinding
import app.utils.InputValidator
import com.zenvotro.zunucamera.MainActivity
import com.zenvotro.zunucamera.domain.enums.SnackbarType
import com.zenvotro.zunucamera.ui.onboarding.sign_in.AuthState
import com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInViewModel
import dagger.hilt.android.AndroidEntryPoint
import base.BaseFragment
import screens.MigrateFragmentArgs
import extensions.togglePasswordVisibility
import animation.crossFade
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MigrateFragment : BaseFragment() {
    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var passwordlessManager: PasswordlessManager

    /**
     * Non-null only between onCreateView and onDestroyView, so requireBinding throws if used
     * outside that window.
     */
    private var binding : LottieInputBinding? = null
    private val requireBinding get() = binding!!

    /**
     * Scoped to the host activity, so this is the same instance other fragments of that activity
     * get and its events reach them too.
     */
    private val viewModel : SignInViewModel by activityViewModels()
    val navArgs : MigrateFragmentArgs by navArgs()

    private fun togglePasswordVisibility(view: View){
        requireBinding.textViewTogglePasswordVisibility.togglePasswordVisibility(requireBinding.etPassword)
    }

    private fun submitPassword(view: View){
        // The email comes from navigation arguments, so this screen needs them to include emailId.
        viewModel.signInPassword(navArgs.emailId,requireBinding.etPassword.text.toString())
    }

    private fun navigateBack(view: View){
        findNavController().navigateUp()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LottieInputBinding.inflate(inflater, null, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy, and any later requireBinding
        // call fails.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts disabled and stays so until the first edit yields a strong password.
        requireBinding.contentLayout.isEnabled = false
        requireBinding.textViewTogglePasswordVisibility.setOnClickListener(::togglePasswordVisibility)

        requireBinding.etPassword.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // The whole current text is re-validated on every edit, so deleting characters can
            // disable the controls again.
            override fun afterTextChanged(text: Editable?) {
                val ok = InputValidator.isStrongPassword(text.toString())
                requireBinding.proceedTextView.isEnabled = ok

                requireBinding.contentLayout.isEnabled = ok
            }

        })

        requireBinding.proceedTextView.setOnClickListener(::submitPassword)
        requireBinding.clearIconView.setOnClickListener(::navigateBack)
        // Collection runs in the view lifecycle's scope and stops when the view is destroyed,
        // which keeps requireBinding valid inside the handler.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.passwordEvents.collectLatest { authState ->
                if(authState is AuthState.Success){
                    // The user id is read from passwordlessManager and may be null if it holds no
                    // user.
                    accountManager.addAccount(passwordlessManager.user?.userId())
                    Intent(requireActivity(), MainActivity::class.java).also {
                        startActivity(it)
                    }
                    // Finishing the activity removes the sign-in flow, so Back cannot return to it
                    // from MainActivity.
                    requireActivity().finish()
                }else if(authState is AuthState.Error){
                    // Bring back the proceed button and stop the loading animation
                    requireBinding.apply {
                        etPassword.isEnabled = true
                        // Reverses the cross-fade run for Processing, bringing the proceed control
                        // back in place of the loader.
                        proceedTextView.crossFade(proceedLoading)
                        proceedLoading.cancelAnimation()
                    }

                    FeedbackHelper.makeSnackbar(requireActivity(), requireBinding.root, snackbarType = SnackbarType.ERROR, message = authState.errorMessage.resolve(requireContext()))
                }else if(authState is AuthState.Processing){
                    requireBinding.apply {
                        etPassword.isEnabled = false
                        proceedLoading.crossFade(proceedTextView)
                        proceedLoading.playAnimation()
                    }
                }
            }
        }
    }

}
