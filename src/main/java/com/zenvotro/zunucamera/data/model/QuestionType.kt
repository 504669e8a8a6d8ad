/*
 * Lists the three kinds a Question can have: text, multiple select and rating.
 */
package com.zenvotro.zunucamera.data.model

enum class QuestionType {
    TEXT,
    MULTIPLE_SELECT,
    RATING
}
