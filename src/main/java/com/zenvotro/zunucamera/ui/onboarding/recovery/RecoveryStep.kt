/*
 * Sealed set of onboarding steps for making a recovery key; only DownloadedKey carries data. Its
 * generated equality compares fileBytes by reference, so equal contents in separate arrays differ.
 */
package com.zenvotro.zunucamera.ui.onboarding.recovery

sealed class RecoveryStep {
    data object GeneratingKey : RecoveryStep()
    data object DownloadingKey : RecoveryStep()
    data class DownloadedKey(val path: String, val fileBytes: ByteArray, val fileName: String) :
        RecoveryStep()

    data object BackUpKey : RecoveryStep()
    data object GeneratedKey : RecoveryStep()
    data object ProtectKey : RecoveryStep()
    data object SecureMail : RecoveryStep()
    data object BackUpComplete : RecoveryStep()
    data object SecureMailComplete : RecoveryStep()
}
