/*
 * Builds an alert from the host context with a title, a message and one install button that runs
 * onInstall, after which the alert closes.
 */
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
    private val host: Context,
    private val onInstall: () -> Unit
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set on the fragment so DialogFragment applies it to the shown dialog, which then ignores
        // back presses and outside taps alike.
        isCancelable = false
        return AlertDialog.Builder(host)
            .setTitle(R.string.drive_app_required_title)
            .setMessage(R.string.drive_app_required_message)
            .setPositiveButton(R.string.drive_app_install) { _, _ -> onInstall() }
            .create()
    }
}
