/*
 * Hosts the app's fragment container, and on every resume it checks two things: whether the drive
 * app is installed, and whether the launch counter calls for a feedback prompt. Until the drive
 * app is found, a permission dialog is shown. Its button opens the store listing through
 * permissionLauncher, and when the user returns, the launcher callback runs showPermissionDialog
 * again, so the dialog keeps coming back. currentDialog lives in the companion object, so one
 * shared field tracks the dialog across activity instances. The view model loads files in onCreate
 * and clears its cache only when the activity is destroyed for good.
 */
package com.zenvotro.zunucamera

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import app.di.MainActivityBase
import app.ui.binding.FragmentContainerBinding
import app.utils.ActivityUtility
import app.utils.PermissionHandler
import app.utils.isZunuDriveInstalled
import com.zenvotro.zunucamera.ui.onboarding.OnboardingActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import permission.PermissionDialogFragment
import ui.feedback.FeedbackDialogFragment

@AndroidEntryPoint
class MainActivity : MainActivityBase() {

    lateinit var binding: FragmentContainerBinding
    private val viewModel: MainViewModel by viewModels()

    /**
     * Registered as a field initializer because registerForActivityResult throws once the
     * lifecycle reaches STARTED. The result itself is ignored; whatever the store returns, the
     * install check simply runs again.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _: ActivityResult ->
        showPermissionDialog()
    }

    /**
     * The annotation only informs lint and does not stop onCreate from running on lower API
     * levels.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityUtility.enableLayoutNoLimits(window)

        binding = FragmentContainerBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // Needs the container from the inflated binding, so it runs after inflation and
        // setContentView.
        ActivityUtility.configureCameraWindow(binding.fragmentContainer, window)

        viewModel.loadFiles()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with loadFiles in onCreate. The view model outlives a configuration change, so its
        // watcher is stopped only when the activity goes for good.
        if (!isChangingConfigurations) viewModel.clearCache()
        // The dialog leaves with this activity; one left behind could no longer be dismissed.
        currentDialog = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A fresh PermissionHandler is built for each result and receives only requestCode and
        // grantResults; the permissions array is not passed on.
        PermissionHandler().onRequestPermissionsResult(
            requestCode, grantResults
        )
    }

    override fun onRestart() {
        super.onRestart()
        if (this.applicationContext == null) {
            startActivity(Intent(this.applicationContext, OnboardingActivity::class.java))
            finish()
        }
    }

    fun showPermissionDialog() {
        // Keep showing the dialog while the drive app is not installed
        if (!isZunuDriveInstalled()) {
            // Any tracked dialog is dismissed and forgotten first, so repeated resumes replace the
            // dialog instead of stacking copies under the same TAG.
            if (currentDialog != null) {
                currentDialog?.dismiss()
                currentDialog = null
            }
            currentDialog = PermissionDialogFragment(this) {
                // Opens the drive app on the Play Store
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.driveapp")
                intent.setPackage("com.android.vending")
                // Launched through permissionLauncher rather than startActivity so that returning
                // from the store re-runs the check. setPackage pins the intent to the store app,
                // so a browser cannot take the link.
                permissionLauncher.launch(intent)
            }
            currentDialog?.show(
                supportFragmentManager,
                TAG
            )
        } else if (currentDialog != null) {
            currentDialog?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so coming back to the activity by any route, not only through
        // permissionLauncher, updates the dialog.
        showPermissionDialog()
        checkIfFeedbackRequired()
    }

    private fun checkIfFeedbackRequired() {
        // Only a launch counter of exactly 3 triggers a fetch. A null response shows
        // nothing. Both buttons call resetFlags.
        if (viewModel.sharedPrefRepository.getLaunchCounter() == 3) {
            // lifecycleScope ties the fetch to this activity: the coroutine is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch {
                viewModel.fetchFeedbackQuestions()?.let { response ->
                    FeedbackDialogFragment(
                        onSubmit = { feedbackModel ->
                            viewModel.resetFlags()
                            viewModel.submitFeedback(feedbackModel)
                        },
                        onDismiss = {
                            viewModel.resetFlags()
                        },
                        feedbackResponse = response
                    ).show(
                        supportFragmentManager,
                        TAG
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Used as the fragment tag for both the permission dialog and the feedback dialog.
         */
        private const val TAG = "MainActivity"
        private var currentDialog: PermissionDialogFragment? = null
    }
}
