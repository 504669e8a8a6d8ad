/*
 * getForm wraps the form or an ErrorKind in a Result; submitForm returns nothing, so its caller
 * gets no success or error value back.
 */
package repository

import com.zenvotro.zunucamera.data.model.FeedbackResponse
import com.zenvotro.zunucamera.data.model.FeedbackSubmitModel
import result.Errors
import result.Result

/** The feedback form of the signed-in user, and the sending of its answers. */
interface FeedbackRepository {
    suspend fun getForm(): Result<FeedbackResponse, Errors.ErrorKind>

    suspend fun submitForm(model: FeedbackSubmitModel)
}
