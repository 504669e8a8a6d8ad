/*
 * Retrofit resolves devices against its base URL, and the key string is sent as given as the
 * Authorization header.
 */
package service

import com.zenvotro.zunucamera.data.model.DeviceInfoResponse
import retrofit2.http.GET
import retrofit2.http.Header

/** The user server's list of devices signed in to the account. The call carries "Bearer <api key>". */
interface DeviceManagerService {
    @GET("devices")
    suspend fun getDevices(@Header("Authorization") key: String): DeviceInfoResponse
}
