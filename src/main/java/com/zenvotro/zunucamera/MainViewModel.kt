/*
 * Backs the main screen by bridging the passwordless account layer, the shared-preference launch
 * counter, the feedback repository and a camera-folder watcher. Creating the ViewModel starts a
 * license sync in viewModelScope. The folder watcher is started by loadFiles and stopped by
 * clearCache. The feedback form is fetched on the IO dispatcher, and submissions are launched in
 * viewModelScope.
 */
package com.zenvotro.zunucamera

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.PasswordlessManager
import apps.AccountManager
import camera.CameraFolderObserver
import com.zenvotro.passwordless.auth.profile.Profile
import com.zenvotro.passwordless.auth.user.User
import com.zenvotro.zunucamera.data.model.FeedbackResponse
import com.zenvotro.zunucamera.data.model.FeedbackSubmitModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.FeedbackRepository
import repository.SharedPrefRepository
import result.Result

@HiltViewModel
class MainViewModel @Inject constructor(
    val sharedPrefRepository: SharedPrefRepository,
    private val passwordlessManager: PasswordlessManager,
    private val accountManager: AccountManager,
    private val feedbackRepository: FeedbackRepository,
    @ApplicationContext private val context: Context
) :
    ViewModel() {

    /**
     * Each ViewModel instance gets its own watcher, built with the injected application context
     * rather than an activity context.
     */
    private val fileCache = CameraFolderObserver(context)

    init {
        // Because this runs in viewModelScope, the sync is cancelled if the ViewModel is cleared
        // before it finishes.
        viewModelScope.launch {
            syncLicense()
        }
    }

    suspend fun fetchFeedbackQuestions(): FeedbackResponse? {
        return withContext(Dispatchers.IO) {
            // Returns the form data on Result.Success and null on Result.Error, so callers must
            // treat null as a failed or unavailable form.
            when (val response = feedbackRepository.getForm()) {
                is Result.Error -> null
                is Result.Success -> response.data
            }
        }
    }

    fun cachedFiles() = fileCache.cameraFiles

    fun user(): User? = passwordlessManager.user

    fun launchCount() = sharedPrefRepository.getLaunchCounter()

    fun profile(): Profile? = passwordlessManager.fetchProfile()

    /**
     * Returns false when no user is signed in or the user has no id; otherwise AccountManager
     * decides.
     */
    fun isUserRegistered() = passwordlessManager.user?.userId()?.let { accountManager.isRegistered(it) } ?: false

    fun loadFiles() {
        fileCache.startWatching()
    }

    fun clearCache() {
        fileCache.stop()
    }

    fun submitFeedback(feedbackSubmitModel: FeedbackSubmitModel) {
        viewModelScope.launch {
            feedbackRepository.submitForm(feedbackSubmitModel)
        }
    }

    suspend fun syncLicense() {
        withContext(Dispatchers.IO) {
            try {
                // Does nothing when no user is signed in. get() waits for the sync result on the
                // IO dispatcher, and any exception is only printed, so a failed sync never reaches
                // the caller or the init coroutine.
                passwordlessManager.user?.syncLicense()?.get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun resetFlags() {
        // Writes a fixed 4 rather than zero; the application's onCreate adds 1 on each process
        // start, so the next start stores 5.
        sharedPrefRepository.setLaunchCounter(4)
    }

}
