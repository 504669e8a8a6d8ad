/*
 * Requests runtime permissions from an Activity and reports the overall outcome through a single
 * PermissionCallback. requestPermissions stores the request code and callback in the companion
 * object, so all instances share them and only the latest request is remembered. The Activity must
 * forward its permission result to onRequestPermissionsResult, which checks the code and then
 * calls exactly one callback method.
 */
package app.utils

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionHandler {

    // companion object stores the callback and the request code
    companion object {
        private var callback: PermissionCallback? = null
        private var requestCode = 0

    }

    fun hasPermission(permission: String, activity: Activity): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }


    // define callback interface
    interface PermissionCallback {
        fun onPermissionsGranted()
        fun onPermissionsDenied()
    }


    // define requestPermissions() method
    fun requestPermissions(
        activity: Activity,
        permissions: Array<String>,
        requestCode: Int,
        callback: PermissionCallback?
    ) {
        Companion.requestCode = requestCode
        Companion.callback = callback

        // create a list of permissions that are not granted
        val permissionsToRequest = ArrayList<String>()
        // Only permissions not yet granted are requested, so the system dialog never asks again
        // for one already held.
        for (permission in permissions) {
            if (!hasPermission(permission, activity)) {
                permissionsToRequest.add(permission)
            }
        }

        val permissionsToRequestArray = permissionsToRequest.toTypedArray()

        // When nothing is missing, no dialog is shown and the callback fires at once, so a
        // non-null callback is expected here.
        if (permissionsToRequestArray.isEmpty()) {
            // all permissions are already granted
            callback!!.onPermissionsGranted()
        } else {
            // request permissions that are not granted
            ActivityCompat.requestPermissions(activity, permissionsToRequestArray, requestCode)
        }
    }

    // define onRequestPermissionsResult()
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        // Results for any other request code are ignored, and no callback fires for them.
        if (requestCode == Companion.requestCode) {
            // An empty result array, as when the request is interrupted, counts as denied;
            // otherwise a single non-granted entry is enough for denial.
            if (grantResults.isNotEmpty()) {
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        callback!!.onPermissionsDenied()
                        return
                    }
                }
                callback!!.onPermissionsGranted()
            } else {
                callback!!.onPermissionsDenied()
            }
        }
    }
}
