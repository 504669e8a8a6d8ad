package messaging

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The "authenticator" payloads the push service receives (the credentials another signed-in device sent
 * for the QR sign-in), handed on to the sign-in screen that waits for them.
 */
val authenticatorPayloads = MutableSharedFlow<String?>(extraBufferCapacity = 1)
