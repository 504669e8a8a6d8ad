package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zenvotro.zunucamera.R

/** Tells why the camera and the microphone are needed; its button asks for them through [onAllow]. */
class PermissionDialog(
    private val activity: FragmentActivity? = null,
    private val onAllow: () -> Unit = {}
) : DialogFragment() {
    /**
     * A copy the system restores (after rotation or process death) has none of the caller's
     * callbacks, so it closes at once; the camera screen shows a fresh one when its view is made.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    /**
     * It cannot be dismissed by Back or a tap outside: until the permissions are answered the camera is not
     * set up, and the screen's preview and shutter need it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(activity ?: requireActivity())
            .setTitle(R.string.cam_permission_title)
            .setMessage(R.string.cam_permission_message)
            .setPositiveButton(R.string.cam_permission_allow) { _, _ -> onAllow() }
            .create()
    }
}
