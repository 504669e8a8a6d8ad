/*
 * Runs the recovery-key screen: it takes a password, has the shared RecoveryViewModel build a
 * recovery file from it, and then lets the user share that file. The password watcher and the
 * buttons call into the view model. A collector on its stepStateFlow decides which of three
 * layouts is visible. The DownloadedKey step stores the file name and bytes in fields, which the
 * share button later writes to the cache directory and hands out through a FileProvider URI. Two
 * seconds after DownloadedKey, the fragment itself moves the view model on to BackUpKey.
 */
package com.zenvotro.zunucamera.ui.onboarding.recovery.regenerate_recovery_new

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import coil.load
import com.zenvotro.zunucamera.BuildConfig
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.ui.onboarding.recovery.RecoveryStep
import com.zenvotro.zunucamera.ui.onboarding.recovery.RecoveryViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.DownloadKeyBinding
import extensions.togglePasswordVisibility
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.utils.FileUtils
import app.utils.InputValidator
import kotlin.time.Duration.Companion.seconds

@AndroidEntryPoint
class DownloadKeyFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: DownloadKeyBinding? = null
    private val binding: DownloadKeyBinding get() = _binding!!

    /**
     * Written only by the password watcher; it enables the generate button and controls the hint.
     */
    private var passwordValid = false

    /**
     * keyBytes and fileName stay null and empty until a DownloadedKey step is collected; the share
     * handler reads both, asserting that keyBytes is non-null.
     */
    private var keyBytes: ByteArray? = null
    private var fileName: String = ""

    /**
     * Scoped to the activity, so the step state is shared with every fragment of that activity
     * that asks for the same view model.
     */
    private val recoveryViewModel: RecoveryViewModel by activityViewModels()


    /**
     * INVISIBLE, rather than GONE, keeps the hint's space reserved, so the layout does not jump
     * when the password becomes strong.
     */
    private fun updateHintVisibility() {
        binding!!.textViewHint.visibility = if (passwordValid)
            View.INVISIBLE
        else
            View.VISIBLE

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root is attached by the fragment machinery.
        _binding = DownloadKeyBinding.inflate(inflater, null, false)
        binding!!.textViewTogglePasswordVisibility.togglePasswordVisibility(binding!!.etPassword)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null;
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, because another screen may have changed the status bar; light
        // status bars mean dark icons on this colour.
        requireActivity().window?.statusBarColor =
            resources.getColor(R.color.homepage_subtext, null);

        WindowInsetsControllerCompat(
            requireActivity().window,
            requireActivity().window.decorView
        ).isAppearanceLightStatusBars = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resets the shared step each time the view is created, so the password layout shows first
        // even if the view model still held a later step.
        recoveryViewModel.setStepState(RecoveryStep.ProtectKey)

        view.apply {
            binding.buttonBack.setOnClickListener { findNavController().navigateUp() }

            binding.textViewTogglePasswordVisibility.setOnClickListener {
                it.togglePasswordVisibility(
                    binding.etPassword
                )
            }

            binding.etPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    // Checked again on every edit; for example, deleting one character from a
                    // strong password can disable the button again.
                    passwordValid = InputValidator.isStrongPassword(p0.toString())
                    binding.buttonGenerate.isEnabled = passwordValid
                    updateHintVisibility()
                }

            })

            binding.buttonGenerate.setOnClickListener {
                // The result arrives through stepStateFlow as DownloadingKey and then
                // DownloadedKey, not as a return value.
                recoveryViewModel.generateRecoveryFile(binding.etPassword.text.toString())
            }
            binding.buttonShare.setOnClickListener {
                //send the file
                lifecycleScope.launch {
                    // The file write and the URI lookup run off the main thread; the authority
                    // string must match a FileProvider declared under the application id.
                    val uri = withContext(Dispatchers.IO) {
                        val encFile = File(requireContext().cacheDir, fileName)
                        FileUtils.writeBytesToFile(keyBytes!!, encFile)
                        FileProvider.getUriForFile(
                            requireContext(),
                            BuildConfig.APPLICATION_ID + ".provider",
                            encFile
                        )
                    }

                    val intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_STREAM, uri)
                        // A wildcard MIME type and a null chooser title let any app that accepts a
                        // stream be offered.
                        type = "application/*"
                    }
                    startActivity(Intent.createChooser(intent, null))
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on return;
            // collectLatest cancels the handling of a step when a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                recoveryViewModel.stepStateFlow.collectLatest { recoveryStep: RecoveryStep ->
                    when (recoveryStep) {
                        RecoveryStep.ProtectKey     -> {
                            binding.layoutProtectKey.visibility = View.VISIBLE
                            binding.layoutDownloadingKeys.visibility = View.GONE
                            binding.layoutBackupKeys.visibility = View.GONE
                        }
                        RecoveryStep.DownloadingKey -> {
                            binding.layoutProtectKey.visibility = View.GONE
                            binding.layoutBackupKeys.visibility = View.GONE
                            binding.layoutDownloadingKeys.visibility = View.VISIBLE
                            binding.textViewDownloadedPath.visibility = View.GONE
                            binding.lottieAnimationView2.load(R.drawable.animation_keys)
                        }
                        is RecoveryStep.DownloadedKey -> {
                            // Kept in fields because the share button needs them after the flow
                            // has moved on to BackUpKey.
                            fileName = recoveryStep.fileName
                            keyBytes = recoveryStep.fileBytes
                            binding.layoutProtectKey.visibility = View.GONE
                            binding.layoutBackupKeys.visibility = View.GONE
                            binding.layoutDownloadingKeys.visibility = View.VISIBLE
                            binding.textViewDownloadedPath.visibility = View.VISIBLE
                            binding.textViewDownloadedPath.text = "Saved to: ${recoveryStep.path}"
                            binding.lottieAnimationView2.load(R.drawable.animation_check)
                            // Launched in the fragment's own scope, so neither collectLatest nor
                            // the view stopping cancels it; after two seconds the step becomes
                            // BackUpKey and the collector switches to the backup layout.
                            lifecycleScope.launch {
                                delay(2.seconds)
                                recoveryViewModel.setStepState(RecoveryStep.BackUpKey)
                            }

                        }
                        // Leaves textViewDownloadedPath as it was, since its parent layout is
                        // hidden here.
                        RecoveryStep.BackUpKey      -> {
                            binding.layoutProtectKey.visibility = View.GONE
                            binding.layoutBackupKeys.visibility = View.VISIBLE
                            binding.imageViewBackupAnimation.load(R.drawable.animation_cloud)
                            binding.layoutDownloadingKeys.visibility = View.GONE
                        }
                        else -> {}
                    }
                }
            }
        }

    }

}
