/*
 * Fetches and submits the feedback form through FeedbackService. Each call is authorised with a
 * bearer header built from the API key of PasswordlessManager's current user. Fetching wraps the
 * outcome in a Result, while submitting returns nothing.
 */
package app.data

import app.di.PasswordlessManager
import result.Errors
import result.Result
import service.FeedbackService
import com.zenvotro.zunucamera.data.model.FeedbackResponse
import com.zenvotro.zunucamera.data.model.FeedbackSubmitModel
import repository.FeedbackRepository
import javax.inject.Inject

class FeedbackRepositoryImpl @Inject constructor(
    private val feedbackService: FeedbackService,
    private val passwordlessManager: PasswordlessManager
) : FeedbackRepository {

    override suspend fun getForm(): Result<FeedbackResponse, Errors.ErrorKind> {
        try {
            val key = "Bearer " + passwordlessManager.user?.apiKey()
            return Result.Success(feedbackService.getForm(key))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when the request threw. Every exception, whatever its cause, is reported as
        // NO_INTERNET.
        return Result.Error(Errors.ErrorKind.NO_INTERNET)
    }

    override suspend fun submitForm(model: FeedbackSubmitModel) {
        try {
            val key = "Bearer " + passwordlessManager.user?.apiKey()
            // Failures are printed and not passed on, so callers cannot tell whether the
            // submission arrived.
            feedbackService.submitForm(key, model = model)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val TAG = "FEEDBACK_REPOSITORY"
    }
}
