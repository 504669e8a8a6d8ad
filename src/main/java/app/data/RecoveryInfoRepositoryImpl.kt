/*
 * Fetches the current user's recovery information from RecoveryService and converts the response
 * to the domain RecoveryInfo. The request is authenticated with a bearer header built from the API
 * key of PasswordlessManager's user.
 */
package app.data

import app.di.PasswordlessManager
import result.Errors
import result.Result
import service.RecoveryService
import com.zenvotro.zunucamera.domain.model.RecoveryInfo
import repository.RecoveryInfoRepository
import javax.inject.Inject

class RecoveryInfoRepositoryImpl @Inject constructor(
    private val recoveryService: RecoveryService,
    private val passwordlessManager: PasswordlessManager,
) : RecoveryInfoRepository {

    companion object {
        const val TAG = "RecoveryInfoRepository"
    }

    override suspend fun getRecoveryInfo(): Result<RecoveryInfo, Errors.ErrorKind> {
        // Any exception from the request or from toRecoveryInfo is turned into an UNKNOWN error
        // rather than propagated.
        return try {
            val recoveryInfo = recoveryService.getRecoveryInfo(
                key = "Bearer ${passwordlessManager.user?.apiKey()}"
            )
            Result.Success(recoveryInfo.toRecoveryInfo())
        } catch (e: Exception) {
            Result.Error(Errors.ErrorKind.UNKNOWN)
        }
    }
}
