/*
 * Carries a media item's name, size text and creation text as plain strings.
 */
package com.zenvotro.zunucamera.domain.model

data class MediaDetails(
    val name: String,
    val formattedSize: String,
    val createdOn: String
)
