/*
 * Holds two non-null strings, a title and its body text.
 */
package com.zenvotro.zunucamera.data.model

data class Display(
    val body: String,
    val title: String
)
