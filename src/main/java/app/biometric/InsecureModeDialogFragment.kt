package app.biometric

import androidx.fragment.app.DialogFragment
import com.zenvotro.zunucamera.R
import dagger.hilt.android.AndroidEntryPoint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.InsecureModeBinding

/**
 * DialogFragment offering insecure mode and exit actions.
 * Non-dismissible by back key or outside touch
 */
@AndroidEntryPoint
class InsecureModeDialogFragment(
    val onProceedClicked: () -> Unit = {},
    val onQuitClicked: () -> Unit = {}
) : DialogFragment() {
    
    private var _binding: InsecureModeBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    
    override fun getTheme(): Int = R.style.AppDialogTheme
    
    /**
     * A copy the system restores (after rotation or process death) has none of the caller's
     * callbacks, so it closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the width comes from the window attributes set in onStart.
        _binding = InsecureModeBinding.inflate(inflater, null, false)
        
        // Make dialog NON-dismissible
        isCancelable = false
        
        // Set click listeners
        binding.exitButton.setOnClickListener { 
            // Dismissal is requested first, then the callback runs.
            dismiss()
            onQuitClicked()
        }
        binding.insecureModeButton.setOnClickListener { 
            dismiss()
            onProceedClicked()
        }
        
        return binding.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view, because the fragment can outlive it.
        _binding = null
    }
    
    override fun onStart() {
        super.onStart()
        
        // Set dialog width to full width (minus margins)
        dialog!!.window?.let { window ->
            val params = window.attributes
            // The 80-pixel inset is in pixels, not dp: a 1080-pixel-wide window leaves 920 pixels.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Assigning the attributes back is what applies the changes.
            window.attributes = params
            
            // Transparent background inset on all sides
            window.setBackgroundDrawable(
                InsetDrawable(ColorDrawable(Color.TRANSPARENT), 80)
            )
        }
    }
}
