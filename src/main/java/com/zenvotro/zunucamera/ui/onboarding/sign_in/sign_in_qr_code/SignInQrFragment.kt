/*
 * Runs a sign-in screen with two modes: showing a QR code built from the navigation argument, or
 * unlocking an imported key file with a password. onCreateView inflates the binding, wires the
 * click handlers and starts three collectors tied to the view's STARTED state. One collector
 * switches the QR and key panels on signInType, one passes each non-null authenticator payload to
 * viewModel.signIn, and one turns AuthState events into navigation, loading indicators or an error
 * snackbar. A picked file's stream goes into the view model's qrCodeImageStream, and the observer
 * on it swaps between the upload and unlock layouts.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import coil.load
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.SignInType
import com.zenvotro.zunucamera.domain.enums.SnackbarType
import com.zenvotro.zunucamera.domain.enums.SuccessRoute
import com.zenvotro.zunucamera.ui.onboarding.sign_in.AuthState
import com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInViewModel
import app.di.FeedbackHelper
import app.di.PasswordlessManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSignInQrBinding
import app.onboarding.hideKeyboard
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import extensions.togglePasswordVisibility
import qrcode.QrContent.QrCode
import qrlogo.LogoConfig
import qrrender.QrRenderOptions
import qrrender.renderQrDrawable
import messaging.authenticatorPayloads
import java.io.InputStream
import javax.inject.Inject

/**
 * Hilt injects passwordlessManager into this fragment when it attaches.
 */
@AndroidEntryPoint
class SignInQrFragment : BaseFragment() {

    @Inject
    lateinit var passwordlessManager: PasswordlessManager

    /**
     * Holds a value only between onCreateView and onDestroyView, so reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: FragmentSignInQrBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so signInType and qrCodeImageStream outlive this fragment's view and
     * are shared with other fragments of the same activity.
     */
    private val viewModel: SignInViewModel by activityViewModels()
    private val args by navArgs<SignInQrFragmentArgs>()

    // Register the launcher and result handler
    private val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            onFileSelected(uri)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignInQrBinding.inflate(inflater, null, false)
        val des =
            String.format(requireContext().resources.getString(R.string.sign_in_qr_info))
        binding.textViewInfo.text = Html.fromHtml(des, Html.FROM_HTML_MODE_LEGACY)

        // LiveData hands its latest value to a new observer, so a key stream picked earlier
        // restores the unlock layout when the view is recreated.
        viewModel.qrCodeImageStream.observe(viewLifecycleOwner) { qrCodeStream ->
            onKeyStreamLoaded(qrCodeStream)
        }

        binding.buttonClearKey.setOnClickListener { onClearKeyClick(it) }
        binding.imageViewTogglePassword.setOnClickListener { onBackClickImage(it) }
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Unlock is enabled only for passwords of four or more characters, for example
                // "abc" leaves it disabled and "abcd" enables it.
                binding.buttonUnlock.isEnabled = s.toString().length > 3;
            }

        })
        binding.tabQr.setOnClickListener { onQrSignInClick(it) }
        binding.buttonUnlock.setOnClickListener { onSignInClick(it) }
        binding.buttonImport.setOnClickListener { onImportClick(it) }
        binding.tabKey.setOnClickListener { onKeySignInClick(it) }
        binding.buttonBack.setOnClickListener { onBackClick(it) }
        binding.textViewNeedHelp.setOnClickListener { findNavController().navigate(R.id.action_signInQrFragment_to_signInHelpFragment) }

        // repeatOnLifecycle cancels each collection when the view drops below STARTED and restarts
        // it on the next start, and collectLatest drops the handling of an older value when a
        // newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Any type other than QR, KEY included, selects the key tab and shows the key
                // panel.
                viewModel.signInType.collectLatest { signInType ->
                    if (signInType == SignInType.QR) {
                        binding.tabQr!!.isSelected = true
                        binding.tabKey!!.isSelected = false
                        binding.constraintLayoutQR.visibility = View.VISIBLE
                        binding.layoutKey.visibility = View.GONE
                    } else {
                        binding.tabQr!!.isSelected = false
                        binding.tabKey!!.isSelected = true
                        binding.constraintLayoutQR.visibility = View.GONE
                        binding.layoutKey.visibility = View.VISIBLE
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null payloads are skipped, and every non-null one starts a sign-in through the
                // view model.
                authenticatorPayloads
                    .collectLatest { code ->
                        code?.let {
                            viewModel.signIn(it)
                        }
                    }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collectLatest { authState ->
                    when(authState) {
                        is AuthState.Success -> {
                            // Success hands the loading message, a false flag and the
                            // main-activity route to the success screen.
                            findNavController().navigate(
                                SignInQrFragmentDirections.actionToSuccessFragment(
                                    "Logging you in",
                                    false,
                                    SuccessRoute.SUCCESS_TO_MAIN_ACTIVITY
                                )
                            )
                        }
                        is AuthState.Error -> {
                            // After an error, the QR image, both spinners and the button label
                            // return to their idle state before the snackbar shows the message
                            // resolved against the context.
                            binding.imageViewQR.visibility = View.VISIBLE
                            binding.proceedLoadingQR.visibility = View.GONE
                            binding.proceedLoading.visibility = View.GONE
                            binding.buttonUnlock.text = "Unlock Key"
                            FeedbackHelper.makeSnackbar(
                                activity = requireActivity(),
                                view = binding.root,
                                snackbarType = SnackbarType.ERROR,
                                message = authState.errorMessage.resolve(requireContext())
                            )
                        }
                        is AuthState.Processing -> {
                            // INVISIBLE keeps the QR image's space in the layout while the
                            // spinners run, and the button label is cleared during processing.
                            binding.imageViewQR.visibility = View.INVISIBLE
                            binding.proceedLoadingQR.visibility = View.VISIBLE
                            binding.proceedLoading.visibility = View.VISIBLE
                            binding.buttonUnlock.text = ""
                        }
                        else -> {}
                    }
                }
            }
        }

        // Runs on every view creation, after the views are bound, so the QR image is re-rendered
        // each time.
        loadQrCode()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment keeps no destroyed views between onDestroyView and
        // the next onCreateView.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the color is set again each time the screen comes back to
        // the front.
        activity?.window?.statusBarColor = resources.getColor(R.color.primary_color, null)
    }

    /**
     * A null stream means no key has been loaded, so the upload layout is shown; a non-null stream
     * shows the unlock layout.
     */
    private fun onKeyStreamLoaded(stream: InputStream?) {
        if (stream == null) {
            binding.layoutWithoutRecovery.visibility = View.VISIBLE
            binding.layoutWithRecovery.visibility = View.GONE
            binding.textViewKeyTitle.setText("Upload your key")
        } else {
            binding.layoutWithoutRecovery.visibility = View.GONE
            binding.layoutWithRecovery.visibility = View.VISIBLE
            binding.textViewKeyTitle.setText("Unlock your key")
        }
    }

    private fun onClearKeyClick(view: View) {
        // Setting null fires the observer, which switches the screen back to the upload layout.
        viewModel.qrCodeImageStream.value = null
    }

    private fun onQrSignInClick(view: View) {
        viewModel.setSignInType(SignInType.QR)
    }

    private fun onSignInClick(view: View) {
        hideKeyboard(requireActivity(), binding.root)
        // Only the password is passed here; the key stream stays in the view model.
        viewModel.signInWithRecovery(binding.etPassword!!.text.toString())
    }

    private fun onImportClick(view: View) {
        // Limits the picker to the application/octet-stream MIME type, and the result arrives in
        // onFileSelected.
        filePickerLauncher.launch(arrayOf("application/octet-stream"))
    }

    private fun onKeySignInClick(view: View) {
        viewModel.setSignInType(SignInType.KEY)
    }

    private fun onBackClick(view: View) {
        findNavController().navigate(R.id.action_signInQrFragment_to_signInOptionsFragment)
    }

    private fun onBackClickImage(view: View) {
        (view as ImageView).togglePasswordVisibility(binding.etPassword)
    }

    /**
     * A cancelled picker gives a null uri and nothing changes.
     */
    private fun onFileSelected(uri: Uri?) {
        uri?.let {
            binding.textViewCreatedOn.setText("created on: " + formatLastModified(requireContext(), it))

            // Storing the stream fires the qrCodeImageStream observer, which switches to the
            // unlock layout.
            viewModel.qrCodeImageStream.value = requireContext().contentResolver.openInputStream(it)

            // If the query returns null, the file name label is left as it was; use closes the
            // cursor after reading the display name.
            requireContext().contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor.moveToFirst()
                val fileName = cursor.getString(nameIndex)
                binding.textViewFileName.setText(fileName)
            }
        }
    }

    /**
     * Encodes args.qrString into a QR drawable with a 0.1 margin and the app logo, then loads it
     * into imageViewQR through Coil.
     */
    private fun loadQrCode() {
        val qr = QrCode(args.qrString)

        val qrBitmap = renderQrDrawable(qr, QrRenderOptions.Builder()
            .margin(0.1f)
            .setLogo(LogoConfig(ContextCompat.getDrawable(requireContext(), R.drawable.app_logo_with_bg)))
            .build())
        binding.imageViewQR.load(qrBitmap)
    }

}
