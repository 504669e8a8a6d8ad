/*
 * Builds a CodeScanner over the layout's scanner view and hands every decoded text to the
 * activity-scoped LinkADeviceViewModel, then mirrors its linkState in the status text. The camera
 * preview follows onResume and onPause, and both the scanner and the binding are dropped in
 * onDestroyView so neither outlives the view.
 */
package com.zenvotro.zunucamera.ui.link_a_device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.QrScannerBinding
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.zenvotro.zunucamera.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** Scans the QR that a device signing in shows, and signs that device in to this account. */
@AndroidEntryPoint
class LinkADeviceFragment : Fragment() {
    private var _binding: QrScannerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the link state outlives this view, and because linkState is a
     * StateFlow a recreated view shows the latest state at once.
     */
    val viewModel: LinkADeviceViewModel by activityViewModels()
    var codeScanner: CodeScanner? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = QrScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.hintView.setText(R.string.set_scan_hint)
        val scanner = CodeScanner(requireContext(), binding.scannerView)
        // The raw decoded text goes straight to link; this fragment does no check on the QR
        // content itself.
        scanner.setDecodeCallback(DecodeCallback { result -> viewModel.link(result.text) })
        codeScanner = scanner
        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed
        // and starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.linkState.collect { state ->
                val binding = _binding ?: return@collect
                when (state) {
                    is LinkState.Success -> binding.statusView.setText(R.string.set_link_done)
                    is LinkState.ErrorState -> {
                        // The ErrorMessage is turned into display text against the fragment's
                        // context.
                        binding.statusView.text = state.errorMessage.resolve(requireContext())
                        // Another code can be scanned after a failure.
                        codeScanner?.startPreview()
                    }
                    else -> binding.statusView.text = ""
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Preview starts on every resume and its resources are freed in onPause, so the camera is
        // held only while the screen is in the foreground.
        codeScanner?.startPreview()
    }

    override fun onPause() {
        // Freed before super.onPause, the reverse of the order used in onResume.
        codeScanner?.releaseResources()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the scanner with the binding keeps it from holding the destroyed view; the next
        // onViewCreated builds a fresh one.
        codeScanner = null
        _binding = null
    }
}
