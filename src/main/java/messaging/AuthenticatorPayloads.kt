package messaging

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The authenticator payloads that push messages bring: the sign-in credentials another device sent
 * for this device's QR code. The push service emits each; the QR sign-in screen collects them.
 */
val authenticatorPayloads = MutableSharedFlow<String?>(extraBufferCapacity = 8)
