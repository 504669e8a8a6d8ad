/*
 * Wraps a nullable list of Answer entries, each keyed by question id.
 */
package com.zenvotro.zunucamera.data.model

data class FeedbackSubmitModel(
    val answers: List<Answer>?
)
