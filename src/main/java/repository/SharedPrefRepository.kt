/*
 * Getters and setters come in pairs for each stored value; nullable getters (push token, default
 * account, keys) may return null, whereas flags and numbers always yield a Boolean or Int.
 */
package repository

import com.zenvotro.crypto.aes.AESKey

/**
 * The app's stored session state (signed-in and recovery flags, push token, default account,
 * launch counter, camera choices, first run, first use) and the keys kept beside it.
 */
interface SharedPrefRepository {
    fun isSigned(): Boolean

    fun setSigned(state: Boolean)

    fun isRecoveryRequired(): Boolean

    fun setRecoveryRequired(state: Boolean)

    fun getFcmToken(): String?

    fun setFcmToken(token: String)

    fun getLaunchCounter(): Int

    fun setLaunchCounter(counter: Int)

    fun getAspectRatio(): Int

    fun setAspectRatio(aspectRatio: Int)

    fun getGridOption(): Int

    fun setGridOption(gridOption: Int)

    fun isFirstRun(): Boolean

    fun setFirstRun(state: Boolean)

    fun isFirstTimeUse(): Boolean

    fun setFirstTimeUse(state: Boolean)

    fun getDefaultAccount(): String?

    fun setDefaultAccount(userId: String)

    fun clearSession()

    /**
     * get may return null, and upsert accepts a null key and a null value, so implementations must
     * handle both.
     */
    fun get(key: String?): AESKey?

    fun upsert(key: String?, value: AESKey?)

    fun removeKey(key: String?)

    fun getProfileKey(): AESKey

    fun upsertProfileKey(value: AESKey?)
}
