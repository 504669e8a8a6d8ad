/*
 * The info comes back in Result.Success, or an ErrorKind comes back in Result.Error, and the
 * caller must handle both.
 */
package repository

import com.zenvotro.zunucamera.domain.model.RecoveryInfo
import result.Errors
import result.Result

/** When the user's recovery (login) file was made. */
interface RecoveryInfoRepository {
    suspend fun getRecoveryInfo(): Result<RecoveryInfo, Errors.ErrorKind>
}
