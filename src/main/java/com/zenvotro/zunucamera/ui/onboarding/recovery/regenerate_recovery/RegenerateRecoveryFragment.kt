/*
 * Shows when the recovery Login File was created and lets the user replace it. The regenerate
 * button opens a destructive confirmation dialog, and only its confirm callback navigates on to
 * the protect-recovery screen. That navigation carries the isOnboarding flag from this screen's
 * own navigation arguments unchanged. The view binding exists only between onCreateView and
 * onDestroyView, and onResume repaints the status bar each time the screen returns to the
 * foreground.
 */
package com.zenvotro.zunucamera.ui.onboarding.recovery.regenerate_recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import binding.RegenerateRecoveryBinding
import com.zenvotro.zunucamera.R
import base.BaseFragment
import app.ui.recovery.CustomM3ConfirmationDialogFragment
import app.ui.recovery.RegenerateRecoveryFragmentArgs

class RegenerateRecoveryFragment : BaseFragment() {

    companion object{
        const val TAG = "RegenerateRecoveryFragment"
    }

    private var _binding: RegenerateRecoveryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!

    private val navArgs: RegenerateRecoveryFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = RegenerateRecoveryBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment, which can outlive its view, does not keep the
        // destroyed view hierarchy alive.
        this._binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the primary colour is applied again whenever the screen comes
        // back, even if another screen changed it; light-status-bar mode asks for dark icons on
        // that background.
        requireActivity().window?.statusBarColor = resources.getColor(
            R.color.primary,
            null
        )
        WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView).apply {
            isAppearanceLightStatusBars = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.createdOnText.text = "Created on: ${navArgs.createdOn}"

        binding.backButton.setOnClickListener(this::navigateUp)
        binding.regenerateButton.setOnClickListener(this::showRegenerateConfirmDialog)
    }

    private fun navigateUp(view: View?){
        findNavController().navigateUp()
    }

    private fun showRegenerateConfirmDialog(view: View?){
        // Shown on the activity's fragment manager under TAG; Cancel calls onCancelled, which does
        // nothing, so the user stays on this screen.
        CustomM3ConfirmationDialogFragment(
            onConfirm = this::onRegenerateConfirmed,
            onDismiss = this::onCancelled,
            title = "Re-generate Login File",
            subTitle = "Your current active Login File will be de-activated. Do you want to continue?",
            confirmText = "Continue",
            dismissText = "Cancel",
            isDestructive = true
        ).show(requireActivity().supportFragmentManager, TAG)
    }

    private fun onRegenerateConfirmed(){
        findNavController().navigate(
            RegenerateRecoveryFragmentDirections.createToProtectRecoveryFragment(navArgs.isOnboarding)
        )
    }

    private fun onCancelled(){}
}
