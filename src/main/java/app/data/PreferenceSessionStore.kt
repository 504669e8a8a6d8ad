/*
 * Persists session state, camera settings and AES keys in a single SharedPreferences instance,
 * under the keys in the companion object. AES keys are stored as JSON strings produced by
 * JsonMapper and parsed back on read. Every write goes through apply, which updates the in-memory
 * values at once and writes to disk in the background. The launch counter is tied to the signed
 * flag: it is stored only while signed and is cleared with the session.
 */
package app.data

import android.content.SharedPreferences
import com.zenvotro.crypto.aes.AESKey
import com.zenvotro.passwordless.auth.exceptions.NotFoundException
import com.zenvotro.zunucamera.domain.enums.GridOption
import repository.SharedPrefRepository
import json.JsonMapper

class PreferenceSessionStore(private val preferences: SharedPreferences) : SharedPrefRepository {
    override fun isSigned(): Boolean {
        // Defaults to false when the flag was never written or was removed by clearSession.
        return preferences.getBoolean(KEY_STATE_SIGNED, false)
    }

    override fun setRecoveryRequired(state: Boolean) {
        preferences.edit().putBoolean(KEY_STATE_RECOVERY_REQUIRED, state).apply()
    }

    override fun setSigned(state: Boolean) {
        preferences.edit().putBoolean(KEY_STATE_SIGNED, state).apply()
    }

    override fun setFcmToken(token: String) {
        preferences.edit().putString(KEY_FCM_TOKEN, token).apply()
    }

    override fun isRecoveryRequired(): Boolean {
        return preferences.getBoolean(KEY_STATE_RECOVERY_REQUIRED, false)
    }

    override fun getFcmToken(): String? {
        return preferences.getString(KEY_FCM_TOKEN, null)
    }

    override fun getLaunchCounter(): Int {
        return preferences.getInt(KEY_LAUNCH_COUNTER, 0)
    }

    override fun getAspectRatio(): Int {
        return preferences.getInt(KEY_ASPECT_RATIO, 0)
    }

    /**
     * Only account, signed state and launch counter are cleared; the recovery flag, FCM token,
     * profile key, aspect ratio, grid, first-run and first-use flags survive.
     */
    override fun clearSession() {
        preferences
            .edit()
            .remove(KEY_DEFAULT_ACCOUNT)
            .remove(KEY_STATE_SIGNED)
            .remove(KEY_LAUNCH_COUNTER)
            .apply()
    }

    override fun setDefaultAccount(userId: String) {
        preferences.edit().putString(KEY_DEFAULT_ACCOUNT, userId).apply()
    }

    override fun setFirstRun(state: Boolean) {
        preferences.edit().putBoolean(KEY_FIRST_RUN, state).apply()
    }

    override fun setFirstTimeUse(state: Boolean) {
        preferences.edit().putBoolean(KEY_FTU, state).apply()
    }

    /**
     * Reads an arbitrary key written by upsert and parses its JSON back into an AESKey.
     */
    override fun get(key: String?): AESKey? {
        val aesKeyStr = preferences.getString(key, null)
        return JsonMapper().fromJson(aesKeyStr, AESKey::class.java)
    }

    override fun getDefaultAccount(): String? {
        return preferences.getString(KEY_DEFAULT_ACCOUNT, null)
    }

    override fun setAspectRatio(aspectRatio: Int) {
        preferences.edit().putInt(KEY_ASPECT_RATIO, aspectRatio).apply()
    }

    override fun setLaunchCounter(counter: Int) {
        // When not signed the call does nothing, so the counter keeps its previous value; after
        // clearSession that is the default 0.
        if (isSigned()) {
            preferences.edit().putInt(KEY_LAUNCH_COUNTER, counter).apply()
        }
    }

    override fun getProfileKey(): AESKey {
        val profileKeyStr = preferences.getString(KEY_PROFILE_KEY, null)
        // Unlike get, a null result from parsing is not returned but raised as NotFoundException.
        return JsonMapper().fromJson(profileKeyStr, AESKey::class.java) ?: throw NotFoundException()
    }

    override fun getGridOption(): Int {
        // Falls back to GRID_OFF's value when no grid has been chosen.
        return preferences.getInt(KEY_GRID, GridOption.GRID_OFF.value)
    }

    override fun isFirstRun(): Boolean {
        // Defaults to true, so a fresh install counts as its first run.
        return preferences.getBoolean(KEY_FIRST_RUN, true)
    }

    override fun isFirstTimeUse(): Boolean {
        // Same default as isFirstRun: true until setFirstTimeUse stores a value.
        return preferences.getBoolean(KEY_FTU, true)
    }

    override fun removeKey(key: String?) {
        // Writing null through putString removes the entry, so a following get finds no stored
        // string.
        preferences.edit().putString(key, null).apply()
    }

    override fun setGridOption(gridOption: Int) {
        preferences.edit().putInt(KEY_GRID, gridOption).apply()
    }

    override fun upsert(key: String?, value: AESKey?) {
        val aesKeyStr = JsonMapper().toJson(value)
        // A null key fails here with NullPointerException before anything is written.
        preferences.edit().putString(key!!, aesKeyStr).apply()
    }

    override fun upsertProfileKey(value: AESKey?) {
        val aesKeyStr = JsonMapper().toJson(value)
        // Stored under KEY_PROFILE_KEY, the entry that getProfileKey reads and that clearSession
        // leaves in place.
        preferences.edit().putString(KEY_PROFILE_KEY, aesKeyStr).apply()
    }

    companion object {
        const val KEY_FTU = "FTU"
        const val KEY_FIRST_RUN = "FIRST_RUN"
        const val KEY_FCM_TOKEN = "FCM_TOKEN"
        const val KEY_PROFILE_KEY = "PROFILE_KEY"
        const val KEY_STATE_SIGNED = "STATE_SIGNED"
        const val KEY_STATE_RECOVERY_REQUIRED = "STATE_IS_RECOVERY_REQUIRED"
        const val KEY_DEFAULT_ACCOUNT = "DEFAULT_ACCOUNT"
        const val KEY_LAUNCH_COUNTER = "STATE_LAUNCH_COUNTER"
        const val KEY_ASPECT_RATIO = "STATE_ASPECT_RATIO"
        const val KEY_GRID = "STATE_GRID"
    }
}
