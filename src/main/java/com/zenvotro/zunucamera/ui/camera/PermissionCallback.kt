/*
 * Handles the permission result: a grant starts camera setup, while a denial opens this app's
 * system settings page, shows a short toast and finishes the host activity.
 */
package com.zenvotro.zunucamera.ui.camera

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import app.utils.PermissionHandler

class PermissionCallback(
    private val fragment: CameraFragment
) : PermissionHandler.PermissionCallback {
    override fun onPermissionsGranted() { fragment.startCameraSetup() }
    override fun onPermissionsDenied() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", fragment.requireActivity().packageName, null)
        intent.data = uri
        fragment.startActivity(intent)
        Toast.makeText(fragment.requireContext(), "Permissions not granted by the user.", Toast.LENGTH_SHORT).show()
        // Finishing after startActivity leaves the settings screen on top while the camera screen
        // closes.
        fragment.requireActivity().finish()
    }
}
