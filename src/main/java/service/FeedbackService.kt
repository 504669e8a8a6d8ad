/*
 * Retrofit maps both calls to the one relative path feedback: GET reads the form, and POST sends
 * the model as a body serialized by its converter; the key goes as given into Authorization.
 */
package service

import com.zenvotro.zunucamera.data.model.FeedbackResponse
import com.zenvotro.zunucamera.data.model.FeedbackSubmitModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/** The feedback server: the form to show, and the answers given to it. Each call carries "Bearer <api key>". */
interface FeedbackService {
    @GET("feedback")
    suspend fun getForm(@Header("Authorization") key: String): FeedbackResponse

    @POST("feedback")
    suspend fun submitForm(@Header("Authorization") key: String, @Body model: FeedbackSubmitModel)
}
