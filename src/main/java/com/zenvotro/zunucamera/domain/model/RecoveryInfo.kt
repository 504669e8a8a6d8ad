/*
 * Holds a single createdAt string; as a data class it compares by value.
 */
package com.zenvotro.zunucamera.domain.model

data class RecoveryInfo(
    val createdAt: String
)
