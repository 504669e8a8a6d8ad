/*
 * Passes a feedback response, which may be null, straight to the settings fragment for display.
 */
package com.zenvotro.zunucamera.ui.settings

import com.zenvotro.zunucamera.data.model.FeedbackResponse

class FeedbackResponseHandler internal constructor(private val fragment: SettingsFragment) {
    suspend operator fun invoke(feedbackResponse: FeedbackResponse?) {
        fragment.showFeedbackResponse(feedbackResponse)
    }
}
