/*
 * Holds an id, a description and a question list that may be null.
 */
package com.zenvotro.zunucamera.data.model

data class FeedbackResponse(
    val description: String,

    val id: String,

    val questions: List<Question>?
)
