/*
 * The settings screen fragment. onViewCreated binds the button listeners, then starts three
 * view-scoped coroutines: one runs ProfileLoader, and the others pass each recovery-info and
 * feedback-form emission to their handlers. showRecoveryInfo and showFeedbackResponse update the
 * view, and the last recovery info is kept in a field that openLoginFile reads to choose between
 * creating and regenerating the login file.
 */
package com.zenvotro.zunucamera.ui.settings

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.camera.util.createLetterBitmap
import app.logout.LogoutConfirmationDialogFragment
import app.settings.di.HiltFragmentBase
import app.ui.binding.FragmentSettingsBinding
import coil.load
import coil.transform.CircleCropTransformation
import com.zenvotro.passwordless.auth.user.User
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.data.model.FeedbackResponse
import com.zenvotro.zunucamera.domain.model.RecoveryInfo
import com.zenvotro.zunucamera.feature_subscription.SubscriptionActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ui.feedback.FeedbackDialogFragment

/**
 * The settings screen: own profile, the login file, devices, linking a device, the plan, feedback,
 * about and log out.
 */
@AndroidEntryPoint
class SettingsFragment : HiltFragmentBase() {
    /**
     * Public, and non-null only between onCreateView and onDestroyView; binding throws outside
     * that window, which is why the show methods and bindUser read _binding instead.
     */
    var _binding: FragmentSettingsBinding? = null
    val binding get() = _binding!!

    /**
     * Created lazily without synchronization, so its first read has to happen on one thread; the
     * view model's store, factory and extras all take this same owner.
     */
    private val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerSupplier(FragmentActivityProvider(this)))
    /**
     * ViewModelLazy builds the view model on first access from the three providers and then
     * returns the same instance.
     */
    val viewModel: SettingsViewModel by ViewModelLazy(
        SettingsViewModel::class,
        ViewModelStoreProvider(owner),
        ViewModelFactoryProvider(this, owner),
        ViewModelCreationExtrasProvider(null, owner)
    )

    /**
     * Last value handed to showRecoveryInfo; null selects the create branch in openLoginFile, and
     * a value selects the regenerate branch.
     */
    private var recoveryInfo: RecoveryInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        // Three separate coroutines, so one long-running collection does not hold up the others;
        // all of them stop when the view's lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch {
            ProfileLoader(this@SettingsFragment)(this)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.recoveryInfoFlow.collect { RecoveryInfoHandler(this@SettingsFragment)(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.feedbackResponseFlow.collect { FeedbackResponseHandler(this@SettingsFragment)(it) }
        }
    }

    private fun bindListeners() = with(binding) {
        buttonEditProfile.setOnClickListener {
            findNavController().navigate(SettingsFragmentDirections.setUpProfile(false))
        }
        buttonLoginFile.setOnClickListener { openLoginFile() }
        // These three routes take no arguments, unlike the profile and login-file routes, which
        // pass false.
        buttonDevices.setOnClickListener { findNavController().navigate(SettingsFragmentDirections.noArgAction()) }
        buttonAbout.setOnClickListener { findNavController().navigate(SettingsFragmentDirections.noArgAlternateAction()) }
        buttonLinkDevice.setOnClickListener { findNavController().navigate(SettingsFragmentDirections.noArgThirdAction()) }
        buttonSubscription.setOnClickListener {
            startActivity(Intent(requireContext(), SubscriptionActivity::class.java))
        }
        buttonLogout.setOnClickListener {
            // onConfirm launches in the fragment's own lifecycleScope, not the view's, so the work
            // is not cancelled just because the view is torn down first; the dialog's login-file
            // link reuses openLoginFile and its branch choice.
            LogoutConfirmationDialogFragment(
                onConfirm = { lifecycleScope.launch { LogoutRestarter(this@SettingsFragment)(this) } },
                onDismiss = {},
                onLoginFileClick = { openLoginFile() },
            ).show(childFragmentManager, "logout")
        }
    }

    /** With a login file it is made anew (the old one stops working); without one it is made. */
    private fun openLoginFile() {
        // Copied to a local so the null check holds for the smart cast, since recoveryInfo is a
        // mutable property.
        val info = recoveryInfo
        val directions = if (info != null) {
            // The regenerate route also carries the creation time, the same value the settings
            // text shows.
            SettingsFragmentDirections.regenerateRecovery(false, info.createdAt)
        } else {
            SettingsFragmentDirections.setRecovery(false)
        }
        findNavController().navigate(directions)
    }

    fun showRecoveryInfo(recoveryInfo: RecoveryInfo?) {
        // Stored before the binding check, so openLoginFile chooses correctly even when no view
        // exists to update.
        this.recoveryInfo = recoveryInfo
        val binding = _binding ?: return
        if (recoveryInfo != null) {
            // createdAt fills the placeholder of the created-on text, and the button then offers
            // regeneration.
            binding.textViewLoginFile.text = getString(R.string.set_login_file_created, recoveryInfo.createdAt)
            binding.buttonLoginFile.setText(R.string.set_regenerate)
        } else {
            binding.textViewLoginFile.setText(R.string.set_login_file_missing)
            binding.buttonLoginFile.setText(R.string.set_create_login_file)
        }
    }

    /** Feedback can be given once the form has come; the form opens in the feedback dialog. */
    fun showFeedbackResponse(feedbackResponse: FeedbackResponse?) {
        val binding = _binding ?: return
        // Enabled only when a form is present; the null check inside the listener covers clicks
        // that arrive anyway.
        binding.buttonFeedback.isEnabled = feedbackResponse != null
        // Each call replaces the listener, so the dialog always opens with the most recent
        // response.
        binding.buttonFeedback.setOnClickListener {
            if (feedbackResponse != null) {
                FeedbackDialogFragment(
                    onSubmit = { viewModel.submitFeedback(it) },
                    onDismiss = {},
                    feedbackResponse = feedbackResponse,
                ).show(childFragmentManager, FeedbackDialogFragment.TAG)
            }
        }
    }

    /** The avatar for a user without a profile picture: the first letter of the e-mail. */
    fun bindUser(user: User) {
        // A null or empty e-mail falls back to "Z"; an e-mail beginning with q gives the letter Q
        // after the next line.
        val initial = user.email()?.takeIf { it.isNotEmpty() } ?: "Z"
        // Char.uppercase() returns a String, which for a few characters is longer than one letter.
        val bitmap = createLetterBitmap(initial.first().uppercase(), Color.LTGRAY, Color.BLACK)
        // The safe call lets a late image-listener error after onDestroyView find no binding and
        // do nothing.
        _binding?.imageViewProfile?.load(bitmap) {
            transformations(CircleCropTransformation())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept; the show methods and bindUser
        // return early from here on.
        _binding = null
    }
}
