/*
 * Answer value with optional options, rating or text; each field defaults to null.
 */
package com.zenvotro.zunucamera.data.model

data class Value(
    val options: List<String>? = null,
    val rating: Int? = null,
    val text: String? = null
)
