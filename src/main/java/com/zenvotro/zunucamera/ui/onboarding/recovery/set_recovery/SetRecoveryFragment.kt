/*
 * First step of recovery setup: a single continue button sends the user to key-protection setup
 * and forwards the isOnboarding flag this screen received. The view binding exists only between
 * onCreateView and onDestroyView. onResume applies the primary status bar colour with dark icons
 * each time the screen is shown.
 */
package com.zenvotro.zunucamera.ui.onboarding.recovery.set_recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import binding.SetRecoveryBinding
import com.zenvotro.zunucamera.R
import setrecovery.SetRecoveryFragmentArgs

class SetRecoveryFragment : Fragment() {

    private var _binding: SetRecoveryBinding? = null
    /**
     * Non-null accessor that throws when used outside the view's lifetime.
     */
    private val binding get() = _binding!!

    private val navArgs by navArgs<SetRecoveryFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = SetRecoveryBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this._binding = null
    }

    override fun onResume() {
        super.onResume()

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

        binding.continueButton.setOnClickListener(this::onContinueClicked)
    }

    private fun onContinueClicked(view: View?) {
        // Only isOnboarding is passed; the builder's defaults leave authCode null and isReAuth and
        // isResetAccount false.
        findNavController().navigate(
            SetRecoveryFragmentDirections.toSetupKeyProtectionFragment(
                isOnboarding = navArgs.isOnboarding
            )
        )
    }
}
