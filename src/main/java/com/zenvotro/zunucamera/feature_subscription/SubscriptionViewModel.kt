/*
 * Supplies the subscription screen with the signed-in user's license, fetched on the IO dispatcher
 * so the calling coroutine's thread is not blocked.
 */
package com.zenvotro.zunucamera.feature_subscription

import androidx.lifecycle.ViewModel
import com.zenvotro.passwordless.license.License
import dagger.hilt.android.lifecycle.HiltViewModel
import app.di.PasswordlessManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    val passwordlessManager: PasswordlessManager
) : ViewModel() {


    suspend fun getCurrentPlan(): License? {
        return withContext(Dispatchers.IO) {
            // Yields null when there is no user or no license; any Exception is printed and also
            // yields null.
            try {
                passwordlessManager.user?.license()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
