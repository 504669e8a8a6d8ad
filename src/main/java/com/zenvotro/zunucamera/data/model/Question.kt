/*
 * Holds one question with its option list, a required flag and a QuestionType.
 */
package com.zenvotro.zunucamera.data.model

data class Question(
    val id: String,
    val options: List<String>,
    val question: String,
    val required: Boolean,
    val type: QuestionType
)
