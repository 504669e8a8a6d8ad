/*
 * Launches the app behind a splash screen, first clearing camera files and the user files tied to
 * the saved email. It then inflates the root layout and sends first-run users to the intro
 * destination. It also checks Google Play for an immediate in-app update. checkForUpdate fetches
 * update info, handleAppUpdateInfo starts the flow through updateLauncher when an update is
 * available and allowed, and a non-OK result checks again. onResume relaunches an update flow that
 * is already in progress. appUpdateManager is lateinit and is created in onCreate, so no check may
 * run before that.
 */
package com.zenvotro.zunucamera.ui.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.NavController
import androidx.navigation.findNavController
import base.BaseActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.ui.onboarding.landing.LandingViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RootLayoutBinding
import camera.clearCameraFiles
import util.clearUserFiles

@AndroidEntryPoint
class OnboardingActivity : BaseActivity() {
    private lateinit var binding: RootLayoutBinding
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * handleAppUpdateInfo only allows IMMEDIATE, so any other type here would never start an
     * update flow.
     */
    private val appUpdateType = AppUpdateType.IMMEDIATE
    private val landingViewModel: LandingViewModel by viewModels()
    val launchIntent: Intent get() = this.intent
    private lateinit var navController: NavController

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity is started.
     */
    private val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            handleUpdateResult(result)
        }

    companion object {
        const val TAG = "Onboarding Activity"
    }

    private fun handleUpdateResult(result: ActivityResult) {
        // Any result other than RESULT_OK, such as the user backing out of the update screen, runs
        // the check again, so the immediate update prompt keeps coming back.
        if (result.resultCode != RESULT_OK) checkForUpdate()
    }

    private fun handleAppUpdateInfo(info: AppUpdateInfo) {
        // Both conditions must hold: the store reports an update and the IMMEDIATE type is allowed
        // for it.
        val isUpdateAvailable = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        val allowAppUpdate =
            if (appUpdateType == AppUpdateType.IMMEDIATE) {
                info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            } else false
        if (isUpdateAvailable && allowAppUpdate) {
            appUpdateManager.startUpdateFlowForResult(
                info, updateLauncher, AppUpdateOptions.newBuilder(appUpdateType).build()
            )
        }
    }

    private fun checkForUpdate() {
        val appUpdateInfo = appUpdateManager.appUpdateInfo
        // Only success is handled; if fetching update info fails, no prompt is shown and onCreate
        // continues normally.
        appUpdateInfo.addOnSuccessListener { handleAppUpdateInfo(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()

        // File cleanup runs before the layout is inflated, on every creation of this activity,
        // including recreation after a configuration change.
        clearCameraFiles()
        clearUserFiles(
            this,
            email =
                landingViewModel.savedEmail,
        )

        // Must be assigned before checkForUpdate below and before onResume, which both read this
        // lateinit field.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        binding = RootLayoutBinding.inflate(layoutInflater, null, false)
        checkForUpdate()
        setContentView(binding.rootLayout)
        navController = findNavController(R.id.nav_host)
        // The flag is cleared before navigating, so the intro is shown only on the first launch.
        if (landingViewModel.sharedPrefRepository.isFirstRun()) {
            landingViewModel.sharedPrefRepository.setFirstRun(false)
            navController.navigate(R.id.navigation_intro)
        }
    }

    override fun onResume() {
        super.onResume()

        // Resume an immediate update that was already started
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability()
                == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                // Reuses the same launcher and IMMEDIATE options, so a cancelled result again
                // reaches handleUpdateResult.
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    updateLauncher,
                    AppUpdateOptions.newBuilder(appUpdateType).build()
                )
            }
        }
    }
}
