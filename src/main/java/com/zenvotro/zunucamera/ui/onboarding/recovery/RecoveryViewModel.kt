/*
 * Runs the recovery-key onboarding: generateRecoveryFile builds a key file from the password on
 * the IO dispatcher, and saveFile writes it to Downloads and moves the step forward. Progress
 * reaches the UI in two ways: one-time GenerateState events through generateResultsFlow, and the
 * current RecoveryStep through stepStateFlow, which setStepState can also set. recoveryInputStream
 * is shared state that generation sets and saveFile replaces with an in-memory copy.
 */
package com.zenvotro.zunucamera.ui.onboarding.recovery

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.ErrorMessage
import repository.SharedPrefRepository
import app.di.PasswordlessManager
import app.utils.FileUtils
import com.zenvotro.passwordless.auth.mobile.MobileUserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

@HiltViewModel
class RecoveryViewModel @Inject constructor(
    private val mobileUserManager: MobileUserManager,
    private val passwordlessManager: PasswordlessManager,
    private val sharedPrefRepository: SharedPrefRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Unbuffered channel: send suspends until a collector takes the event, and each event reaches
     * one collector only once. Loading and success are offered with trySend, so they reach the
     * protect screen that collects them and are dropped for the step screens, which don't.
     */
    private val generateResultState = Channel<GenerateState>()
    val generateResultsFlow: Flow<GenerateState> = generateResultState.receiveAsFlow()
    /**
     * A StateFlow skips a value equal to its current one, so emitting the same data object step
     * again does not notify collectors.
     */
    private val stepStateFLow: MutableStateFlow<RecoveryStep> = MutableStateFlow(RecoveryStep.GeneratingKey)
    val stepStateFlow: StateFlow<RecoveryStep> = stepStateFLow.asStateFlow()
    var recoveryInputStream: InputStream? = null
        private set

    val userId: String
        get() = passwordlessManager.user?.userId() ?: ""

    val keyFileName: String
        get() {
            return "Key.zunu"
        }

    fun generateRecoveryFile(password: String) {

        viewModelScope.launch(Dispatchers.IO) {
            try {
                generateResultState.trySend(GenerateState.LoadingState)
                val zuUser = passwordlessManager.user
                val generator = mobileUserManager.newRecoveryGenerator(zuUser)
                // Class.cast lets null through and throws ClassCastException for any other type;
                // the catch below turns that into an ErrorState.
                java.io.InputStream::class.java.cast(generator.generate(password).get())
                    .also { recoveryInputStream = it }
                saveFile()
            } catch (e: Exception) {
                e.printStackTrace()
                // Unlike the trySend calls, send suspends this coroutine until some collector
                // takes the error, so the error is not dropped.
                generateResultState.send(GenerateState.ErrorState(ErrorMessage.Text("Error")))
            }
        }
    }

    fun saveFile() {
        viewModelScope.launch {
            stepStateFLow.emit(RecoveryStep.DownloadingKey)
            // When recoveryInputStream is null, the step still becomes DownloadingKey and the
            // pending flag is still cleared, but nothing is saved and no success is sent.
            clearRecoveryPending()
            recoveryInputStream?.let {
                // Reads the stream to its end; a fresh stream over the bytes stays for the download
                // screen, which reads recoveryInputStream again.
                val keyBytes = it.readBytes()
                recoveryInputStream = keyBytes.inputStream()
                val keyPath = FileUtils.saveToDownloads(
                    context,
                    keyBytes,
                    "zunu",
                    keyFileName
                )
                generateResultState.trySend(GenerateState.SuccessState)
                // Keeps DownloadingKey as the current step for two seconds after SuccessState is
                // offered, before DownloadedKey replaces it.
                delay(2.seconds)
                stepStateFLow.emit(RecoveryStep.DownloadedKey(keyPath, keyBytes, keyFileName))
            }
        }
    }

    fun clearRecoveryPending() {
        sharedPrefRepository.setRecoveryRequired(false)
    }

    fun setStepState(stepState: RecoveryStep) {
        viewModelScope.launch {
            stepStateFLow.emit(stepState)
        }
    }
}
