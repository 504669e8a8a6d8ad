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
import app.ui.binding.DeviceCardBinding

/**
 * DialogFragment offering unlock and cancel actions in a full-width layout.
 * Non-dismissible by back key or outside touch.
 */
@AndroidEntryPoint
class UnlockDialogFragment(
    val onUnlockClicked: () -> Unit = {},
    val onDismissClicked: () -> Unit = {}
) : DialogFragment() {
    
    private var _binding: DeviceCardBinding? = null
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
        // Inflated with no parent, so the root has no parent layout params; the size set on the
        // window in onStart decides the width.
        _binding = DeviceCardBinding.inflate(inflater, null, false)
        
        // Make dialog NON-dismissible - user must interact with buttons
        isCancelable = false
        
        // Set click listeners
        binding.cancelBtn.setOnClickListener { 
            // Dismissal is requested before the callback runs, so the callback always fires after
            // the dialog starts closing.
            dismiss()
            onDismissClicked()
        }
        binding.unlockBtn.setOnClickListener { 
            dismiss()
            onUnlockClicked()
        }
        
        return binding.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy, because the fragment instance can outlive its view.
        _binding = null
    }
    
    override fun onStart() {
        super.onStart()
        
        // Set dialog width to full width (minus margins)
        dialog!!.window?.let { window ->
            val params = window.attributes
            // The inset is 60 pixels, not dp, on each side: a 1080-pixel-wide window leaves 960
            // pixels inside it.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Assigning the attributes back is what applies them; changing the returned params
            // alone does not.
            window.attributes = params
            
            // Transparent background inset on all sides
            window.setBackgroundDrawable(
                InsetDrawable(ColorDrawable(Color.TRANSPARENT), 60)
            )
        }
    }
}
