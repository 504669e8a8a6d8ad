/*
 * Nested notification body naming a cloud, its type, owner, visibility and metadata.
 */
package com.zenvotro.zunucamera.data.model

data class PayloadX(
    val cloudName: String,
    val cloudType: String,
    val emailId: String,
    val metadata: Metadata,
    val ownerId: String,
    val visibility: String
)
