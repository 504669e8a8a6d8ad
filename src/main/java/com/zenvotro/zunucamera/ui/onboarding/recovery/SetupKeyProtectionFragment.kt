/*
 * Drives an onboarding screen that walks the user through creating, password-protecting,
 * downloading, sharing and backing up a recovery key, then opens the main activity. The screen is
 * a state machine whose current step lives in an activity-scoped view model: the fragment writes
 * steps with setStepState and reads them back through stepStateFlow, and onStepChange redraws the
 * layouts for each step. Several steps are timed and push the next step themselves after a
 * two-second delay, so one step chains into the next without user input. User actions (continue,
 * share, install) and onResume supply the remaining transitions.
 */
package com.zenvotro.zunucamera.ui.onboarding.recovery

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import coil.imageLoader
import coil.request.ImageRequest
import com.zenvotro.zunucamera.MainActivity
import com.zenvotro.zunucamera.R
import app.recovery.di.BaseHiltFragment
import extensions.togglePasswordVisibility
import common.SetupKeyProtectionArgs
import dagger.hilt.android.AndroidEntryPoint
import databinding.NewAccountFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.utils.FileUtils
import app.utils.isZunuDriveInstalled
import app.utils.InputValidator
import java.io.File
import kotlin.time.Duration.Companion.seconds

@AndroidEntryPoint
class SetupKeyProtectionFragment : BaseHiltFragment() {

    /**
     * Empty until a DownloadedKey step arrives; shareKey uses it as the cache file name.
     */
    private var fileName: String = ""
    /**
     * Null until a DownloadedKey step stores the key contents, which shareKey later writes to
     * disk.
     */
    private var keyBytes: ByteArray? = null
    /**
     * True only while the password field holds text that passes the strength check; it gates the
     * continue button and the hint.
     */
    private var hasPassword = false

    /**
     * Shared with the host activity, so the current step survives this view being recreated and is
     * seen by other fragments of that activity.
     */
    private val viewModel: RecoveryViewModel by activityViewModels()
    private val args: SetupKeyProtectionArgs by navArgs()
    private val navigationArgs: SetupKeyProtectionArgs by navArgs()

    /**
     * Holds a value only between onCreateView and onDestroyView; every non-null assertion below
     * relies on being called inside that window.
     */
    private var binding: NewAccountFragmentBinding? = null
    /**
     * Mirrors the last step handled by onStepChange so onResume can tell whether the user left
     * from the secure mail step.
     */
    private var step: RecoveryStep = RecoveryStep.GeneratingKey

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewAccountFragmentBinding.inflate(layoutInflater)

        binding!!.textViewTogglePasswordVisibility.togglePasswordVisibility(binding!!.etPassword)

        // The isReset navigation argument picks the title, for example true gives the reset
        // wording.
        binding!!.textViewTitle.text =
            if (args.isReset) "Reset your\naccount" else "Get Privacy in\n3 steps"

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view hierarchy is not kept by the fragment.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Returning from the store page lands here, so installing the app during that step
        // advances straight to the final step.
        if (step == RecoveryStep.SecureMail) {
            if (requireActivity().isZunuDriveInstalled()) {
                viewModel.setStepState(RecoveryStep.SecureMailComplete)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every new view restarts the sequence at GeneratingKey, even if the shared view model
        // held a later step.
        viewModel.setStepState(RecoveryStep.GeneratingKey)
        setObservers()
        setClickListeners()

        binding!!.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Recomputed on each edit, so deleting characters can turn a strong password weak
                // again and disable the button.
                hasPassword = InputValidator.isStrongPassword(s.toString())
                binding!!.btnContinue.isEnabled = hasPassword
                updateHint()
            }
        })
    }

    private fun updateHint() {
        if (hasPassword) {
            binding!!.tvHint.visibility = View.INVISIBLE
        } else {
            binding!!.tvHint.visibility = View.VISIBLE
        }
    }

    private fun setObservers() {
        // Collection runs only while the view is at least STARTED and restarts when it returns
        // there.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the previous onStepChange when a new step arrives, which
                // also cancels any pending delay and the automatic advance that follows it.
                viewModel.stepStateFlow.collectLatest { onStepChange(it) }
            }
        }
    }

    private fun setClickListeners() {
        binding!!.textViewTogglePasswordVisibility.setOnClickListener {
            (it as ImageView).togglePasswordVisibility(binding!!.etPassword)
        }

        binding!!.btnContinue.setOnClickListener {
            // Hands the typed password to the view model; the screen changes only when the view
            // model publishes a new step.
            viewModel.generateRecoveryFile(
                binding!!.etPassword.text.toString()
            )
        }

        binding!!.btnShare.setOnClickListener {
            lifecycleScope.launch { shareKey() }
        }
    }

    // Writes the key file to the cache directory and offers it through the share sheet.
    private suspend fun shareKey() {
        // File writing and URI creation run on the IO dispatcher, off the main thread.
        val uri = withContext(Dispatchers.IO) {
            val file = File(requireContext().cacheDir, fileName)
            FileUtils.writeBytesToFile(keyBytes!!, file)
            // The authority string must match a FileProvider declared for the app, or
            // getUriForFile throws.
            FileProvider.getUriForFile(
                requireContext(),
                "com.zenvotro.zunucamera.provider",
                file
            )
        }

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "application/*"
        }
        // The chooser gets a null title, so the system default is shown.
        startActivity(Intent.createChooser(shareIntent, null))
        // Runs right after the chooser is launched, without waiting for the user to pick a target
        // or finish sharing.
        viewModel.setStepState(RecoveryStep.BackUpComplete)
    }

    private suspend fun onStepChange(it: RecoveryStep) {
        // Recorded before the branch runs so onResume sees the step even if this call is later
        // cancelled.
        step = it
        when (it) {
            RecoveryStep.GeneratingKey -> {
                binding!!.imageViewStatus.setImageResource(R.drawable.hourglass)
                binding!!.layoutGeneratingKeys.visibility = View.VISIBLE
                binding!!.layoutProtectKey.visibility = View.GONE
                binding!!.layoutBackupKeys.visibility = View.GONE
                binding!!.layoutDownloadingKeys.visibility = View.GONE
                loadAnimation(binding!!.imageViewGeneratingAnimation, R.drawable.key)

                // If another step arrives within these two seconds, collectLatest cancels this
                // branch and GeneratedKey is never pushed.
                delay(2.seconds)
                viewModel.setStepState(RecoveryStep.GeneratedKey)
            }

            // Shows the same layout as GeneratingKey with the success image, then moves on to
            // ProtectKey after two seconds.
            RecoveryStep.GeneratedKey -> {
                binding!!.imageViewStatus.setImageResource(R.drawable.hourglass)
                binding!!.layoutGeneratingKeys.visibility = View.VISIBLE
                binding!!.layoutProtectKey.visibility = View.GONE
                binding!!.layoutBackupKeys.visibility = View.GONE
                binding!!.layoutDownloadingKeys.visibility = View.GONE
                loadAnimation(binding!!.imageViewGeneratingAnimation, R.drawable.key_success)

                delay(2.seconds)
                viewModel.setStepState(RecoveryStep.ProtectKey)
            }

            // Waits here for the user to enter a strong password and press continue.
            RecoveryStep.ProtectKey -> {
                binding!!.imageViewStatus.setImageResource(R.drawable.hourglass)
                binding!!.layoutGeneratingKeys.visibility = View.GONE
                binding!!.layoutProtectKey.visibility = View.VISIBLE
                binding!!.layoutBackupKeys.visibility = View.GONE
                binding!!.layoutDownloadingKeys.visibility = View.GONE
            }

            RecoveryStep.DownloadingKey -> {
                binding!!.imageViewStatus.setImageResource(R.drawable.progress_success)
                binding!!.layoutGeneratingKeys.visibility = View.GONE
                binding!!.layoutProtectKey.visibility = View.GONE
                binding!!.layoutBackupKeys.visibility = View.GONE
                binding!!.layoutDownloadingKeys.visibility = View.VISIBLE
                binding!!.textViewDownloadedPath.visibility = View.GONE
                loadAnimation(binding!!.lottieAnimationView2, R.drawable.download)
            }

            is RecoveryStep.DownloadedKey -> {
                // Stores the file name and bytes so the share button can write them to the cache
                // directory later.
                fileName = it.fileName
                keyBytes = it.fileBytes
                binding!!.imageViewStatus.setImageResource(R.drawable.progress_success)
                binding!!.layoutGeneratingKeys.visibility = View.GONE
                binding!!.layoutProtectKey.visibility = View.GONE
                binding!!.layoutBackupKeys.visibility = View.GONE
                binding!!.layoutDownloadingKeys.visibility = View.VISIBLE
                binding!!.textViewDownloadedPath.visibility = View.VISIBLE
                binding!!.textViewDownloadedPath.text = "Saved to: " + it.path

                loadAnimation(binding!!.lottieAnimationView2, R.drawable.key_success)
                // Launched in the fragment's own scope rather than in the collector, so a new step
                // arriving does not cancel the move to BackUpKey.
                lifecycleScope.launch { resetStateDelay() }
            }

            RecoveryStep.BackUpKey -> {
                binding!!.imageViewStatus.setImageResource(R.drawable.progress_success)
                binding!!.layoutGeneratingKeys.visibility = View.GONE
                binding!!.layoutProtectKey.visibility = View.GONE
                binding!!.layoutBackupKeys.visibility = View.VISIBLE
                loadAnimation(binding!!.imageViewBackupAnimation, R.drawable.cloud_backup)
                binding!!.layoutDownloadingKeys.visibility = View.GONE
            }

            RecoveryStep.BackUpComplete -> {
                binding!!.imageViewStatus.setImageResource(R.drawable.progress_check)
                binding!!.layoutGeneratingKeys.visibility = View.GONE
                binding!!.layoutProtectKey.visibility = View.GONE
                binding!!.layoutBackupKeys.visibility = View.GONE
                binding!!.layoutDownloadingKeys.visibility = View.GONE
                // When the secure mail step is turned off, the flow skips straight to the final
                // step; the return ends this branch before the delay.
                if (!args.showSecureMail) {
                    viewModel.setStepState(RecoveryStep.SecureMailComplete)
                    return
                }
                delay(2.seconds)
                viewModel.setStepState(RecoveryStep.SecureMail)
            }

            RecoveryStep.SecureMail -> {
                binding!!.imageViewStatus.setImageResource(R.drawable.progress_check)
                binding!!.layoutGeneratingKeys.visibility = View.GONE
                binding!!.layoutProtectKey.visibility = View.GONE
                binding!!.layoutBackupKeys.visibility = View.GONE
                binding!!.layoutDownloadingKeys.visibility = View.GONE
                binding!!.layoutSecureEmails.visibility = View.VISIBLE
                // If the app is already installed the step completes on its own after two seconds;
                // otherwise the install button is enabled and completion waits for onResume.
                if (requireActivity().isZunuDriveInstalled()) {
                    delay(2.seconds)
                    viewModel.setStepState(RecoveryStep.SecureMailComplete)
                } else {
                    binding!!.btnInstallDrive.text = "Install  Zunu Drive"
                    binding!!.btnInstallDrive.isEnabled = true
                }
                // The listener is attached in both cases, so the button opens the store page even
                // when the app is already installed.
                binding!!.btnInstallDrive.setOnClickListener {
                    openPlayStore()
                }
            }

            RecoveryStep.SecureMailComplete -> {
                binding!!.imageViewStatus.setImageResource(R.drawable.check)
                binding!!.layoutGeneratingKeys.visibility = View.GONE
                binding!!.layoutProtectKey.visibility = View.GONE
                binding!!.layoutBackupKeys.visibility = View.GONE
                binding!!.layoutDownloadingKeys.visibility = View.GONE
                binding!!.layoutSecureEmails.visibility = View.GONE
                binding!!.layoutSecureEmailComplete.visibility = View.VISIBLE
                loadAnimation(binding!!.lottieSecuredEmail, R.drawable.key)
                // Launched in the fragment scope so the switch to the main activity is not
                // cancelled by a later step emission.
                lifecycleScope.launch { openMain() }
            }
        }
    }

    /**
     * Gives the downloaded state two seconds on screen before switching to the backup layout.
     */
    private suspend fun resetStateDelay() {
        delay(2.seconds)
        viewModel.setStepState(RecoveryStep.BackUpKey)
    }

    /**
     * Shows the key image for two seconds, swaps in the success image, waits two more seconds,
     * then starts the main activity and finishes this one so back does not return here.
     */
    private suspend fun openMain() {
        delay(2.seconds)
        val loader = binding!!.lottieSecuredEmail.context.imageLoader
        val request = ImageRequest.Builder(binding!!.lottieSecuredEmail.context).data(R.drawable.key_success)
            .target(binding!!.lottieSecuredEmail).build()
        loader.enqueue(request)

        delay(2.seconds)
        val intent = Intent(requireActivity(), MainActivity::class.java)
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Queues an image loader request for the drawable resource id into the view; it returns at
     * once and the image appears when loading finishes.
     */
    private fun loadAnimation(view: ImageView, key: Int) {
        val loader = view.context.imageLoader
        val request = ImageRequest.Builder(view.context).data(key).target(view).build()
        loader.enqueue(request)
    }

    private fun openPlayStore() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = "https://play.google.com/store/apps/details?id=com.zenvotro.zunudrive".toUri()
            // Restricting the intent to the store app's package makes it open there instead of in
            // a browser.
            setPackage("com.android.vending")
        }
        startActivity(intent)
    }
}
