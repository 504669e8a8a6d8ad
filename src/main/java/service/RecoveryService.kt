/*
 * Retrofit resolves recovery/info against its base URL, passes the key as given as Authorization
 * and converts the reply into RecoveryInfoDto.
 */
package service

import com.zenvotro.zunucamera.data.model.RecoveryInfoDto
import retrofit2.http.GET
import retrofit2.http.Header

/** The user server's record of the account's recovery (login) file. The call carries "Bearer <api key>". */
interface RecoveryService {
    @GET("recovery/info")
    suspend fun getRecoveryInfo(@Header("Authorization") key: String): RecoveryInfoDto
}
