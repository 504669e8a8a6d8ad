/*
 * Runs the screen where the user enters a passkey, either typed or pasted from the clipboard, and
 * signs in with it. The passkey text and the navigation-argument payload go to the view model. The
 * fragment then collects the view model's auth state and updates the screen from it. On success it
 * registers the signed-in user's account and moves to MainActivity. On error it shows a snackbar.
 * While processing, it locks the input and shows a progress animation.
 */
package com.zenvotro.zunucamera.ui.onboarding.passkey.enter_passkey

import android.content.ClipDescription.MIMETYPE_TEXT_PLAIN
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsControllerCompat
import base.BaseFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.di.FeedbackHelper
import app.di.PasswordlessManager
import app.passkey.EnterPasskeyFragmentArgs
import app.ui.binding.SearchBarBinding
import apps.AccountManager
import com.zenvotro.zunucamera.MainActivity
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.SnackbarType
import com.zenvotro.zunucamera.ui.onboarding.sign_in.AuthState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EnterPasskeyFragment : BaseFragment() {
    private val argsLazy: EnterPasskeyFragmentArgs by navArgs()
    private val viewModelLazy: EnterPasskeyViewModel by viewModels()

    @Inject
    lateinit var passwordlessManager: PasswordlessManager

    @Inject
    lateinit var accountManager: AccountManager

    private var _binding: SearchBarBinding? = null
    /**
     * Non-null access to the inflated views; it throws if used while _binding is null.
     */
    private val binding get() = _binding!!

    private fun pasteFromClipboard(view: View) {
        val clipBoard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // Takes the text of the first item in the primary clip; a missing clip or item along the
        // chain yields null.
        val address = clipBoard?.primaryClip?.getItemAt(0)?.text
        binding.inputText.setText(address)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SearchBarBinding.inflate(inflater)

        binding.clearIcon.setOnClickListener { pasteFromClipboard(it) }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        val window = activity.window
        // Set on every resume, so the status bar color and icon style are reapplied whenever the
        // fragment returns to the foreground.
        window?.statusBarColor = resources.getColor(R.color.colorSurface, null)
        // Dark status bar icons
        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    private fun submitPasskey(view: View) {
        // Only a completely empty field is ignored; whitespace-only text is still submitted.
        if (binding.inputText.text.isEmpty()) {
            return
        }
        // The typed passkey is sent together with passkeyData from the navigation arguments.
        viewModelLazy.signInPasskey(binding.inputText.text.toString(), argsLazy.passkeyData)
    }

    private fun pasteTextFromClipboard(view: View) {
        val clipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Pastes only plain-text clips and otherwise leaves the field unchanged; the !! is reached
        // only after hasPrimaryClip returned true.
        if (clipboardManager.hasPrimaryClip() && clipboardManager.primaryClipDescription!!.hasMimeType(MIMETYPE_TEXT_PLAIN)) {

            val item = clipboardManager.primaryClip?.getItemAt(0)

            val pasteData = item?.text.toString()

            binding.inputText.setText(pasteData)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.captionText.setOnClickListener { submitPasskey(it) }
        binding.clearIcon.setOnClickListener { pasteTextFromClipboard(it) }

        // Collection runs in the view lifecycle scope, so it stops with the view; collectLatest
        // cancels handling of an older state when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModelLazy.uiState.collectLatest { uiState ->
                when (uiState) {
                    is AuthState.Success -> {
                        binding.inputText.isEnabled = true
                        binding.progressAnimation.visibility = View.GONE
                        binding.captionText.text = getString(R.string.submit)
                        // The account is registered with the current user's id, which is null if
                        // passwordlessManager has no user.
                        accountManager.addAccount(passwordlessManager.user?.userId())
                        val intent = Intent(requireActivity(), MainActivity::class.java)
                        startActivity(intent)
                        // Finishing the hosting activity after starting MainActivity removes it
                        // from the back stack.
                        requireActivity().finish()
                    }

                    is AuthState.Error -> {
                        binding.inputText.isEnabled = true
                        binding.progressAnimation.visibility = View.GONE
                        binding.captionText.text = getString(R.string.submit)
                        FeedbackHelper.makeSnackbar(
                            requireActivity(),
                            binding.root,
                            snackbarType = SnackbarType.ERROR,
                            message = uiState.errorMessage.resolve(requireContext())
                        )
                    }

                    is AuthState.Processing -> {
                        // Processing disables input and blanks the button caption while the
                        // animation shows; Success and Error both undo these three changes.
                        binding.inputText.isEnabled = false
                        binding.progressAnimation.visibility = View.VISIBLE
                        binding.captionText.text = ""
                    }

                    // Empty leaves the screen unchanged.
                    AuthState.Empty -> Unit
                }
            }
        }
    }
}
