/*
 * Callers receive the device list in Result.Success or an ErrorKind in Result.Error and must
 * branch on both.
 */
package repository

import com.zenvotro.zunucamera.domain.model.Device
import result.Errors
import result.Result

/** The devices signed in to the user's account. */
interface DeviceRepository {
    suspend fun getDevices(apiKey: String?): Result<List<Device>, Errors.ErrorKind>
}
