/*
 * Bottom sheet offering two profile-image actions. A tap on either reports the matching
 * ProfileImageChoice to the constructor callback, then dismisses the sheet. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ThumbnailBinding
import com.zenvotro.zunucamera.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileImageOptionsFragment  (
    private val onItemSelected: (ProfileImageChoice) -> Unit = {}
    ) : HiltBottomSheetFragment() {

    private var binding: ThumbnailBinding? = null
    // Throws if read while binding is null, that is, before onCreateView or after onDestroyView.
    private val b get() = binding!!

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    /**
     * A copy the system restores (after rotation or process death) has none of the caller's
     * callbacks, so it closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and not attached. The returned root becomes the fragment's view.
        binding = ThumbnailBinding.inflate(inflater, null, false)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The end area means upload a new image; the start area means remove the current one.
        b.layoutEnd.setOnClickListener(::onUploadClick)
        b.layoutStart.setOnClickListener(::onRemoveClick)
    }

    // The callback fires before dismiss. With the default empty lambda, a tap only closes the
    // sheet.
    private fun onUploadClick(v: View){
        onItemSelected.invoke(ProfileImageChoice.UPLOAD_NEW)
        dismiss()
    }

    private fun onRemoveClick(v: View){
        onItemSelected.invoke(ProfileImageChoice.REMOVE)
        dismiss()
    }
}
