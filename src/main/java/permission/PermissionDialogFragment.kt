package permission

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zenvotro.zunucamera.R

/**
 * MainActivity's drive-app gate: tells that captures go to the companion drive app and offers to
 * install it; [onInstall] opens its store page. It cannot be dismissed by a tap outside.
 */
class PermissionDialogFragment(
    private val host: Context? = null,
    private val onInstall: () -> Unit = {}
) : DialogFragment() {

    /**
     * A copy the system restores (after rotation or process death) has none of the caller's
     * callbacks, so it closes at once; MainActivity shows a fresh one on resume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(host ?: requireContext())
            .setTitle(R.string.drive_app_required_title)
            .setMessage(R.string.drive_app_required_message)
            .setPositiveButton(R.string.drive_app_install) { _, _ -> onInstall() }
            .create()
    }
}
