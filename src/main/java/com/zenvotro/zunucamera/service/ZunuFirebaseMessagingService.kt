/*
 * Receives push messages and new registration tokens. When a message's data has kind
 * "authenticator", its "payload" value, which may be null, is emitted to the shared
 * authenticatorPayloads from a coroutine on the main dispatcher; any other kind, or no kind, is
 * ignored. New tokens are saved through the injected SharedPrefRepository.
 */
package com.zenvotro.zunucamera.service

import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import messaging.authenticatorPayloads
import repository.SharedPrefRepository

@AndroidEntryPoint
class ZunuFirebaseMessagingService : MessagingServiceBase() {
    @Inject
    lateinit var sharedPrefRepository: SharedPrefRepository

    /**
     * A SupervisorJob keeps one failed launch from cancelling the whole scope, and cancelling it
     * in onDestroy stops any emit still pending.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        if (data.containsKey("kind")) {
            val kind = data["kind"]
            when (kind) {
                // emit is a suspending call, so it runs in a launched coroutine instead of
                // directly in this callback.
                KIND_AUTHENTICATOR -> scope.launch {
                    try {
                        // Forward the authenticator payload to its listeners
                        authenticatorPayloads.emit(remoteMessage.data["payload"])
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        sharedPrefRepository.setFcmToken(token)
    }

    companion object {
        const val TAG = "ZunuFirebaseMessagingService"
        const val KIND_AUTHENTICATOR = "authenticator"
    }
}
