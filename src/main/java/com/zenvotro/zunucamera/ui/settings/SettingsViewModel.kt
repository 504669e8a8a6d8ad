/*
 * Holds the data behind the settings screen and runs its account and feedback operations. Creating
 * it starts loading the recovery info and the feedback form, and each result lands in its own
 * read-only StateFlow. Profile fetch and logout are suspend functions that move their work to the
 * IO dispatcher, so callers need a coroutine. Feedback submission runs without reporting any
 * result back.
 */
package com.zenvotro.zunucamera.ui.settings

import app.di.PasswordlessManager
import apps.AccountManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvotro.zunucamera.data.model.FeedbackResponse
import com.zenvotro.zunucamera.data.model.FeedbackSubmitModel
import com.zenvotro.zunucamera.domain.model.RecoveryInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.FeedbackRepository
import repository.RecoveryInfoRepository
import repository.SharedPrefRepository
import result.Result

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val sharedPrefRepository: SharedPrefRepository,
    val passwordlessManager: PasswordlessManager,
    private val accountManager: AccountManager,
    private val recoveryInfoRepository: RecoveryInfoRepository,
    private val feedbackRepository: FeedbackRepository
) : ViewModel() {

    /**
     * Null means either not loaded yet or the last load failed, and observers cannot tell these
     * apart.
     */
    private val recoveryInfoState = MutableStateFlow<RecoveryInfo?>(null)
    val recoveryInfoFlow: StateFlow<RecoveryInfo?> = recoveryInfoState

    private val feedbackResponseState = MutableStateFlow<FeedbackResponse?>(null)
    val feedbackResponseFlow: StateFlow<FeedbackResponse?> = feedbackResponseState

    /**
     * Both loads run concurrently in viewModelScope and are cancelled when the ViewModel is
     * cleared.
     */
    init {
        fetchRecoveryInfo()
        fetchFeedbackQuestions()
    }

    /**
     * It can be called again to reload, and a failed reload replaces any earlier form with null.
     */
    fun fetchFeedbackQuestions() {
        viewModelScope.launch {
            when (val result = feedbackRepository.getForm()) {
                is Result.Error -> {
                    feedbackResponseState.emit(null)
                }

                is Result.Success -> {
                    feedbackResponseState.emit(result.data)
                }
            }
        }
    }

    /**
     * Like the feedback load, an error clears any earlier value to null instead of keeping it.
     */
    fun fetchRecoveryInfo() {
        viewModelScope.launch {
            when (val result = recoveryInfoRepository.getRecoveryInfo()) {
                is Result.Error -> {
                    recoveryInfoState.emit(null)
                }

                is Result.Success -> {
                    recoveryInfoState.emit(result.data)
                }
            }
        }

    }

    fun getUser() = passwordlessManager.user
    suspend fun getUserProfile() = withContext(Dispatchers.IO) {
        passwordlessManager.fetchProfile()
    }

    /**
     * The account is cleared first, using the user id read before local deletion. If there is no
     * user, clearAccount receives a null id and local deletion is skipped, but the session is
     * still cleared.
     */
    suspend fun logout() {
        withContext(Dispatchers.IO) {
            accountManager.clearAccount(passwordlessManager.user?.userId())
            passwordlessManager.user?.let {
                passwordlessManager.deleteAccountLocally(it)
            }
            sharedPrefRepository.clearSession()
        }
    }

    /**
     * The submission result is discarded: no state is updated, and the caller cannot learn whether
     * it succeeded.
     */
    fun submitFeedback(feedbackSubmitModel: FeedbackSubmitModel) {
        viewModelScope.launch {
            feedbackRepository.submitForm(feedbackSubmitModel)
        }
    }
}
