package details

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.model.MediaDetails

/** Shows a capture's name, size and creation time. */
class MediaDetailsDialog(private val details: MediaDetails = MediaDetails("", "", "")) : DialogFragment() {
    /**
     * A copy the system restores (after rotation or process death) has none of the caller's
     * details, so it closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.cam_details_title)
            .setMessage(getString(R.string.cam_details_text, details.name, details.formattedSize, details.createdOn))
            .setPositiveButton(R.string.cam_ok, null)
            .create()
}
