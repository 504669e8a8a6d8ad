/*
 * Shows the user their recovery key file and lets them keep or share it before moving on. When the
 * view is created, the fragment reads the key bytes from the activity-scoped RecoveryViewModel
 * stream. It saves them to Downloads under a fixed name and displays the returned path. The bytes
 * and file name are kept in fields so the share handler can reuse them without reading the stream
 * again. Continue either returns to the previous screen or, during onboarding, goes on to profile
 * setup.
 */
package com.zenvotro.zunucamera.ui.onboarding.recovery.download_recovery

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.FragmentDownloadRecoveryBinding
import app.utils.FileUtils
import app.utils.DateTimeUtils
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.ui.onboarding.recovery.RecoveryViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class DownloadRecoveryFragment : Fragment() {
    private var _binding: FragmentDownloadRecoveryBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView, when _binding is non-null.
     */
    private val binding get() = _binding!!
    private val viewModel: RecoveryViewModel by activityViewModels()
    private val navArgs: DownloadRecoveryFragmentArgs by navArgs()

    /**
     * Filled once in onViewCreated and reused by onShareClicked to write the cache copy.
     */
    private var fileBytes: ByteArray? = null
    private var fileName: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDownloadRecoveryBinding.inflate(inflater)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding here releases the view
        // hierarchy.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show the creation date in the header.
        val currentDatetime = DateTimeUtils.getCurrentDateTime()
        binding.createdOnText.text = "Created On: $currentDatetime"

        viewModel.clearRecoveryPending()

        fileName = "Key.zunu"
        val keyFileStream = viewModel.recoveryInputStream
        if (keyFileStream != null) {
            // readBytes consumes the stream, so the bytes are stored rather than read again for
            // sharing.
            fileBytes = keyFileStream.readBytes()
            val downloadsPath =
                FileUtils.saveToDownloads(requireContext(), fileBytes!!, "zunu", fileName)
            // The label shows whatever path saveToDownloads returns, not the fixed file name.
            binding.fileNameText.text = downloadsPath
        }

        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }
        binding.continueButton.setOnClickListener {
            onContinueClicked(it)
        }

        binding.shareButton.setOnClickListener {
            onShareClicked(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // change status bar color
        val window = requireActivity().window
        if (window != null) {
            // Passing null as the theme resolves the color without theme attributes.
            window.statusBarColor = resources.getColor(R.color.background1,null)
        }
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // Light status bars switch the status bar icons to a dark tint. This is reapplied on every
        // resume so it holds after returning from another screen.
        controller.isAppearanceLightStatusBars = true
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun onContinueClicked(view: View) {
        // Outside onboarding the screen was reached from elsewhere, so Continue simply pops back.
        if (!navArgs.isOnboarding) {
            findNavController().navigateUp()
        } else {
            // Move to set up profile screen
            findNavController().navigate(
                DownloadRecoveryFragmentDirections.actionToSetUpProfile(
                    navArgs.isOnboarding
                )
            )
        }
    }

    private fun onShareClicked(view: View) {
        lifecycleScope.launch {
            // File writing and URI creation run on the IO dispatcher, and the result returns to
            // the main thread for startActivity.
            val providerURI = withContext(Dispatchers.IO) {
                val file = File(requireContext().cacheDir, fileName)
                FileUtils.writeBytesToFile(fileBytes!!, file)

                // The authority string must match a FileProvider declared for the app, or
                // getUriForFile throws.
                FileProvider.getUriForFile(
                    requireContext(),
                    "com.zenvotro.zunucamera.provider",
                    file
                )

            }
            val shareIntent = Intent().apply {
                this.action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, providerURI)
                // The broad MIME type lets any app that accepts application content offer to
                // receive the key.
                type = "application/*"
            }
            startActivity(Intent.createChooser(shareIntent, null))
        }
    }
}
