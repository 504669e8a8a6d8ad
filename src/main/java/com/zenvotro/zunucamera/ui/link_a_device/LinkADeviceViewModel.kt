/*
 * link runs on the IO dispatcher in viewModelScope: it reads the signed-in user, sends that user
 * through a freshly created sender to the device behind the QR text, waits for the outcome and
 * publishes Loading, then Success or an ErrorState. The fragment only observes linkState and never
 * sees the sender or the user.
 */
package com.zenvotro.zunucamera.ui.link_a_device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.ErrorMessage
import app.di.PasswordlessManager
import com.zenvotro.passwordless.auth.mobile.MobileUserManager
import com.zenvotro.passwordless.auth.mobile.exchange.sender.MismatchException
import com.zenvotro.zunucamera.R
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Signs another device in: this account's credentials go, encrypted for it, to the QR it shows. */
@HiltViewModel
class LinkADeviceViewModel @Inject constructor(
    private val mobileUserManager: MobileUserManager,
    private val passwordlessManager: PasswordlessManager
) : ViewModel() {
    /**
     * Starts as Empty; the mutable flow stays private and only its read-only view is exposed.
     */
    private val state = MutableStateFlow<LinkState>(LinkState.Empty)
    val linkState: StateFlow<LinkState> = state

    /**
     * Returns the launched Job; each call launches its own job and writes to the same state.
     */
    fun link(qrData: String) = viewModelScope.launch(Dispatchers.IO) {
        val user = passwordlessManager.user
        if (user == null) {
            // Without a signed-in user the error is set straight away, with no Loading step before
            // it.
            state.value = LinkState.ErrorState(ErrorMessage.Resource(R.string.set_not_signed_in))
            return@launch
        }
        state.value = LinkState.Loading
        state.value = try {
            // get() blocks this IO thread until the send finishes, and any failure inside the send
            // arrives wrapped in ExecutionException.
            mobileUserManager.createSender().send(qrData, user).get()
            LinkState.Success
        } catch (e: ExecutionException) {
            // A MismatchException cause maps to the invalid-QR message; every other cause gets the
            // generic link-failed message.
            val message = if (e.cause is MismatchException) R.string.invalid_qr else R.string.set_link_failed
            LinkState.ErrorState(ErrorMessage.Resource(message))
        }
    }
}
