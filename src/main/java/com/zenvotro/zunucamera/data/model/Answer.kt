/*
 * Pairs a question id with its answer value, which may be null.
 */
package com.zenvotro.zunucamera.data.model

data class Answer(
    val questionId: String,
    val value: Value?
)
