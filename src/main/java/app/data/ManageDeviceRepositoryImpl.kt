/*
 * Loads the account's devices from DeviceManagerService and converts them to domain Device
 * objects. Each conversion receives the fingerprint string injected under the name Fingerprint.
 */
package app.data

import result.Errors
import result.Result
import service.DeviceManagerService
import com.zenvotro.zunucamera.domain.model.Device
import repository.DeviceRepository
import javax.inject.Inject
import javax.inject.Named

class ManageDeviceRepositoryImpl @Inject constructor(
    private val deviceManagerService: DeviceManagerService,
    @Named("Fingerprint") private val fingerprint: String,
) : DeviceRepository {

    companion object {
        const val TAG = "RecoveryInfoRepository"
    }
    override suspend fun getDevices(apiKey: String?)
            : Result<List<Device>, Errors.ErrorKind> {
        // The apiKey argument is sent as a bearer header. Any exception during the call or the
        // conversion yields UNKNOWN instead of a partial list.
        return try {
            val devices = deviceManagerService.getDevices(key = "Bearer $apiKey")
            Result.Success(devices.devices.map { it.toDeviceDomain(fingerprint) })
        } catch (
            e: Exception
        ) {
            Result.Error(Errors.ErrorKind.UNKNOWN)
        }
    }

}
