/*
 * Signs the user in by requesting a passkey from another installed app. The installed apps come
 * from AccountManager, the first one is preselected, and a bottom sheet can change the choice.
 * Tapping the continue row sends an explicit intent, addressed to the chosen package, with the
 * action "<package>.EVENT_PASSWORDLESS_PASSKEY" and this app's package name as an extra. A
 * RESULT_OK reply carrying a "passkey" extra navigates to the enter-passkey screen with that
 * value. onResume sets a light status bar colour with dark icons each time the fragment resumes.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.fragment.findNavController
import apps.AccountManager
import app.ui.binding.ScrollDetailBinding
import app.ui.common.AppSelectionBottomSheet
import base.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.model.ZunuAppModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SignInRequestPasskeyFragment : BaseFragment()
{
    private var _binding : ScrollDetailBinding ?= null
    private val binding get() = _binding!!
    @Inject
    lateinit var accountManager: AccountManager
    /**
     * These lateinit fields are assigned in onViewCreated, and reading them earlier throws.
     */
    private lateinit var installedZunuApps: List<ZunuAppModel>
    private lateinit var selectedZunuApp: ZunuAppModel
    private lateinit var bottomSheetModal: BottomSheetDialogFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        _binding = ScrollDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume()
    {
        super.onResume()
        activity?.window?.apply {
            statusBarColor = resources.getColor(R.color.light_background, null)
        }
        val controller = WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView)
        // Dark status-bar icons, so they stay readable on the light background colour set above.
        controller.isAppearanceLightStatusBars = true
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        _binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        installedZunuApps = accountManager.getInstalledZunuApps()
        // Precondition: the list has at least one app, because the first entry is taken as the
        // default selection.
        selectedZunuApp = installedZunuApps[0]
        updateSelectedApp()
        // The sheet's callback replaces the selection and refreshes the label and icon, so the
        // next tap targets the newly chosen app.
        bottomSheetModal = AppSelectionBottomSheet(installedZunuApps){
                zunuAppModel ->
            selectedZunuApp = zunuAppModel
            updateSelectedApp()
        }
        binding.layout3.setOnClickListener {
            try{
                // For example, a selected package "a.b" gives the action
                // "a.b.EVENT_PASSWORDLESS_PASSKEY", and setPackage restricts delivery to that
                // package.
                val intentFilter = "${selectedZunuApp.packageName}.EVENT_PASSWORDLESS_PASSKEY"
                val intent = Intent(intentFilter)
                intent.setPackage(selectedZunuApp.packageName)
                intent.putExtra("ZenvotroInterAppCom",requireContext().packageName)
                // If no activity in the package handles the action, launch throws. The catch
                // prints the exception and the tap then has no further effect.
                passkeyLauncher.launch(intent)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
        binding.text3.setOnClickListener {
           // Shown on the activity's fragment manager with TAG as its fragment tag.
           bottomSheetModal.show(requireActivity().supportFragmentManager, TAG)
        }
        binding.image5.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * constructed, which registerForActivityResult needs before the fragment starts.
     */
    private val passkeyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK)
        {
            // A null result intent or a missing "passkey" extra leaves sessionToken null, and the
            // let block then skips navigation.
            val sessionToken = result.data?.getStringExtra("passkey")
            val authToken = result.data?.getStringExtra("key")
            sessionToken?.let {
                findNavController().navigate(SignInRequestPasskeyDirections.actionToEnterPasskey(sessionToken))
            }
        }
    }
    /**
     * Requires a live binding. It is called from onViewCreated and from the bottom sheet's
     * selection callback.
     */
    private fun updateSelectedApp(){
        with(binding){
            text1.text = "Continue with ${selectedZunuApp.appName}"
            image4.setImageResource(selectedZunuApp.appIcon)
        }

    }

    companion object
    {
        const val TAG = "SignInFragment"
        const val SIGN_IN_REQUIRED = "SIGN_IN_REQUIRED"
    }
}
