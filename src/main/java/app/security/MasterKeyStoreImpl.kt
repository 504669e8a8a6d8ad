/*
 * Implements MasterKeyStore by passing each call straight to SharedPrefRepository and holds no
 * state of its own. Per-user keys use the user id as the entry's key, while the profile key has
 * its own pair of methods that take no id.
 */
package app.security

import com.zenvotro.crypto.aes.AESKey
import com.zenvotro.passwordless.auth.mobile.MasterKeyStore
import repository.SharedPrefRepository

/** Keeps each user's master key, and the profile key, in the app's preferences. */
class MasterKeyStoreImpl(private val sharedPrefRepository: SharedPrefRepository) : MasterKeyStore {
    override fun get(userId: String): AESKey? = sharedPrefRepository.get(userId)

    override fun upsert(userId: String, masterKey: AESKey) = sharedPrefRepository.upsert(userId, masterKey)

    override fun delete(userId: String) = sharedPrefRepository.removeKey(userId)

    override fun upsertProfileKey(key: AESKey) = sharedPrefRepository.upsertProfileKey(key)

    /** Throws the store's not-found error when no profile key was ever kept. */
    override fun getProfileKey(): AESKey = sharedPrefRepository.getProfileKey()
}
